/*
 * Holds a patient's notification and agreement settings as Gson reads them; PatientDetail nests
 * this object under "preferences". Every setting is a boxed Boolean, so a key missing from the
 * JSON leaves null rather than false. No getters are declared, so nothing in this class reads the
 * settings.
 */
package f.d.a.a.f.w;

import com.google.gson.annotations.SerializedName;

public class NotificationPreferences {

    @SerializedName("accepted_eula")
    private Boolean acceptedEula;

    @SerializedName("daily_digest")
    private Boolean dailyDigest;

    @SerializedName("enable_auto_message")
    private Boolean enableAutoMessage;

    @SerializedName("enable_push")
    private Boolean enablePush;

    @SerializedName("enable_sms")
    private Boolean enableSms;

    @SerializedName("id")
    private Integer id;

    @SerializedName("message_emails")
    private Boolean messageEmails;

    @SerializedName("monthly_digest")
    private Boolean monthlyDigest;

    @SerializedName("postop_alert_emails")
    private Boolean postopAlertEmails;

    @SerializedName("preop_alert_emails")
    private Boolean preopAlertEmails;

    @SerializedName("triage_emails")
    private Boolean triageEmails;

    @SerializedName("unsubscribed")
    private Boolean unsubscribed;

    @SerializedName("weekly_digest_new")
    private Boolean weeklyDigestNew;

}
