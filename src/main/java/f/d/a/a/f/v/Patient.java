/*
 * Holds one patient as Gson reads it from JSON, each field filled from the key named in its
 * annotation. There are no setters or constructor arguments, so other code only reads the avatar
 * and initials through the getters.
 */
package f.d.a.a.f.v;

import app.util.NetworkUtils;
import com.google.gson.annotations.SerializedName;

/**
 * The model class for a patient
 */
public class Patient {

    @SerializedName("age")
    private Integer age;

    @SerializedName("avatar_url")
    private String avatarUrl;

    @SerializedName("birth_date")
    private String birthDate;

    @SerializedName("email")
    private String email;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("full_name")
    private String fullName;

    @SerializedName("id")
    private Integer id;

    @SerializedName("initials")
    private String initials;

    @SerializedName("injury")
    private Object injury;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("note")
    private Object note;

    @SerializedName("nps_score")
    private Object npsScore;

    @SerializedName("phone")
    private String phone;

    /**
     * Returns the stored avatar_url only after passing it through NetworkUtils.toHttpsUrl, so
     * callers get that converted form and never the raw field.
     */
    public String getAvatarUrl() {
        return NetworkUtils.toHttpsUrl(avatarUrl);
    }

    /**
     * @return The initials
     */
    public String getInitials() {
        return initials;
    }
}
