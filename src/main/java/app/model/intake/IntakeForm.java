/*
 * Gson maps the whole intake questionnaire onto this class from snake_case keys. Each
 * multiple-choice question becomes a nested object of Boolean flags, and each free-text or numeric
 * answer becomes a plain field. Callers read only four parts through getters: the fall answer,
 * health conditions, discharge info and assistive devices. Each of those parts formats its own
 * display label.
 */
package app.model.intake;

import com.google.gson.annotations.SerializedName;

public class IntakeForm {

    /**
     * The submit dates for each section are kept as the raw strings received, not parsed into
     * Date, unlike the discharge date inside DischargeInfo.
     */
    @SerializedName("account_info_submit_date")
    private String accountInfoSubmitDate;
    @SerializedName("right_knee_pain")
    private RightKneePainLevel rightKneePain;
    @SerializedName("back_pain")
    private BackPainLevel backPain;
    /**
     * Weight and height arrive as Float while bmi arrives as a separate Double. All three are
     * stored as received.
     */
    @SerializedName("weight")
    private Float weight;
    @SerializedName("primary_insurance")
    private InsuranceType primaryInsurance;
    @SerializedName("which_assistive_devices")
    private AssistiveDevices whichAssistiveDevices;
    @SerializedName("procedure_info_submit_date")
    private String procedureInfoSubmitDate;
    @SerializedName("ethnicity")
    private EthnicityChoice ethnicity;
    @SerializedName("moving_day_of_surgery")
    private MovingDayAnswer movingDayOfSurgery;
    @SerializedName("medical_info_submit_date")
    private String medicalInfoSubmitDate;
    @SerializedName("race")
    private RaceChoice race;
    /**
     * The "other" free-text fields sit beside their flag objects and carry the typed answer when a
     * listed option does not fit.
     */
    @SerializedName("other_race")
    private String otherRace;
    @SerializedName("right_hip_pain")
    private RightHipPainLevel rightHipPain;
    @SerializedName("left_knee_pain")
    private LeftKneePainLevel leftKneePain;
    /**
     * Counts such as weeks off, visits and nights are boxed Integers, so each is null when the key
     * is absent.
     */
    @SerializedName("weeks_off")
    private Integer weeksOff;
    @SerializedName("height")
    private Float height;
    @SerializedName("alcohol")
    private AlcoholAnswer alcohol;
    @SerializedName("reason_for_admission")
    private String reasonForAdmission;
    @SerializedName("devices_left_hospital")
    private LeftHospitalDevices devicesLeftHospital;
    @SerializedName("have_fallen")
    private FallenAnswer haveFallen;
    @SerializedName("id")
    private Integer id;
    @SerializedName("expected_weeks_off")
    private Integer expectedWeeksOff;
    @SerializedName("other_ethnicity")
    private String otherEthnicity;
    @SerializedName("average_drinks")
    private DailyDrinks averageDrinks;
    @SerializedName("personal_info_submit_date")
    private String personalInfoSubmitDate;
    @SerializedName("medical_form_comfort")
    private MedicalFormComfort medicalFormComfort;
    @SerializedName("home_health")
    private HomeHealthAnswer homeHealth;
    @SerializedName("tobacco")
    private TobaccoAnswer tobacco;
    @SerializedName("opt_visits")
    private Integer optVisits;
    @SerializedName("opt")
    private OptAnswer opt;
    @SerializedName("what_narcotics")
    private NarcoticsType whatNarcotics;
    @SerializedName("health_conditions")
    private HealthConditions healthConditions;
    @SerializedName("opt_facility")
    private String optFacility;
    /**
     * The key "post_surgical_questionnaire" maps to DischargeInfo, which holds the discharge
     * destination and date.
     */
    @SerializedName("post_surgical_questionnaire")
    private DischargeInfo postSurgicalQuestionnaire;
    @SerializedName("medicare_number")
    private String medicareNumber;
    @SerializedName("medicare")
    private MedicareAnswer medicare;
    @SerializedName("emergency_room")
    private EmergencyRoomAnswer emergencyRoom;
    @SerializedName("nights_in_rehab")
    private Integer nightsInRehab;
    @SerializedName("left_hip_pain")
    private LeftHipPainLevel leftHipPain;
    @SerializedName("narcotics")
    private NarcoticsAnswer narcotics;
    @SerializedName("bmi")
    private Double bmi;
    @SerializedName("assistive_device")
    private AssistiveDeviceAnswer assistiveDevice;
    @SerializedName("discharge_info_one_submit_date")
    private String dischargeInfoOneSubmitDate;
    @SerializedName("discharge_info_two_submit_date")
    private String dischargeInfoTwoSubmitDate;
    @SerializedName("pt_visits")
    private Integer ptVisits;
    @SerializedName("hospital_admittance")
    private HospitalAdmitAnswer hospitalAdmittance;
    @SerializedName("employed")
    private EmployedAnswer employed;

    /**
     * Returns the nested object itself, or null if the key was missing, so callers must check
     * before asking for its label.
     */
    public FallenAnswer getHaveFallen() {
        return haveFallen;
    }

    public HealthConditions getHealthConditions() {
        return healthConditions;
    }

    public DischargeInfo getPostSurgicalQuestionnaire() {
        return postSurgicalQuestionnaire;
    }

    public AssistiveDevices getWhichAssistiveDevices() {
        return whichAssistiveDevices;
    }
}
