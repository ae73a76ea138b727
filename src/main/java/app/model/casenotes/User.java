package app.model.casenotes;

import app.util.NetworkUtils;

/**
 * isPatient and initials have no setters, and role and isPatient have no getters.
 */
public class User {

    @f.f.d.r.b_2("avatar_url")
    private String avatarUrl;
    @f.f.d.r.b_2("id")
    private Integer id;
    @f.f.d.r.b_2("initials")
    private String initials;
    @f.f.d.r.b_2("is_patient")
    private Boolean isPatient;
    @f.f.d.r.b_2("name")
    private String name;
    @f.f.d.r.b_2("role")
    private String role;

    /**
     * Returns avatarUrl passed through NetworkUtils.toHttpsUrl, so it may differ from the value
     * given to setAvatarUrl.
     */
    public String getAvatarUrl() {
        return NetworkUtils.toHttpsUrl(avatarUrl);
    }

    public Integer getId() {
        return id;
    }

    public String getInitials() {
        return initials;
    }

    public String getName() {
        return name;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRole(String role) {
        this.role = role;
    }
}
