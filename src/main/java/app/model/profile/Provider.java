/*
 * Describes a provider as Gson decodes it, including the organization and preferences nested
 * inside. Only the avatar URL, full name and initials are exposed.
 */
package app.model.profile;

import app.util.NetworkUtils;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class Provider {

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

    /**
     * Present here but not in ProviderListItem, whose fields otherwise match these.
     */
    @SerializedName("stats_enabled")
    private Boolean statsEnabled;

    @SerializedName("preferences")
    private ProviderPreferences preferences;

    /**
     * The raw avatar_url value goes through NetworkUtils.toHttpsUrl on every call; callers never
     * see the stored string.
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
}
