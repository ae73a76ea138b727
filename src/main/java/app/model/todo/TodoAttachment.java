/*
 * Extra data for a to-do item: a due date, an expiry date and a URL.
 */
package app.model.todo;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class TodoAttachment {

    @SerializedName("due_date")
    private Date dueDate;
    @SerializedName("expire_date")
    private Date expireDate;
    @SerializedName("url")
    private String url;

}
