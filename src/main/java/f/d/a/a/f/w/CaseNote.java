/*
 * Wraps one case note whose JSON may nest an Alert, a CaseLog and a MessageItem, plus an integer
 * type. Any nested object whose key is absent stays null, so callers of getCaseLog and getMessage
 * must check for null.
 */
package f.d.a.a.f.w;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class CaseNote {

    @SerializedName("alert")
    private Alert alert;

    @SerializedName("case_log")
    private CaseLog caseLog;

    @SerializedName("create_date")
    private Date createDate;

    @SerializedName("id")
    private Integer id;

    @SerializedName("message")
    private MessageItem message;

    @SerializedName("type")
    private Integer type;

    public CaseLog getCaseLog() {
        return caseLog;
    }

    public MessageItem getMessage() {
        return message;
    }

    public Integer getType() {
        return type;
    }

}
