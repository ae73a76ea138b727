/*
 * Models one patient case as Gson deserializes it, with a Patient nested under "patient" and a
 * Protocol under "protocol", so one JSON object fills the whole tree. Only the id, name, current
 * day, patient, patient name and pending flag have getters; the other fields are set but never
 * read here. Every field is boxed or an object, so any key missing from the JSON reads back as
 * null rather than 0 or false.
 */
package f.d.a.a.f.v;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Model class for a patient Case/Recovery
 */
public class Recovery {

    @SerializedName("android")
    private Boolean android;

    @SerializedName("archived")
    private Boolean archived;

    @SerializedName("compliance")
    private Integer compliance;

    @SerializedName("current_day")
    private Integer currentDay;

    @SerializedName("current_week")
    private Integer currentWeek;

    @SerializedName("current_week_display")
    private Integer currentWeekDisplay;

    @SerializedName("days_since_last_login")
    private Integer daysSinceLastLogin;

    /**
     * Start and end dates stay as raw JSON strings; nothing in this class parses them into a date
     * type.
     */
    @SerializedName("end_date")
    private String endDate;

    @SerializedName("hidden")
    private Boolean hidden;

    @SerializedName("id")
    private Integer id;

    @SerializedName("ios")
    private Boolean ios;

    @SerializedName("name")
    private String name;

    @SerializedName("note")
    private String note;

    @SerializedName("outcomes")
    private Integer outcomes;

    @SerializedName("pain_level")
    private Integer painLevel;

    /**
     * Starts as an empty list through the default constructor that Gson uses, so a response
     * without this key leaves the field empty rather than null.
     */
    @SerializedName("pain_levels")
    private List<Integer> painLevels = new ArrayList<Integer>();

    @SerializedName("patient")
    private Patient patient;

    @SerializedName("patient_name")
    private String patientName;

    @SerializedName("pending")
    private Boolean pending;

    @SerializedName("post_op")
    private Integer postOp;

    @SerializedName("prescriptions_changed")
    private Boolean prescriptionsChanged;

    @SerializedName("protocol")
    private Protocol protocol;

    /**
     * Typed as Object, so Gson stores whatever JSON shape arrives, such as a map, list or string.
     */
    @SerializedName("remark")
    private Object remark;

    @SerializedName("start_date")
    private String startDate;

    @SerializedName("steps")
    private Boolean steps;

    @SerializedName("surgeon")
    private String surgeon;

    @SerializedName("total_days")
    private Integer totalDays;

    @SerializedName("total_weeks")
    private Integer totalWeeks;

    @SerializedName("viewed_intro")
    private Boolean viewedIntro;

    /**
     * @return The currentDay
     */
    public Integer getCurrentDay() {
        return currentDay;
    }

    /**
     * @return The id
     */
    public Integer getId() {
        return id;
    }

    /**
     * @return The name
     */
    public String getName() {
        return name;
    }

    /**
     * @return The patient
     */
    public Patient getPatient() {
        return patient;
    }

    /**
     * @return The patientName
     */
    public String getPatientName() {
        return patientName;
    }

    /**
     * @return The pending
     */
    public Boolean getPending() {
        // Returns the boxed flag as stored; it is null when the key was absent, so unboxing it
        // straight into a boolean would throw.
        return pending;
    }

}
