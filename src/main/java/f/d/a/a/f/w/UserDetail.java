/*
 * Holds the user who addressed an Alert or AlertEntry, as Gson reads it, with the same keys and
 * types as UserAccount. It declares no getters, so nothing in this class reads its fields. Every
 * field stays null when its key is absent from the JSON.
 */
package f.d.a.a.f.w;

import com.google.gson.annotations.SerializedName;

public class UserDetail {

    @SerializedName("avatar_url")
    private String avatarUrl;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("full_name")
    private String fullName;

    @SerializedName("id")
    private Integer id;

    @SerializedName("initials")
    private String initials;

    @SerializedName("intro_thumbnail_url")
    private String introThumbnailUrl;

    @SerializedName("intro_video")
    private String introVideo;

    @SerializedName("is_hidden")
    private Boolean isHidden;

    @SerializedName("is_locked")
    private Boolean isLocked;

    @SerializedName("is_password_expired")
    private Boolean isPasswordExpired;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("mention_name")
    private String mentionName;

    /**
     * Both nps fields are typed as Object, so Gson stores whatever JSON shape arrives; with
     * default settings a number becomes a Double.
     */
    @SerializedName("nps_date")
    private Object npsDate;

    @SerializedName("nps_score")
    private Object npsScore;

    @SerializedName("outro_video")
    private String outroVideo;

    /**
     * Kept as the raw JSON string; nothing here parses it into a Date.
     */
    @SerializedName("password_date")
    private String passwordDate;

    /**
     * A boxed Integer, so an absent key gives null rather than 0.
     */
    @SerializedName("password_expires_in")
    private Integer passwordExpiresIn;

    @SerializedName("phone")
    private Object phone;

    @SerializedName("role_id")
    private Integer roleId;

    @SerializedName("role_label")
    private String roleLabel;

    @SerializedName("security_question")
    private Integer securityQuestion;

    @SerializedName("security_question_failed")
    private Boolean securityQuestionFailed;

    @SerializedName("suffix")
    private String suffix;

    @SerializedName("title")
    private String title;

    @SerializedName("uuid")
    private String uuid;
}
