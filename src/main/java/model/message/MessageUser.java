/*
 * Holds the sender of a Message as Gson decodes it, with no accessors.
 */
package model.message;

import com.google.gson.annotations.SerializedName;

public class MessageUser {

    @SerializedName("avatar_url")
    private String avatarUrl;

    @SerializedName("id")
    private Integer id;

    @SerializedName("initials")
    private String initials;

    @SerializedName("is_patient")
    private Boolean isPatient;

    @SerializedName("name")
    private String name;

    @SerializedName("role")
    private String role;
}
