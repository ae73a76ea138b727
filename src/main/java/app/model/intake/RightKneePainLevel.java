/*
 * Holds the right knee pain level as one flag per answer label, from "None" through "Extreme".
 */
package app.model.intake;

import com.google.gson.annotations.SerializedName;

public class RightKneePainLevel {

    @SerializedName("None")
    private Boolean none;
    @SerializedName("Mild")
    private Boolean mild;
    @SerializedName("Extreme")
    private Boolean extreme;
    @SerializedName("Moderate")
    private Boolean moderate;
    @SerializedName("Severe")
    private Boolean severe;

}
