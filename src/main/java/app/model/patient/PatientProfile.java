package app.model.patient;

import f.f.d.r.b_2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Boxed fields such as id and npsScore start null. lastLogin is kept as a String, unlike
 * birthDate.
 */
public class PatientProfile {

    private String email;

    private String phone;

    @b_2("avatar_url")
    private String avatarUrl;

    @b_2("birth_date")
    private Date birthDate;

    @b_2("first_name")
    private String firstName;

    @b_2("full_name")
    private String fullName;

    private Integer id;

    private String initials;

    @b_2("last_name")
    private String lastName;

    @b_2("nps_score")
    private Integer npsScore;

    private Object note;

    @b_2("last_login")
    private String lastLogin;

    private List<Object> cases = new ArrayList<>();
}
