/*
 * Holds which assistive devices were chosen, as one Gson-filled flag per device, and turns the
 * chosen ones into one comma-separated label. The JSON keys are the display words, so each flag is
 * true when its box was ticked.
 */
package app.model.intake;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class AssistiveDevices {

    @SerializedName("Walker")
    private Boolean walker;
    @SerializedName("Cane")
    private Boolean cane;
    @SerializedName("Crutches")
    private Boolean crutches;

    @Override
    public String toString() {
        // Labels are appended in a fixed order (cane, walker, crutches), whatever the field order,
        // and each flag is unboxed, so all three must be present.
        StringBuffer buffer = new StringBuffer();
        if(cane) {
            buffer.append("Cane, ");
        }
        if(walker) {
            buffer.append("Walker, ");
        }
        if(crutches) {
            buffer.append("Crutches, ");
        }
        // No flag set leaves the buffer empty, so the label falls back to "N/A".
        if(TextUtils.isEmpty(buffer.toString())) {
            buffer.append("N/A");
        }
        // Strips only the final ", ". For example, cane and crutches give "Cane, Crutches, " and
        // then "Cane, Crutches".
        return buffer.toString().replaceAll(", $", "");
    }
}
