/*
 * Holds a patient's identity and contact fields as Gson decodes them from JSON. The getters return
 * stored values unchanged, except the avatar URL.
 */
package app.model.profile;

import app.util.NetworkUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

@SuppressWarnings("unused")
public class Patient {

    @SerializedName("avatar_url")
    private String avatarUrl;

    @SerializedName("birth_date")
    private Date birthDate;

    private String email;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("full_name")
    private String fullName;

    private Integer id;

    private String initials;

    /**
     * Kept as a boxed Integer, so it stays null when the key is absent rather than reading as 0.
     */
    @SerializedName("internet_access")
    private Integer internetAccess;

    @SerializedName("last_login")
    private String lastLogin;

    @SerializedName("last_name")
    private String lastName;

    /**
     * Typed as Object, so Gson stores whatever JSON shape arrives (map, list, string, number,
     * boolean) without failing to parse.
     */
    private Object note;

    private String phone;

    public String getAvatarUrl() {
        // Passes the stored URL through NetworkUtils.toHttpsUrl on every call, so callers get its
        // result, never the raw server value.
        return NetworkUtils.toHttpsUrl(avatarUrl);
    }

    public Date getBirthDate() {
        return birthDate;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public Integer getId() {
        return id;
    }

    public String getInitials() {
        return initials;
    }

    public Integer getInternetAccess() {
        return internetAccess;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhone() {
        return phone;
    }
}
