/*
 * Models one case in a CaseList as Gson deserializes it, linking the patient as a PatientDetail
 * and the provider who addressed it as a UserAccount. It also carries the latest alert, case note
 * and message, so one JSON object holds the case together with its most recent activity. Getters
 * expose the addressing and triage state, the review date, identity fields and those three
 * activity objects; the other fields are set but never read in this class. All fields are boxed or
 * objects, so absent keys read back as null.
 */
package f.d.a.a.f.w;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PatientCase {

    @SerializedName("addressed")
    private Boolean addressed;

    @SerializedName("addressed_by")
    private UserAccount addressedBy;

    /**
     * Unlike unreviewedDate, which Gson parses into a Date, this field and the other date fields
     * here stay raw strings.
     */
    @SerializedName("addressed_date")
    private String addressedDate;

    @SerializedName("android")
    private Boolean android;

    @SerializedName("archived")
    private Boolean archived;

    @SerializedName("case_type")
    private Integer caseType;

    @SerializedName("compliance")
    private Integer compliance;

    @SerializedName("create_date")
    private String createDate;

    @SerializedName("current_day")
    private Integer currentDay;

    @SerializedName("current_week")
    private Integer currentWeek;

    @SerializedName("current_week_display")
    private Integer currentWeekDisplay;

    @SerializedName("days_since_last_login")
    private Integer daysSinceLastLogin;

    @SerializedName("end_date")
    private String endDate;

    @SerializedName("goal_met")
    private Boolean goalMet;

    @SerializedName("goal_text")
    private String goalText;

    @SerializedName("has_other_triaged_providers")
    private Boolean hasOtherTriagedProviders;

    @SerializedName("id")
    private Integer id;

    @SerializedName("ios")
    private Boolean ios;

    /**
     * Each of the three latest-activity objects is null when its key is absent, so getLastAlert,
     * getLastCaseNote and getLastMessage may return null.
     */
    @SerializedName("last_alert")
    private AlertEntry lastAlert;

    @SerializedName("last_case_note")
    private CaseNote lastCaseNote;

    @SerializedName("last_message")
    private Message lastMessage;

    @SerializedName("name")
    private String name;

    @SerializedName("note")
    private String note;

    @SerializedName("nps_score")
    private Integer npsScore;

    @SerializedName("outcomes")
    private Integer outcomes;

    @SerializedName("pain_level")
    private Integer painLevel;

    /**
     * Starts empty through the default constructor that Gson uses, so a missing key leaves an
     * empty list instead of null.
     */
    @SerializedName("pain_levels")
    private List<Integer> painLevels = new ArrayList<Integer>();

    @SerializedName("patient")
    private PatientDetail patient;

    @SerializedName("patient_name")
    private String patientName;

    @SerializedName("pending")
    private Boolean pending;

    @SerializedName("post_op")
    private Integer postOp;

    @SerializedName("prescriptions_changed")
    private Boolean prescriptionsChanged;

    /**
     * Typed as Object, so Gson stores whichever JSON shape arrives; with Gson's default settings a
     * number arrives as a Double.
     */
    @SerializedName("remark")
    private Object remark;

    @SerializedName("start_date")
    private String startDate;

    @SerializedName("start_preop_date")
    private String startPreopDate;

    @SerializedName("steps")
    private Boolean steps;

    @SerializedName("surgeon")
    private String surgeon;

    @SerializedName("team_name")
    private String teamName;

    @SerializedName("total_days")
    private Integer totalDays;

    @SerializedName("total_preop_days")
    private Integer totalPreopDays;

    @SerializedName("total_preop_weeks")
    private Integer totalPreopWeeks;

    @SerializedName("total_weeks")
    private Integer totalWeeks;

    @SerializedName("triaged")
    private Boolean triaged;

    /**
     * Gson parses this into a Date, so the JSON text must match the date format the Gson instance
     * is set to accept.
     */
    @SerializedName("unreviewed_date")
    private Date unreviewedDate;

    @SerializedName("viewed_intro")
    private Boolean viewedIntro;

    public Boolean getAddressed() {
        return addressed;
    }

    public UserAccount getAddressedBy() {
        return addressedBy;
    }

    public Integer getId() {
        return id;
    }

    public AlertEntry getLastAlert() {
        return lastAlert;
    }

    public CaseNote getLastCaseNote() {
        return lastCaseNote;
    }

    public Message getLastMessage() {
        return lastMessage;
    }

    public String getName() {
        return name;
    }

    public PatientDetail getPatient() {
        return patient;
    }

    public String getPatientName() {
        return patientName;
    }

    public Date getUnreviewedDate() {
        return unreviewedDate;
    }

    /**
     * Returns the boxed flag unchanged; null means the key was missing, and unboxing it would
     * throw.
     */
    public Boolean getHasOtherTriagedProviders() {
        return hasOtherTriagedProviders;
    }

    public Boolean getTriaged() {
        return triaged;
    }
}
