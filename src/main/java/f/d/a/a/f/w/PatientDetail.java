/*
 * Holds the full patient record that PatientCase nests, read by Gson with the notification
 * settings as NotificationPreferences. Unlike Patient, the birth and create dates are parsed into
 * Date objects, and injury and note are Strings. Only the initials and the avatar URL are exposed,
 * and the URL is converted by NetworkUtils.toHttpsUrl first.
 */
package f.d.a.a.f.w;

import app.util.NetworkUtils;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class PatientDetail {

    @SerializedName("age")
    private Integer age;

    @SerializedName("avatar_url")
    private String avatarUrl;

    /**
     * Gson parses this into a Date, so the JSON text must match the Gson instance's date format,
     * whereas Patient keeps the same key as a String.
     */
    @SerializedName("birth_date")
    private Date birthDate;

    @SerializedName("create_date")
    private Date createDate;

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
    private String injury;

    @SerializedName("internet_access")
    private Integer internetAccess;

    @SerializedName("is_test_patient")
    private Boolean isTestPatient;

    @SerializedName("language")
    private String language;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("note")
    private String note;

    @SerializedName("nps_score")
    private Integer npsScore;

    @SerializedName("phone")
    private String phone;

    @SerializedName("preferences")
    private NotificationPreferences preferences;

    @SerializedName("uuid")
    private String uuid;

    public String getAvatarUrl() {
        return NetworkUtils.toHttpsUrl(avatarUrl);
    }

    public String getInitials() {
        return initials;
    }
}
