package app.model.casenotes;

import java.util.Date;

/**
 * id, type and addressedMethod are primitive ints, so unset values read as 0, unlike the boxed ids
 * in Message and CaseLog.
 */
public class Alert {

    @f.f.d.r.b_2("addressed")
    private boolean addressed;
    @f.f.d.r.b_2("addressed_date")
    private Date addressedDate;
    @f.f.d.r.b_2("addressed_method")
    private int addressedMethod;
    @f.f.d.r.b_2("addressed_method_label")
    private String addressedMethodLabel;
    @f.f.d.r.b_2("content")
    private String content;
    @f.f.d.r.b_2("create_date")
    private Date createDate;
    @f.f.d.r.b_2("id")
    private int id;
    @f.f.d.r.b_2("label")
    private String label;
    @f.f.d.r.b_2("type")
    private int type;
    @f.f.d.r.b_2("user")
    private User user;

    public String getContent() {
        return content;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public String getLabel() {
        return label;
    }

    public User getUser() {
        return user;
    }

    /**
     * Primitive, so an unset flag reads as false.
     */
    public boolean isAddressed() {
        return addressed;
    }
}
