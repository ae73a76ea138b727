/*
 * Holds one review entry as Gson decodes it; only the reviewed flag is exposed.
 */
package model.review;

import com.google.gson.annotations.SerializedName;

public class Review {

    @SerializedName("create_date")
    private String createDate;

    @SerializedName("id")
    private Integer id;

    @SerializedName("name")
    private String name;

    @SerializedName("note")
    private String note;

    @SerializedName("reviewed")
    private Boolean reviewed;

    public Boolean getReviewed() {
        return reviewed;
    }
}
