/*
 * Gson model of a person shown in case notes, with avatar link, id, initials, patient flag, name
 * and role. The avatar getter passes the stored value through NetworkUtils.toHttpsUrl on each
 * call, while the setters store values unchanged, so a set avatar is converted only when read.
 */
package app.model.casenotes;

import com.google.gson.annotations.SerializedName;

import app.util.NetworkUtils;

public class User {

    @SerializedName("avatar_url")
    private String avatarUrl;
    @SerializedName("id")
    private Integer id;
    @SerializedName("initials")
    private String initials;
    @SerializedName("is_patient")
    private Boolean isPatient;
    @SerializedName("name")
    private String name;
    @SerializedName("role")
    private String role;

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
