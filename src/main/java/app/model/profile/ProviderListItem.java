/*
 * Holds one entry of a program's provider_list as Gson decodes it. Its fields match Provider's
 * except that there is no statsEnabled. On top of Provider's getters it also exposes the mention
 * name and the nested preferences.
 */
package app.model.profile;

import app.util.NetworkUtils;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class ProviderListItem {

    private Integer id;

    private String title;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    private String suffix;

    @SerializedName("full_name")
    private String fullName;

    @SerializedName("mention_name")
    private String mentionName;

    @SerializedName("avatar_url")
    private String avatarUrl;

    private String initials;

    private String role;

    @SerializedName("role_id")
    private Integer roleId;

    private Organization organization;

    @SerializedName("intro_video")
    private String introVideo;

    @SerializedName("outro_video")
    private String outroVideo;

    @SerializedName("preferences")
    private ProviderPreferences preferences;

    /**
     * The stored URL goes through NetworkUtils.toHttpsUrl on each call, as in Provider and
     * Patient.
     */
    public String getAvatarUrl() {
        return NetworkUtils.toHttpsUrl(avatarUrl);
    }

    public String getFullName() {
        return fullName;
    }

    public String getInitials() {
        return initials;
    }

    public String getMentionName() {
        return mentionName;
    }

    /**
     * Returns the nested object or null when preferences is absent from the JSON.
     */
    public ProviderPreferences getPreferences() {
        return preferences;
    }
}
