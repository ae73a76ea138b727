package model.settings;

import com.google.gson.annotations.SerializedName;

/**
 * Holds two server-sent settings flags. Both default to true, so a response that omits either key
 * leaves that setting on.
 */
public class ProviderSettings {

    @SerializedName("PROVIDER_COVERAGE")
    private Boolean COVERAGE = true;

    @SerializedName("STANDARDIZING_EOC")
    private Boolean standarizingEoc = true;

    public Boolean getCoverage() {
        return COVERAGE;
    }

    public Boolean getStandardizingEoc() {
        return standarizingEoc;
    }
}
