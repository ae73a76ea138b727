/*
 * Gson model of a patient's profile: contact details, avatar link, birth date, names, initials,
 * score, an untyped note, last login and an untyped case list. Unlike birthDate, lastLogin stays a
 * String, so no date parsing applies to it.
 */
package app.model.patient;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PatientProfile {

    private String email;

    private String phone;

    @SerializedName("avatar_url")
    private String avatarUrl;

    @SerializedName("birth_date")
    private Date birthDate;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("full_name")
    private String fullName;

    private Integer id;

    private String initials;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("nps_score")
    private Integer npsScore;

    private Object note;

    @SerializedName("last_login")
    private String lastLogin;

    private List<Object> cases = new ArrayList<>();
}
