package f.d.a.a.f.w;

import app.util.NetworkUtils;
import f.f.d.r.b_2;

import java.util.Date;

/**
 * Fuller counterpart of Patient: birth_date is a Date, injury, note and nps_score are typed, and
 * it adds preferences, language and uuid.
 */
public class PatientDetail {

    @b_2("age")
    private Integer age;

    @b_2("avatar_url")
    private String avatarUrl;

    @b_2("birth_date")
    private Date birthDate;

    @b_2("create_date")
    private Date createDate;

    @b_2("email")
    private String email;

    @b_2("first_name")
    private String firstName;

    @b_2("full_name")
    private String fullName;

    @b_2("id")
    private Integer id;

    @b_2("initials")
    private String initials;

    @b_2("injury")
    private String injury;

    @b_2("internet_access")
    private Integer internetAccess;

    @b_2("is_test_patient")
    private Boolean isTestPatient;

    @b_2("language")
    private String language;

    @b_2("last_name")
    private String lastName;

    @b_2("note")
    private String note;

    @b_2("nps_score")
    private Integer npsScore;

    @b_2("phone")
    private String phone;

    @b_2("preferences")
    private NotificationPreferences preferences;

    @b_2("uuid")
    private String uuid;

    /**
     * Returns the URL passed through NetworkUtils.toHttpsUrl, matching Patient.getAvatarUrl.
     */
    public String getAvatarUrl() {
        return NetworkUtils.toHttpsUrl(avatarUrl);
    }

    public String getInitials() {
        return initials;
    }
}
