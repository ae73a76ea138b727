package f.d.a.a.f.v;

import f.f.d.r.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Model class for a patient Case/Recovery
 */
public class Recovery {

    @b_2("android")
    private Boolean android;

    @b_2("archived")
    private Boolean archived;

    @b_2("compliance")
    private Integer compliance;

    @b_2("current_day")
    private Integer currentDay;

    @b_2("current_week")
    private Integer currentWeek;

    @b_2("current_week_display")
    private Integer currentWeekDisplay;

    @b_2("days_since_last_login")
    private Integer daysSinceLastLogin;

    @b_2("end_date")
    private String endDate;

    @b_2("hidden")
    private Boolean hidden;

    @b_2("id")
    private Integer id;

    @b_2("ios")
    private Boolean ios;

    @b_2("name")
    private String name;

    @b_2("note")
    private String note;

    @b_2("outcomes")
    private Integer outcomes;

    @b_2("pain_level")
    private Integer painLevel;

    /**
     * Starts as an empty list, so it is non-null until something replaces it.
     */
    @b_2("pain_levels")
    private List<Integer> painLevels = new ArrayList<Integer>();

    @b_2("patient")
    private Patient patient;

    @b_2("patient_name")
    private String patientName;

    @b_2("pending")
    private Boolean pending;

    @b_2("post_op")
    private Integer postOp;

    @b_2("prescriptions_changed")
    private Boolean prescriptionsChanged;

    @b_2("protocol")
    private Protocol protocol;

    /**
     * Typed Object, so its runtime type depends on whatever fills it. Check the type before
     * casting.
     */
    @b_2("remark")
    private Object remark;

    @b_2("start_date")
    private String startDate;

    @b_2("steps")
    private Boolean steps;

    @b_2("surgeon")
    private String surgeon;

    @b_2("total_days")
    private Integer totalDays;

    @b_2("total_weeks")
    private Integer totalWeeks;

    @b_2("viewed_intro")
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
        // May be null; Boolean.TRUE.equals(getPending()) avoids a NullPointerException from
        // unboxing.
        return pending;
    }

}
