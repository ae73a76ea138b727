/*
 * Holds a single unread count from JSON; it has no accessor.
 */
package model.unread;

import com.google.gson.annotations.SerializedName;

public class UnreadCounter {

    @SerializedName("unread_count")
    private Integer unreadCount;
}
