/*
 * Holds the ethnicity answer as one flag per offered option, including the option not to disclose,
 * each keyed by its full answer text.
 */
package app.model.intake;

import com.google.gson.annotations.SerializedName;

public class EthnicityChoice {

    @SerializedName("I wish to not disclose")
    private Boolean iWishToNotDisclose;
    @SerializedName("I am Hispanic or Latino")
    private Boolean iAmHispanicOrLatino;
    @SerializedName("I am not Hispanic or Latino")
    private Boolean iAmNotHispanicOrLatino;

}
