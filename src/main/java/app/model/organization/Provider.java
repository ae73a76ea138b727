package app.model.organization;

import app.util.NetworkUtils;
import f.f.d.r.b_2;

import java.util.Date;

public class Provider {
    @b_2("avatar_url")
    private String avatarUrl;

    @b_2("days_since_create")
    private Integer daysSinceCreate;

    @b_2("email")
    private String email;

    @b_2("first_name")
    private String firstName;

    @b_2("full_name")
    private String fullName;

    private Integer id;

    private String initials;

    @b_2("intro_thumbnail_url")
    private String introThumbnailUrl;

    @b_2("intro_video")
    private String introVideo;

    @b_2("is_hidden")
    private Boolean isHidden;

    @b_2("is_navigator")
    private Boolean isNavigator;

    @b_2("last_name")
    private String lastName;

    @b_2("nps_score")
    private Integer npsScore;

    private Organization organization;

    @b_2("outro_video")
    private String outroVideo;

    @b_2("password_date")
    private Date passwordDate;

    @b_2("password_expires_in")
    private Integer passwordExpiresIn;

    private String phone;

    /**
     * The field is named role but annotated role_label. getRole returns this value.
     */
    @b_2("role_label")
    private String role;

    @b_2("role_id")
    private Integer roleId;

    @b_2("show_org_view")
    private Boolean showOrgView;

    @b_2("stats_enabled")
    private Boolean statsEnabled;

    private String suffix;

    private String title;

    /**
     * Returns the stored URL passed through NetworkUtils.toHttpsUrl, not the raw field, so it can
     * differ from what was stored.
     */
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

    /**
     * Boxed Boolean that is null when unset, so compare with Boolean.TRUE.equals rather than
     * unboxing.
     */
    public Boolean getIsNavigator() {
        return isNavigator;
    }

    public Organization getOrganization() {
        return organization;
    }

    /**
     * Boxed Integer that may be null, so check before unboxing it for arithmetic.
     */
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
