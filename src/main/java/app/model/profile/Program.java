/*
 * Root record for one program, decoded by Gson from a nested JSON object. It pulls in the
 * Facility, Owner, Patient, Procedure, Protocol, Phase, Lesson and provider types as children.
 * Getters return fields as stored. The list getters return the live lists, so changes a caller
 * makes show up in this object.
 */
package app.model.profile;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Program {

    /**
     * Defaults to true, so a response without this key leaves access allowed; an explicit JSON
     * value replaces it.
     */
    @SerializedName("can_access_force")
    private Boolean canAccessForce = true;

    /**
     * Boxed numeric fields like this one stay null when absent, so callers must check before
     * unboxing.
     */
    private Integer compliance;

    @SerializedName("current_day")
    private Integer currentDay;

    @SerializedName("current_week")
    private Integer currentWeek;

    @SerializedName("current_week_display")
    private Integer currentWeekDisplay;

    @SerializedName("days_since_last_login")
    private Integer daysSinceLastLogin;

    @SerializedName("end_date")
    private Date endDate;

    private Facility facility;

    /**
     * Starts empty, so getPrimaryProvider returns null rather than failing when the key is
     * missing.
     */
    private List<Provider> providers = new ArrayList<>();

    @SerializedName("goal_text")
    private String goalText;

    private Integer id;

    /**
     * Defaults to true, so getMessagingAllowed reports true when the response omits
     * is_messaging_allowed.
     */
    @SerializedName("is_messaging_allowed")
    private Boolean isMessagingAllowed = true;

    @SerializedName("last_message")
    private ProgramMessage lastMessage;

    @SerializedName("last_outcome")
    private AssessmentItem lastOutcome;

    @SerializedName("pain_level")
    private Integer painLevel;

    /**
     * Holds the list of levels, separate from the single painLevel value above.
     */
    @SerializedName("pain_levels")
    private List<Integer> painLevels = new ArrayList<>();

    /**
     * Unlike the two flags above, this has no default, so getPending returns null when the key is
     * absent.
     */
    @SerializedName("pending")
    private Boolean pending;

    @SerializedName("next_due_result")
    private AssessmentItem nextDueResult;

    private String name;

    @SerializedName("num_days")
    private Integer numDays;

    @SerializedName("num_phases")
    private Integer numPhases;

    private Integer outcomes;

    private Owner owner;

    private Patient patient;

    @SerializedName("patient_name")
    private String patientName;

    @SerializedName("post_op")
    private Integer postOp;

    private Procedure procedure;

    private Protocol protocol;

    private List<Lesson> assignments = new ArrayList<>();

    /**
     * Elements are decoded as generic JSON values (maps, lists, strings, numbers), since the
     * element type is Object.
     */
    private List<Object> assessments = new ArrayList<>();

    private List<AssessmentItem> results = new ArrayList<>();

    /**
     * Kept apart from providers above: this list uses ProviderListItem, which also exposes mention
     * name and preferences.
     */
    @SerializedName("provider_list")
    private List<ProviderListItem> providerList = new ArrayList<>();

    private List<Phase> phases = new ArrayList<>();

    @SerializedName("start_date")
    private Date startDate;

    @SerializedName("total_days")
    private Integer totalDays;

    @SerializedName("total_preop_days")
    private Integer totalPreOpDays;

    @SerializedName("total_weeks")
    private Integer totalWeeks;

    @SerializedName("viewed_intro")
    private Boolean viewedIntro;

    private String note;

    private String surgeon;

    private ClinicInfo team;

    /**
     * Typed as Object, so any JSON shape is accepted here without a parse error.
     */
    private Object remark;

    /**
     * Returns the live list, not a copy; it is empty rather than null when the key was absent.
     */
    public List<Lesson> getAssignments() {
        return assignments;
    }

    public Integer getCurrentDay() {
        return currentDay;
    }

    public Facility getFacility() {
        return facility;
    }

    public String getGoalText() {
        return goalText;
    }

    public Integer getId() {
        return id;
    }

    public AssessmentItem getLastOutcome() {
        return lastOutcome;
    }

    public Boolean getMessagingAllowed() {
        return isMessagingAllowed;
    }

    public String getName() {
        return name;
    }

    public Integer getNumDays() {
        return numDays;
    }

    public Owner getOwner() {
        return owner;
    }

    public Patient getPatient() {
        return patient;
    }

    public String getPatientName() {
        return patientName;
    }

    public List<Phase> getPhases() {
        return phases;
    }

    public Integer getPostOp() {
        return postOp;
    }

    public Procedure getProcedure() {
        return procedure;
    }

    public List<ProviderListItem> getProviderList() {
        return providerList;
    }

    public List<AssessmentItem> getResults() {
        return results;
    }

    public Date getStartDate() {
        return startDate;
    }

    public String getSurgeon() {
        return surgeon;
    }

    public ClinicInfo getTeam() {
        return team;
    }

    public Boolean getPending() {
        return pending;
    }

    /**
     * The first provider of the case, or null when it has none.
     */
    public Provider getPrimaryProvider() {
        // Picks index 0 only after the emptiness check, so an empty list never reaches get().
        return providers.isEmpty() ? null : providers.get(0);
    }
}
