/*
 * Holds a yes/no answer as two nullable flags that Gson fills from the JSON keys "No" and "Yes".
 */
package app.model.intake;

import com.google.gson.annotations.SerializedName;

public class AlcoholAnswer {

    @SerializedName("No")
    private Boolean no;
    @SerializedName("Yes")
    private Boolean yes;

}
