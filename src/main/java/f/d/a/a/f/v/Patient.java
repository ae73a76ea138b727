package f.d.a.a.f.v;

import app.util.NetworkUtils;
import f.f.d.r.b_2;

/**
 * The model class for a patient
 */
public class Patient {

    @b_2("age")
    private Integer age;

    @b_2("avatar_url")
    private String avatarUrl;

    /**
     * birth_date is kept as a String here, unlike the Date used in PatientDetail.
     */
    @b_2("birth_date")
    private String birthDate;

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

    /**
     * injury, note and nps_score are typed Object here; PatientDetail types the same keys.
     */
    @b_2("injury")
    private Object injury;

    @b_2("last_name")
    private String lastName;

    @b_2("note")
    private Object note;

    @b_2("nps_score")
    private Object npsScore;

    @b_2("phone")
    private String phone;

    /**
     * Returns the stored URL passed through NetworkUtils.toHttpsUrl, not the raw field value.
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
