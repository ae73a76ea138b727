package app.model.casenotes;

/**
 * Only taskSubject is exposed, and id and note have no getters.
 */
public class TaskNote {

    @f.f.d.r.b_2("id")
    private Integer id;
    @f.f.d.r.b_2("note")
    private String note;
    @f.f.d.r.b_2("task_subject")
    private String taskSubject;

    public String getTaskSubject() {
        return taskSubject;
    }



}
