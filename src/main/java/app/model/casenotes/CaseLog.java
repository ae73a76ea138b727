/*
 * Gson model of a case-log note: its category, time, label, note text, image, two scrubbed-body
 * values kept as untyped objects, an attached TaskNote and its User. Setters for date, label, note
 * and user allow building a log locally, while the task note can only be read.
 */
package app.model.casenotes;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class CaseLog {

    @SerializedName("category")
    private Integer category;
    @SerializedName("create_date")
    private Date createDate;
    @SerializedName("id")
    private Integer id;
    @SerializedName("image")
    private String image;
    @SerializedName("label")
    private String label;
    @SerializedName("note")
    private String note;
    /**
     * Declared as Object, so Gson stores whatever JSON shape arrives here (map, list, string or
     * number) without a fixed type.
     */
    @SerializedName("provider_scrubbed_body")
    private Object providerScrubbedBody;
    @SerializedName("scrubbed_body")
    private Object scrubbedBody;
    @SerializedName("task_note")
    private TaskNote taskNote;
    @SerializedName("user")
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
