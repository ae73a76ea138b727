package app.model.todo;

import f.f.d.r.b_2;

public class TodoItem {
    @b_2("completed")
    private Boolean completed;
    @b_2("extra")
    private app.model.todo.TodoAttachment extra;
    @b_2("name")
    private String name;
    @b_2("sort_order")
    private Integer sortOrder;
    @b_2("subtext")
    private String subtext;
    @b_2("type")
    private Integer type;


    public String getName() {
        return name;
    }

    public String getSubtext() {
        return subtext;
    }

    /**
     * Boxed Integer. type and completed may be null, so check before unboxing or switching.
     */
    public Integer getType() {
        return type;
    }

    public Boolean getCompleted() {
        return completed;
    }
}
