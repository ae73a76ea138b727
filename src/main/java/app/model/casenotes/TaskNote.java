/*
 * Gson model of a task note with an id, note text and a subject; only the subject is exposed.
 */
package app.model.casenotes;

import com.google.gson.annotations.SerializedName;

public class TaskNote {

    @SerializedName("id")
    private Integer id;
    @SerializedName("note")
    private String note;
    @SerializedName("task_subject")
    private String taskSubject;

    public String getTaskSubject() {
        return taskSubject;
    }



}
