/*
 * Holds a single unread count from JSON, with no accessor.
 */
package model.alert;

import com.google.gson.annotations.SerializedName;

public class AlertCounter {

    @SerializedName("unread_count")
    private Integer unreadCount;
}
