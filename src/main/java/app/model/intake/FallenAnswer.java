/*
 * Holds a yes/no answer about having fallen and turns it into a single label.
 */
package app.model.intake;

import com.google.gson.annotations.SerializedName;

public class FallenAnswer {

    @SerializedName("No")
    private Boolean no;
    @SerializedName("Yes")
    private Boolean yes;

    /**
     * "Yes" is checked first, so it wins if both flags are true. If neither is true the result is
     * "N/A". The "Yes" flag is always unboxed, and the "No" flag is unboxed only when "Yes" is
     * false.
     */
    @Override
    public String toString() {
        return yes ? "Yes" : no? "No" : "N/A";
    }
}
