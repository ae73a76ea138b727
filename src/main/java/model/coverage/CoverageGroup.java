/*
 * Wraps the inbound and outbound coverage groups of one response; either getter returns null when
 * its key is absent.
 */
package model.coverage;

import com.google.gson.annotations.SerializedName;

public class CoverageGroup {

    @SerializedName("inbound_coverages")
    private InboundCoverages inboundCoverages;

    @SerializedName("outbound_coverages")
    private OutboundCoverages outboundCoverages;

    public InboundCoverages getInboundCoverages() {
        return inboundCoverages;
    }

    public OutboundCoverages getOutboundCoverages() {
        return outboundCoverages;
    }
}
