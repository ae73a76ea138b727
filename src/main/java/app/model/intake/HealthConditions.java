/*
 * Holds which health conditions were ticked, as one Gson-filled flag per condition keyed by its
 * display name, and joins the ticked ones into a comma-separated label for display.
 */
package app.model.intake;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class HealthConditions {

    @SerializedName("Arthritis")
    private Boolean arthritis;
    @SerializedName("Hypertension")
    private Boolean hypertension;
    @SerializedName("Anxiety")
    private Boolean anxiety;
    @SerializedName("Heart Disease")
    private Boolean heartDisease;
    @SerializedName("Depression")
    private Boolean depression;
    @SerializedName("Diabetes")
    private Boolean diabetes;
    @SerializedName("Respiratory Condition")
    private Boolean respiratoryCondition;
    @SerializedName("High Cholesterol")
    private Boolean highCholesterol;

    @Override
    public String toString() {
        // Labels follow this fixed order rather than the field order: anxiety, hypertension,
        // diabetes, respiratory condition, high cholesterol, depression, heart disease, arthritis.
        // Every flag is unboxed, so all eight must be present.
        StringBuffer buffer = new StringBuffer();
        if(anxiety) {
            buffer.append("Anxiety, ");
        }
        if(hypertension) {
            buffer.append("Hypertension, ");
        }
        if(diabetes) {
            buffer.append("Diabetes, ");
        }
        if(respiratoryCondition) {
            buffer.append("Respiratory Condition, ");
        }
        if(highCholesterol) {
            buffer.append("High Cholesterol, ");
        }
        if(depression) {
            buffer.append("Depression, ");
        }
        if(heartDisease) {
            buffer.append("Heart Disease, ");
        }
        if(arthritis) {
            buffer.append("Arthritis, ");
        }
        // With nothing ticked the buffer is empty and the result is "N/A".
        if(TextUtils.isEmpty(buffer.toString())) {
            buffer.append("N/A");
        }
        // Removes only the trailing separator. For example, hypertension plus arthritis builds
        // "Hypertension, Arthritis, " and returns "Hypertension, Arthritis".
        return buffer.toString().replaceAll(", $", "");
    }
}
