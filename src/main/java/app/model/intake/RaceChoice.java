/*
 * Holds the race answer as one flag per listed option, each keyed by its full display text. Any
 * "Other" text entered sits in IntakeForm's otherRace field, not here.
 */
package app.model.intake;

import com.google.gson.annotations.SerializedName;

public class RaceChoice {

    @SerializedName("Other")
    private Boolean other;
    @SerializedName("Asian")
    private Boolean asian;
    @SerializedName("White")
    private Boolean white;
    @SerializedName("Black or African American")
    private Boolean blackOrAfricanAmerican;
    @SerializedName("Native Hawaiian or other Pacific Islander")
    private Boolean nativeHawaiianOrOtherPacificIslander;
    @SerializedName("American Indian or Alaska Native")
    private Boolean americanIndianOrAlaskaNative;

}
