/*
 * Holds one exercise as Gson decodes it from JSON, with SerializedName binding the snake_case keys
 * to camelCase fields. Only the name and viewed date are exposed.
 */
package app.model.profile;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Most fields are only ever set reflectively by Gson and never read here, hence the warning
 * suppression.
 */
@SuppressWarnings("unused")
public class Exercise {

    @SerializedName("brightcove_id")
    private String brightcoveId;

    private String description;

    private String hold;

    private Integer id;

    private String name;

    private String note;

    private String purpose;

    private String reps;

    private String resistance;

    private String sessions;

    private String sets;

    private Integer weekdays;

    @SerializedName("thumbnail_url")
    private String thumbnailUrl;

    @SerializedName("wistia_id")
    private String wistiaId;

    @SerializedName("viewed_date")
    private Date viewedDate;

    /**
     * Starts as an empty list, so a response without this key leaves an empty list rather than
     * null.
     */
    @SerializedName("weekdays_list")
    private List<List<String>> weekdaysList = new ArrayList<>();

    public String getName() {
        return name;
    }

    public Date getViewedDate() {
        return viewedDate;
    }
}
