/*
 * Holds the discharge part of the post-surgical questionnaire and turns the numeric discharge
 * destination code into a short label. Gson fills the fields. Of all the fields, only the date and
 * destination code have getters, and describeDischarge is the only logic.
 */
package app.model.intake;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class DischargeInfo {

    @SerializedName("still_in_hospital")
    private Boolean stillInHospital;
    @SerializedName("discharge_date")
    private Date dischargeDate;
    /**
     * A numeric code, unlike the Boolean flags.
     */
    @SerializedName("still_at_fac_or_hos")
    private Integer stillAtFacOrHos;
    @SerializedName("discharged_to")
    private Integer dischargedTo;
    @SerializedName("id")
    private Integer id;
    @SerializedName("rehab_fac_name")
    private String rehabFacName;

    public Date getDischargeDate() {
        return dischargeDate;
    }

    public Integer getDischargedTo() {
        return dischargedTo;
    }

    /**
     * Each comparison unboxes dischargedTo, so it must be non-null. At most one branch matches: 1
     * gives "Home", 2 gives "Rehab Facility", and 0 gives "N/A".
     */
    public String describeDischarge() {
        StringBuffer buffer = new StringBuffer();
        if(dischargedTo == 0) {
            buffer.append("N/A, ");
        }
        if(dischargedTo == 1) {
            buffer.append("Home, ");
        }
        if(dischargedTo == 2) {
            buffer.append("Rehab Facility, ");
        }
        // Any other code, such as 3, matches no branch, so it also falls back to "N/A".
        if(TextUtils.isEmpty(buffer.toString())) {
            buffer.append("N/A");
        }
        return buffer.toString().replaceAll(", $", "");
    }
}
