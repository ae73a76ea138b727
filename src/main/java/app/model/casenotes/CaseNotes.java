/*
 * Top-level Gson model of a case-notes response: the list of CaseEntry items plus a count, the
 * last-viewed date, triaged provider ids and unreviewed alert and message counts, all exposed
 * through getters.
 */
package app.model.casenotes;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CaseNotes {

    /**
     * Initialised empty so a response without the case_notes key still yields a list, not null.
     */
    @SerializedName("case_notes")
    private List<CaseEntry> caseNotes = new ArrayList<>();
    @SerializedName("count")
    private Integer count;
    @SerializedName("last_viewed_date")
    private Date lastViewedDate;
    /**
     * Unlike caseNotes this list has no initialiser, so it is null when the key is missing.
     */
    @SerializedName("triaged_provider_ids")
    private List<Integer> triagedProviderIds;
    @SerializedName("unreviewed_alert_count")
    private Integer unreviewedAlertCount;
    @SerializedName("unreviewed_message_count")
    private Integer unreviewedMessageCount;

    public List<CaseEntry> getCaseNotes() {
        return caseNotes;
    }

    public Date getLastViewedDate() {
        return lastViewedDate;
    }

    public List<Integer> getTriagedProviderIds() {
        return triagedProviderIds;
    }

    public Integer getUnreviewedAlertCount() {
        return unreviewedAlertCount;
    }

    public Integer getUnreviewedMessageCount() {
        return unreviewedMessageCount;
    }

    public Integer getCount() {
        return count;
    }
}
