package app.user;

import app.model.organization.Organization;

import f.f.d.r.b_2;

import java.util.Date;

/**
 * All Boolean, Integer and Date fields stay null until assigned. Unboxing a null Boolean or
 * Integer into a primitive throws NullPointerException, so flags such as isLocked or
 * isPasswordExpired need a null check first.
 */
public class UserProfile {

    @b_2("first_name")
    private String firstName;

    @b_2("last_name")
    private String lastName;

    @b_2("is_password_expired")
    private Boolean isPasswordExpired;

    @b_2("stats_enabled")
    private Boolean statsEnabled;

    @b_2("security_question")
    private Integer securityQuestion;

    @b_2("role_id")
    private Integer roleId;

    @b_2("nps_score")
    private Integer npsScore;

    @b_2("days_since_create")
    private Integer daysSinceCreate;

    @b_2("is_locked")
    private Boolean isLocked;

    @b_2("is_hidden")
    private Boolean isHidden;

    @b_2("security_question_failed")
    private Boolean securityQuestionFailed;

    @b_2("avatar_url")
    private String avatarUrl;

    private Organization organization;

    private String initials;

    @b_2("full_name")
    private String fullName;

    private Integer id;

    @b_2("password_expires_in")
    private Integer passwordExpiresIn;

    @b_2("password_date")
    private Date passwordDate;

    @b_2("intro_video")
    private String introVideo;

    @b_2("outro_video")
    private String outroVideo;

    @b_2("intro_thumbnail_url")
    private String introThumbnailUrl;

    private String title;

    private String phone;

    private String suffix;

    private String role;

}
