package app.model.organization;

import f.f.d.r.b_2;

/**
 * Only id and name are exposed through getters here.
 */
public class Organization {

    private Integer id;

    private String name;

    private String emergency;

    private String email;

    private String phone;

    @b_2("big_logo_url")
    private String bigLogoUrl;

    @b_2("logo_url")
    private String logoUrl;

    @b_2("email_logo_url")
    private String emailLogoUrl;

    @b_2("video_logo_url")
    private String videoLogoUrl;

    /**
     * These flags are boxed Booleans and maxUserMessageTemplates is a boxed Integer, so an unset
     * value stays null rather than false or 0.
     */
    @b_2("message_feature_enabled")
    private Boolean messageFeatureEnabled;

    @b_2("pain_trigger_enabled")
    private Boolean painTriggerEnabled;

    @b_2("message_templates_enabled")
    private Boolean messageTemplatesEnabled;

    @b_2("max_user_message_templates")
    private Integer maxUserMessageTemplates;

    @b_2("sms_enabled")
    private Boolean smsEnabled;

    @b_2("message_images_enabled")
    private Boolean messageImagesEnabled;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
