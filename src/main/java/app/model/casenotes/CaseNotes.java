package app.model.casenotes;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CaseNotes {

    @f.f.d.r.b_2("case_notes")
    private List<CaseEntry> caseNotes = new ArrayList<>();
    @f.f.d.r.b_2("count")
    private Integer count;
    @f.f.d.r.b_2("last_viewed_date")
    private Date lastViewedDate;
    /**
     * Has no initializer, so it is null until set, unlike caseNotes, which starts empty.
     */
    @f.f.d.r.b_2("triaged_provider_ids")
    private List<Integer> triagedProviderIds;
    @f.f.d.r.b_2("unreviewed_alert_count")
    private Integer unreviewedAlertCount;
    @f.f.d.r.b_2("unreviewed_message_count")
    private Integer unreviewedMessageCount;

    /**
     * Returns the live list, not a copy.
     */
    public List<CaseEntry> getCaseNotes() {
        return caseNotes;
    }

    public Date getLastViewedDate() {
        return lastViewedDate;
    }

    public List<Integer> getTriagedProviderIds() {
        return triagedProviderIds;
    }

    /**
     * Both unreviewed counts are boxed and may be null.
     */
    public Integer getUnreviewedAlertCount() {
        return unreviewedAlertCount;
    }

    public Integer getUnreviewedMessageCount() {
        return unreviewedMessageCount;
    }

}
