package f.d.a.a.f.w;

import f.f.d.r.b_2;

/**
 * Same keys as User but with no accessors; only Message refers to it.
 */
public class Sender {

    @b_2("avatar_url")
    private String avatarUrl;

    @b_2("id")
    private Integer id;

    @b_2("initials")
    private String initials;

    @b_2("is_patient")
    private Boolean isPatient;

    @b_2("name")
    private String name;

    @b_2("role")
    private String role;

}
