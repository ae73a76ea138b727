/*
 * Gson model of a provider account: names, contact details, avatar and intro and outro video
 * links, visibility and navigator flags, password timing, role, a nested Organization and view
 * switches. Getters expose a subset; only the avatar getter routes its value through
 * NetworkUtils.toHttpsUrl, so other links such as the intro video come back exactly as received.
 */
package app.model.organization;

import app.util.NetworkUtils;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Provider {
    @SerializedName("avatar_url")
    private String avatarUrl;

    @SerializedName("days_since_create")
    private Integer daysSinceCreate;

    @SerializedName("email")
    private String email;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("full_name")
    private String fullName;

    private Integer id;

    private String initials;

    @SerializedName("intro_thumbnail_url")
    private String introThumbnailUrl;

    @SerializedName("intro_video")
    private String introVideo;

    @SerializedName("is_hidden")
    private Boolean isHidden;

    @SerializedName("is_navigator")
    private Boolean isNavigator;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("nps_score")
    private Integer npsScore;

    /**
     * Nested object parsed with the same Gson rules as a standalone Organization, so its
     * unannotated keys must match its field names.
     */
    private Organization organization;

    @SerializedName("outro_video")
    private String outroVideo;

    @SerializedName("password_date")
    private Date passwordDate;

    /**
     * Boxed, so callers must handle null when the response omits it.
     */
    @SerializedName("password_expires_in")
    private Integer passwordExpiresIn;

    private String phone;

    /**
     * The JSON key is role_label while role_id goes to roleId, so getRole returns the label text,
     * not the numeric id.
     */
    @SerializedName("role_label")
    private String role;

    @SerializedName("role_id")
    private Integer roleId;

    @SerializedName("show_org_view")
    private Boolean showOrgView;

    @SerializedName("stats_enabled")
    private Boolean statsEnabled;

    private String suffix;

    private String title;

    public String getAvatarUrl() {
        return NetworkUtils.toHttpsUrl(avatarUrl);
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getFullName() {
        return fullName;
    }

    public Integer getId() {
        return id;
    }

    public String getLastName() {
        return lastName;
    }

    public Boolean getIsNavigator() {
        return isNavigator;
    }

    public Organization getOrganization() {
        return organization;
    }

    public Integer getPasswordExpiresIn() {
        return passwordExpiresIn;
    }

    public String getRole() {
        return role;
    }

    public Boolean getShowOrgView() {
        return showOrgView;
    }

    public Boolean getStatsEnabled() {
        return statsEnabled;
    }
}
