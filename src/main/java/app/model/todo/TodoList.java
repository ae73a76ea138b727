package app.model.todo;

import f.f.d.r.b_2;

import java.util.ArrayList;
import java.util.List;

public class TodoList {

    @b_2("list_items")
    private List<TodoItem> todoListItems = new ArrayList<>();

    @b_2("percentage")
    private Integer percentage;

    /**
     * Returns the live list, not a copy, so caller edits change this object.
     */
    public List<TodoItem> getTodoListItems() {
        return todoListItems;
    }
}
