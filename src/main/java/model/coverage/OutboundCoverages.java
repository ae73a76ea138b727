/*
 * Holds the active outbound coverages; the list is null when the key is absent.
 */
package model.coverage;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OutboundCoverages {

    @SerializedName("active_coverages")
    private List<Coverage> activeCoverages = null;

    public List<Coverage> getActiveCoverages() {
        return activeCoverages;
    }
}
