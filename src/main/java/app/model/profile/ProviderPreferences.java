/*
 * Holds a provider's notification and subscription settings as Gson decodes them. Only the triage
 * and unsubscribe flags are exposed.
 */
package app.model.profile;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class ProviderPreferences {

    private Integer id;

    @SerializedName("daily_digest")
    private Boolean dailyDigest;

    /**
     * An Integer, unlike the Boolean daily digest field above, so the JSON sends a number here.
     */
    @SerializedName("weekly_digest")
    private Integer weeklyDigest;

    private Boolean unsubscribed;

    @SerializedName("triage_emails")
    private Boolean triageEmails;

    @SerializedName("triage_push_notifications")
    private Boolean triagePushNotifications;

    @SerializedName("message_alert")
    private Integer messageAlert;

    @SerializedName("accepted_eula")
    private Boolean acceptedEula;

    /**
     * These getters return boxed Booleans that are null when the key is absent, so unboxing them
     * in a condition needs a null check first.
     */
    public Boolean getTriageEmails() {
        return triageEmails;
    }

    public Boolean getTriagePushNotifications() {
        return triagePushNotifications;
    }

    public Boolean getUnsubscribed() {
        return unsubscribed;
    }
}
