package f.d.a.a.f.w;

import f.f.d.r.b_2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Shares most keys with Recovery. It adds triage, preop, goal and last-activity fields and uses
 * PatientDetail instead of Patient for patient.
 */
public class PatientCase {

    @b_2("addressed")
    private Boolean addressed;

    @b_2("addressed_by")
    private UserAccount addressedBy;

    /**
     * addressed_date is a String here, while Alert and AlertEntry read the same key into a Date.
     */
    @b_2("addressed_date")
    private String addressedDate;

    @b_2("android")
    private Boolean android;

    @b_2("archived")
    private Boolean archived;

    @b_2("case_type")
    private Integer caseType;

    @b_2("compliance")
    private Integer compliance;

    @b_2("create_date")
    private String createDate;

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

    @b_2("goal_met")
    private Boolean goalMet;

    @b_2("goal_text")
    private String goalText;

    @b_2("has_other_triaged_providers")
    private Boolean hasOtherTriagedProviders;

    @b_2("id")
    private Integer id;

    @b_2("ios")
    private Boolean ios;

    @b_2("last_alert")
    private AlertEntry lastAlert;

    @b_2("last_case_note")
    private CaseNote lastCaseNote;

    @b_2("last_message")
    private Message lastMessage;

    @b_2("name")
    private String name;

    @b_2("note")
    private String note;

    @b_2("nps_score")
    private Integer npsScore;

    @b_2("outcomes")
    private Integer outcomes;

    @b_2("pain_level")
    private Integer painLevel;

    /**
     * Starts as an empty list, non-null until replaced.
     */
    @b_2("pain_levels")
    private List<Integer> painLevels = new ArrayList<Integer>();

    @b_2("patient")
    private PatientDetail patient;

    @b_2("patient_name")
    private String patientName;

    @b_2("pending")
    private Boolean pending;

    @b_2("post_op")
    private Integer postOp;

    @b_2("prescriptions_changed")
    private Boolean prescriptionsChanged;

    /**
     * remark is typed Object, so check its runtime type before casting.
     */
    @b_2("remark")
    private Object remark;

    @b_2("start_date")
    private String startDate;

    @b_2("start_preop_date")
    private String startPreopDate;

    @b_2("steps")
    private Boolean steps;

    @b_2("surgeon")
    private String surgeon;

    @b_2("team_name")
    private String teamName;

    @b_2("total_days")
    private Integer totalDays;

    @b_2("total_preop_days")
    private Integer totalPreopDays;

    @b_2("total_preop_weeks")
    private Integer totalPreopWeeks;

    @b_2("total_weeks")
    private Integer totalWeeks;

    @b_2("triaged")
    private Boolean triaged;

    /**
     * unreviewed_date is a Date, while create_date, start_date and end_date here are Strings. The
     * two kinds need different handling when read.
     */
    @b_2("unreviewed_date")
    private Date unreviewedDate;

    @b_2("viewed_intro")
    private Boolean viewedIntro;

    /**
     * The Boolean getters here return null when unset. Unboxing them directly throws
     * NullPointerException.
     */
    public Boolean getAddressed() {
        return addressed;
    }

    /**
     * Returns UserAccount, not the UserDetail that the alert classes use for the same key.
     */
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

    public Boolean getHasOtherTriagedProviders() {
        return hasOtherTriagedProviders;
    }

    public Boolean getTriaged() {
        return triaged;
    }
}
