/*
 * Holds the chosen daily drink count range as one flag per answer label. The field names start
 * with an underscore because a Java identifier cannot begin with a digit.
 */
package app.model.intake;

import com.google.gson.annotations.SerializedName;

public class DailyDrinks {

    @SerializedName("3 or 4")
    private Boolean _3Or4;
    @SerializedName("1 or 2")
    private Boolean _1Or2;
    @SerializedName("10 or more")
    private Boolean _10OrMore;
    @SerializedName("5 or 6")
    private Boolean _5Or6;
    @SerializedName("7, 8, or 9")
    private Boolean _78Or9;

}
