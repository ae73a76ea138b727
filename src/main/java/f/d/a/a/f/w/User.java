/*
 * Holds the author of a MessageItem or CaseLog as Gson reads it; only the name is exposed, and it
 * is null when the JSON lacks that key.
 */
package f.d.a.a.f.w;

import com.google.gson.annotations.SerializedName;

public class User {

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

    public String getName() {
        return name;
    }
}
