/*
 * Holds one case's summary as parsed by Gson: patient and surgeon, start and end dates as strings,
 * week counters, compliance, and pain readings. There are no accessors, and it reaches callers
 * nested inside ProgressReport.
 */
package app.model.progress;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CaseDetails {

    @SerializedName("patient_name")
    private String patientName;
    @SerializedName("start_date")
    private String startDate;
    @SerializedName("current_week")
    private Integer currentWeek;
    @SerializedName("post_op")
    private Integer postOp;
    /**
     * The list of pain readings starts empty, so an absent key yields an empty list. The separate
     * painLevel field holds a single value.
     */
    @SerializedName("pain_levels")
    private List<Integer> painLevels = new ArrayList<>();
    @SerializedName("end_date")
    private String endDate;
    private String note;
    @SerializedName("viewed_intro")
    private Boolean viewedIntro;
    private String name;
    private Integer id;
    private String surgeon;
    @SerializedName("total_days")
    private Integer totalDays;
    private Integer compliance;
    @SerializedName("days_since_last_login")
    private Integer daysSinceLastLogin;
    /**
     * The week number shown to the user is kept apart from currentWeek, and the two are stored as
     * received.
     */
    @SerializedName("current_week_display")
    private Integer currentWeekDisplay;
    @SerializedName("total_weeks")
    private Integer totalWeeks;
    @SerializedName("pain_level")
    private Integer painLevel;
    private String remark;
    private Integer outcomes;
}
