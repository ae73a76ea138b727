/*
 * Holds how comfortable the respondent is with medical forms, as one flag per answer label from
 * "Not at all" to "Extremely".
 */
package app.model.intake;

import com.google.gson.annotations.SerializedName;

public class MedicalFormComfort {

    @SerializedName("Not at all")
    private Boolean notAtAll;
    @SerializedName("Quite a bit")
    private Boolean quiteABit;
    @SerializedName("A little bit")
    private Boolean aLittleBit;
    @SerializedName("Extremely")
    private Boolean extremely;
    @SerializedName("Somewhat")
    private Boolean somewhat;

}
