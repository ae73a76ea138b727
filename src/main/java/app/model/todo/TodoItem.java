package app.model.todo;

import com.google.gson.annotations.SerializedName;

public class TodoItem {
    /**
     * Boxed Boolean, so getCompleted can return null; unbox with care.
     */
    @SerializedName("completed")
    private Boolean completed;
    @SerializedName("extra")
    private TodoAttachment extra;
    @SerializedName("name")
    private String name;
    @SerializedName("sort_order")
    private Integer sortOrder;
    @SerializedName("subtext")
    private String subtext;
    @SerializedName("type")
    private Integer type;


    public String getName() {
        return name;
    }

    public String getSubtext() {
        return subtext;
    }

    public Integer getType() {
        return type;
    }

    public Boolean getCompleted() {
        return completed;
    }
}
