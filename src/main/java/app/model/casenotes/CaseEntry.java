package app.model.casenotes;

import java.util.Date;

/**
 * Holds alert, caseLog and message side by side, and each getter returns null for any part that
 * was not set.
 */
public class CaseEntry {

    @f.f.d.r.b_2("alert")
    private Alert alert;
    @f.f.d.r.b_2("case_log")
    private CaseLog caseLog;
    @f.f.d.r.b_2("create_date")
    private Date createDate;
    @f.f.d.r.b_2("id")
    private Integer id;
    @f.f.d.r.b_2("message")
    private Message message;
    @f.f.d.r.b_2("type")
    private Integer type;

    public Alert getAlert() {
        return alert;
    }

    public CaseLog getCaseLog() {
        return caseLog;
    }

    public Message getMessage() {
        return message;
    }

    /**
     * Boxed Integer that may be null, so guard before a switch.
     */
    public Integer getType() {
        return type;
    }

    public void setCaseLog(CaseLog caseLog) {
        this.caseLog = caseLog;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
