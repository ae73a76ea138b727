/*
 * Holds the chosen back pain level as one nullable flag per answer label, filled by Gson from keys
 * such as "Very Mild" or "None".
 */
package app.model.intake;

import com.google.gson.annotations.SerializedName;

public class BackPainLevel {

    @SerializedName("Very Mild")
    private Boolean veryMild;
    @SerializedName("Worst Pain Imaginable")
    private Boolean worstPainImaginable;
    @SerializedName("Fairly Severe")
    private Boolean fairlySevere;
    @SerializedName("Very Severe")
    private Boolean verySevere;
    @SerializedName("Moderate")
    private Boolean moderate;
    @SerializedName("None")
    private Boolean none;

}
