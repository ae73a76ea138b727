/*
 * Holds the primary insurance choice as one flag per offered type, keyed by the display text such
 * as "Medicare FFS".
 */
package app.model.intake;

import com.google.gson.annotations.SerializedName;

public class InsuranceType {

    @SerializedName("Medicaid")
    private Boolean medicaid;
    @SerializedName("Medicare FFS")
    private Boolean medicareFFS;
    @SerializedName("Commercial")
    private Boolean commercial;
    @SerializedName("Medicare")
    private Boolean medicare;

}
