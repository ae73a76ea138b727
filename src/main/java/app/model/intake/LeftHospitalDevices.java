/*
 * Holds which devices were used on leaving the hospital, with the same three keys as
 * AssistiveDevices but no label formatting.
 */
package app.model.intake;

import com.google.gson.annotations.SerializedName;

public class LeftHospitalDevices {

    @SerializedName("Walker")
    private Boolean walker;
    @SerializedName("Cane")
    private Boolean cane;
    @SerializedName("Crutches")
    private Boolean crutches;

}
