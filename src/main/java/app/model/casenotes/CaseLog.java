package app.model.casenotes;

import java.util.Date;

public class CaseLog {

    @f.f.d.r.b_2("category")
    private Integer category;
    @f.f.d.r.b_2("create_date")
    private Date createDate;
    @f.f.d.r.b_2("id")
    private Integer id;
    @f.f.d.r.b_2("image")
    private String image;
    @f.f.d.r.b_2("label")
    private String label;
    @f.f.d.r.b_2("note")
    private String note;
    /**
     * Both scrubbed bodies are typed Object, so their shape is not fixed here, and they have no
     * accessors.
     */
    @f.f.d.r.b_2("provider_scrubbed_body")
    private Object providerScrubbedBody;
    @f.f.d.r.b_2("scrubbed_body")
    private Object scrubbedBody;
    @f.f.d.r.b_2("task_note")
    private TaskNote taskNote;
    @f.f.d.r.b_2("user")
    private User user;

    public Date getCreateDate() {
        return createDate;
    }

    public String getLabel() {
        return label;
    }

    public String getNote() {
        return note;
    }

    public TaskNote getTaskNote() {
        return taskNote;
    }

    public User getUser() {
        return user;
    }

    /**
     * Setters cover only createDate, label, note and user. category, id, image and taskNote keep
     * their received values.
     */
    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
