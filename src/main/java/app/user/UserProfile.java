/*
 * Holds a provider profile as Gson parses it from JSON; annotated fields take their snake_case
 * keys, while organization, initials, id, title, phone, suffix and role match keys by their field
 * names.
 */
package app.user;

import app.model.organization.Organization;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class UserProfile {

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    /**
     * Boxed types stay null when the JSON omits the key, so readers must handle null rather than
     * false or zero.
     */
    @SerializedName("is_password_expired")
    private Boolean isPasswordExpired;

    @SerializedName("stats_enabled")
    private Boolean statsEnabled;

    @SerializedName("security_question")
    private Integer securityQuestion;

    @SerializedName("role_id")
    private Integer roleId;

    @SerializedName("nps_score")
    private Integer npsScore;

    @SerializedName("days_since_create")
    private Integer daysSinceCreate;

    @SerializedName("is_locked")
    private Boolean isLocked;

    @SerializedName("is_hidden")
    private Boolean isHidden;

    @SerializedName("security_question_failed")
    private Boolean securityQuestionFailed;

    @SerializedName("avatar_url")
    private String avatarUrl;

    private Organization organization;

    private String initials;

    @SerializedName("full_name")
    private String fullName;

    private Integer id;

    @SerializedName("password_expires_in")
    private Integer passwordExpiresIn;

    /**
     * Gson fills this through its Date handling, so the JSON value has to match the date format
     * that Gson instance expects.
     */
    @SerializedName("password_date")
    private Date passwordDate;

    @SerializedName("intro_video")
    private String introVideo;

    @SerializedName("outro_video")
    private String outroVideo;

    @SerializedName("intro_thumbnail_url")
    private String introThumbnailUrl;

    private String title;

    private String phone;

    private String suffix;

    private String role;

}
