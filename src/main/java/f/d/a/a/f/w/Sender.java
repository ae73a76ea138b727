/*
 * Holds a message's sender as Gson reads it, with the same keys as User but no getters, so nothing
 * here reads its fields.
 */
package f.d.a.a.f.w;

import com.google.gson.annotations.SerializedName;

public class Sender {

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
