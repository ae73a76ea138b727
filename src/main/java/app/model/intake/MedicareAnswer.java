/*
 * Holds a yes/no answer with an extra option not to disclose, each keyed by its display text.
 */
package app.model.intake;

import com.google.gson.annotations.SerializedName;

public class MedicareAnswer {

    @SerializedName("I wish to not disclose")
    private Boolean iWishToNotDisclose;
    @SerializedName("No")
    private Boolean no;
    @SerializedName("Yes")
    private Boolean yes;

}
