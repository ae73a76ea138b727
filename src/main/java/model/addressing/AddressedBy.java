/*
 * Holds the user record nested under addressed_by, as Gson decodes it, with no accessors. Every
 * field names its JSON key explicitly through SerializedName.
 */
package model.addressing;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class AddressedBy {

    @SerializedName("avatar_url")
    private String avatarUrl;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("full_name")
    private String fullName;

    /**
     * Primitive int and boolean fields like this one are left at 0 or false when the key is
     * absent, so a missing key cannot be told from a real 0 or false.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("initials")
    private String initials;

    @SerializedName("intro_thumbnail_url")
    private String introThumbnailUrl;

    @SerializedName("intro_video")
    private String introVideo;

    @SerializedName("is_hidden")
    private boolean isHidden;

    @SerializedName("is_locked")
    private boolean isLocked;

    @SerializedName("is_password_expired")
    private boolean isPasswordExpired;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("mention_name")
    private String mentionName;

    /**
     * Object-typed along with npsScore below, so any JSON value, including null, is accepted
     * without a parse error.
     */
    @SerializedName("nps_date")
    private Object npsDate;

    @SerializedName("nps_score")
    private Object npsScore;

    @SerializedName("outro_video")
    private String outroVideo;

    @SerializedName("password_date")
    private String passwordDate;

    /**
     * A primitive int, so it reads 0 when the key is missing.
     */
    @SerializedName("password_expires_in")
    private int passwordExpiresIn;

    @SerializedName("phone")
    private String phone;

    @SerializedName("role_id")
    private int roleId;

    @SerializedName("role_label")
    private String roleLabel;

    /**
     * Stored as a number; the field itself gives no label for it.
     */
    @SerializedName("security_question")
    private int securityQuestion;

    @SerializedName("security_question_failed")
    private boolean securityQuestionFailed;

    @SerializedName("suffix")
    private String suffix;

    @SerializedName("title")
    private String title;

    @SerializedName("uuid")
    private String uuid;
}
