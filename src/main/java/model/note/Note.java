/*
 * Holds one note and its author as Gson decodes them; only the reviewed flag is exposed.
 */
package model.note;

import com.google.gson.annotations.SerializedName;

public class Note {

    private String body;

    private Integer category;

    @SerializedName("create_date")
    private String createDate;

    private Integer id;

    @SerializedName("reviewed")
    private Boolean reviewed;

    private NoteUser user;

    public Boolean getReviewed() {
        return reviewed;
    }
}
