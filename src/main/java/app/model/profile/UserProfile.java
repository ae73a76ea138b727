/*
 * Holds a user's display name, initials, avatar address and patient flag. There are no getters, so
 * only Gson's reflection fills or reads it.
 */
package app.model.profile;

import com.google.gson.annotations.SerializedName;

public class UserProfile {

    @SerializedName("avatar_url")
    private String avatarUrl;
    private String name;
    private String initials;
    private Integer id;
    @SerializedName("is_patient")
    private Boolean isPatient;
}
