/*
 * Wraps a single unread count; getCount yields null if absent.
 */
package app.model.unread;

import com.google.gson.annotations.SerializedName;

public class UnreadCount {
    @SerializedName("count")
    private Integer count;

    public Integer getCount(){
        return count;
    }
}
