package f.d.a.a.f.w;

import f.f.d.r.b_2;

import java.util.Date;

/**
 * Holds alert, case_log and message side by side. Only caseLog, message and type have getters, and
 * any of them may be null.
 */
public class CaseNote {

    @b_2("alert")
    private Alert alert;

    @b_2("case_log")
    private CaseLog caseLog;

    @b_2("create_date")
    private Date createDate;

    @b_2("id")
    private Integer id;

    @b_2("message")
    private MessageItem message;

    @b_2("type")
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
