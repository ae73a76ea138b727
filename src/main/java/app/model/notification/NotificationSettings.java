package app.model.notification;

import f.f.d.r.b_2;

public class NotificationSettings {

    @b_2("accepted_eula")
    private Boolean acceptedEula;

    @b_2("daily_digest")
    private Boolean dailyDigest;

    private Integer id;

    @b_2("message_alert")
    private Integer messageAlert;

    private Boolean unsubscribed;

    @b_2("weekly_digest")
    private Integer weeklyDigest;

    /**
     * Returns the boxed value, so it can be null. Unboxing it directly in a condition throws
     * NullPointerException.
     */
    public Boolean getAcceptedEula() {
        return acceptedEula;
    }

    public void setAcceptedEula(Boolean acceptedEula) {
        this.acceptedEula = acceptedEula;
    }
}
