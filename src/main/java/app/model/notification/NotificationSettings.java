/*
 * Gson model of notification preferences: EULA acceptance, digest and message-alert settings, an
 * unsubscribed flag and an id. Only the EULA flag has accessors.
 */
package app.model.notification;

import com.google.gson.annotations.SerializedName;

public class NotificationSettings {

    @SerializedName("accepted_eula")
    private Boolean acceptedEula;

    @SerializedName("daily_digest")
    private Boolean dailyDigest;

    private Integer id;

    @SerializedName("message_alert")
    private Integer messageAlert;

    private Boolean unsubscribed;

    @SerializedName("weekly_digest")
    private Integer weeklyDigest;

    public Boolean getAcceptedEula() {
        return acceptedEula;
    }

    public void setAcceptedEula(Boolean acceptedEula) {
        this.acceptedEula = acceptedEula;
    }
}
