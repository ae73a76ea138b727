/*
 * Holds which narcotics were ticked, as one flag per listed drug plus "Sleeping Pills" and
 * "Other", keyed by display text.
 */
package app.model.intake;

import com.google.gson.annotations.SerializedName;

public class NarcoticsType {

    @SerializedName("Codeine")
    private Boolean codeine;
    @SerializedName("Morphine")
    private Boolean morphine;
    @SerializedName("Oxycontin")
    private Boolean oxycontin;
    @SerializedName("Other")
    private Boolean other;
    @SerializedName("Sleeping Pills")
    private Boolean sleepingPills;

}
