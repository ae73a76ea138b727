/*
 * Same fields as Organization, but only the logo URL is exposed.
 */
package app.model.profile;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class Owner {

    private Integer id;

    private String name;

    private String email;

    private String phone;

    private String emergency;

    @SerializedName("logo_url")
    private String logoUrl;

    @SerializedName("email_logo_url")
    private String emailLogoUrl;

    @SerializedName("big_logo_url")
    private String bigLogoUrl;

    /**
     * Returned as stored, not passed through NetworkUtils.toHttpsUrl as the avatar getters are.
     */
    public String getLogoUrl() {
        return logoUrl;
    }
}
