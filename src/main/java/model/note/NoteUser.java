/*
 * Holds the author nested in a Note, with no accessors.
 */
package model.note;

import com.google.gson.annotations.SerializedName;

public class NoteUser {

    @SerializedName("avatar_url")
    private String avatarUrl;

    private Integer id;

    private String initials;

    @SerializedName("is_patient")
    private Boolean isPatient;

    private String name;
}
