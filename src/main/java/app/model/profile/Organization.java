/*
 * Holds an organization's contact details and logo URLs as Gson decodes them. It has no accessors,
 * so only reflection reads these fields.
 */
package app.model.profile;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class Organization {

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
}
