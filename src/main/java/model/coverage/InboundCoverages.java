/*
 * Holds the active inbound coverages; the list is null, not empty, when the key is missing.
 */
package model.coverage;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InboundCoverages {

    @SerializedName("active_coverages")
    private List<Coverage> activeCoverages = null;

    public List<Coverage> getActiveCoverages() {
        return activeCoverages;
    }
}
