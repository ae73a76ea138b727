/*
 * Gson model of an organization's contact details, logo links and feature switches for messaging,
 * pain triggers, templates, SMS and images, plus an account id; only id, name and account id are
 * readable.
 */
package app.model.organization;

import com.google.gson.annotations.SerializedName;

public class Organization {

    private Integer id;

    private String name;

    private String emergency;

    private String email;

    private String phone;

    @SerializedName("big_logo_url")
    private String bigLogoUrl;

    @SerializedName("logo_url")
    private String logoUrl;

    @SerializedName("email_logo_url")
    private String emailLogoUrl;

    @SerializedName("video_logo_url")
    private String videoLogoUrl;

    @SerializedName("message_feature_enabled")
    private Boolean messageFeatureEnabled;

    @SerializedName("pain_trigger_enabled")
    private Boolean painTriggerEnabled;

    @SerializedName("message_templates_enabled")
    private Boolean messageTemplatesEnabled;

    /**
     * Boxed Integer, so it is null rather than zero when the key is absent.
     */
    @SerializedName("max_user_message_templates")
    private Integer maxUserMessageTemplates;

    @SerializedName("sms_enabled")
    private Boolean smsEnabled;

    @SerializedName("message_images_enabled")
    private Boolean messageImagesEnabled;

    @SerializedName("account_id")
    private String accountId;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAccountId() {
        return accountId;
    }
}
