/*
 * Holds a clinic's contact details, messaging switches and provider list as parsed by Gson. The
 * getters expose only the two messaging flags and the providers.
 */
package app.model.profile;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ClinicInfo {

    @SerializedName("post_eoc_note")
    private String postEocNote;
    @SerializedName("message_feature_enabled")
    private Boolean messageFeatureEnabled;
    private Integer id;
    @SerializedName("after_hours_message")
    private String afterHoursMessage;
    private String phone;
    @SerializedName("post_eoc_messaging_enabled")
    private Boolean postEocMessagingEnabled;
    private String emergency;
    @SerializedName("after_hours_enabled")
    private Boolean afterHoursEnabled;
    /**
     * Starts as an empty list, so an absent "providers" key still gives callers a list to iterate.
     */
    private List<Provider> providers = new ArrayList<Provider>();

    /**
     * Returns the boxed flag, which is null when the key is absent, so unboxing it directly can
     * throw.
     */
    public Boolean getMessageFeatureEnabled() {
        return messageFeatureEnabled;
    }

    public Boolean getPostEocMessagingEnabled() {
        return postEocMessagingEnabled;
    }

    /**
     * Returns the list itself, so changes a caller makes are seen by every other reader of this
     * instance.
     */
    public List<Provider> getProviders() {
        return providers;
    }

}
