/*
 * One entry in the case-notes list, carrying slots for an Alert, a CaseLog and a Message together
 * with a numeric type and creation date. Gson fills them from JSON, and the setters for case log,
 * message and type also let code build entries directly.
 */
package app.model.casenotes;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class CaseEntry {

    @SerializedName("alert")
    private Alert alert;
    @SerializedName("case_log")
    private CaseLog caseLog;
    @SerializedName("create_date")
    private Date createDate;
    @SerializedName("id")
    private Integer id;
    @SerializedName("message")
    private Message message;
    @SerializedName("type")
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
