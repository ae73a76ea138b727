/*
 * Holds the to-do items and a percentage value.
 */
package app.model.todo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TodoList {

    /**
     * Starts as an empty list so getTodoListItems is non-null when list_items is absent.
     */
    @SerializedName("list_items")
    private List<TodoItem> todoListItems = new ArrayList<>();

    @SerializedName("percentage")
    private Integer percentage;

    public List<TodoItem> getTodoListItems() {
        return todoListItems;
    }
}
