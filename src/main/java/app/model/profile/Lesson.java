/*
 * Holds one lesson as Gson decodes it from JSON, with SerializedName mapping the snake_case keys.
 * Only the name and viewed date have getters.
 */
package app.model.profile;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

@SuppressWarnings("unused")
public class Lesson {

    @SerializedName("brightcove_id")
    private String brightcoveId;

    private Integer days;

    private String description;

    @SerializedName("expect_date")
    private String expectDate;

    private Integer id;

    /**
     * Boxed Boolean fields such as this stay null when the key is absent, which keeps a missing
     * value apart from false.
     */
    @SerializedName("is_due")
    private Boolean isDue;

    @SerializedName("is_public")
    private Boolean isPublic;

    @SerializedName("send_reminder")
    private Boolean sendReminder;

    @SerializedName("reminder_sent")
    private Boolean reminderSent;

    private String name;

    private String purpose;

    @SerializedName("sort_order")
    private Integer sortOrder;

    @SerializedName("thumbnail_url")
    private String thumbnailUrl;

    @SerializedName("wistia_id")
    private String wistiaId;

    @SerializedName("viewed_date")
    private Date viewedDate;

    public String getName() {
        return name;
    }

    public Date getViewedDate() {
        return viewedDate;
    }
}
