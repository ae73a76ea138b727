package f.d.a.a.f.w;

import f.f.d.r.b_2;

/**
 * Same keys and field types as UserAccount, but with no getters. Alert and AlertEntry use it for
 * addressed_by, whereas PatientCase uses UserAccount.
 */
public class UserDetail {

    @b_2("avatar_url")
    private String avatarUrl;

    @b_2("first_name")
    private String firstName;

    @b_2("full_name")
    private String fullName;

    @b_2("id")
    private Integer id;

    @b_2("initials")
    private String initials;

    @b_2("intro_thumbnail_url")
    private String introThumbnailUrl;

    @b_2("intro_video")
    private String introVideo;

    @b_2("is_hidden")
    private Boolean isHidden;

    @b_2("is_locked")
    private Boolean isLocked;

    @b_2("is_password_expired")
    private Boolean isPasswordExpired;

    @b_2("last_name")
    private String lastName;

    @b_2("mention_name")
    private String mentionName;

    /**
     * These Object fields mirror UserAccount. Retyping one class does not change the other.
     */
    @b_2("nps_date")
    private Object npsDate;

    @b_2("nps_score")
    private Object npsScore;

    @b_2("outro_video")
    private String outroVideo;

    @b_2("password_date")
    private String passwordDate;

    @b_2("password_expires_in")
    private Integer passwordExpiresIn;

    @b_2("phone")
    private Object phone;

    @b_2("role_id")
    private Integer roleId;

    @b_2("role_label")
    private String roleLabel;

    @b_2("security_question")
    private Integer securityQuestion;

    @b_2("security_question_failed")
    private Boolean securityQuestionFailed;

    @b_2("suffix")
    private String suffix;

    @b_2("title")
    private String title;

    @b_2("uuid")
    private String uuid;
}
