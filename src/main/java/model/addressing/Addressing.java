/*
 * Records whether an item was addressed, when and how, and by whom through the nested AddressedBy
 * record; it has no accessors.
 */
package model.addressing;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class Addressing {

    @SerializedName("addressed")
    private boolean addressed;

    @SerializedName("addressed_date")
    private String addressedDate;

    /**
     * A numeric code, with its display text in addressed_method_label.
     */
    @SerializedName("addressed_method")
    private int addressedMethod;

    @SerializedName("addressed_method_label")
    private String addressedMethodLabel;

    @SerializedName("addressed_by")
    private AddressedBy addressedBy;
}
