package f.d.a.a.f.w;

import f.f.d.r.b_2;

/**
 * Every flag is a boxed Boolean with no default and no getter. An unset flag stays null rather
 * than false, so treat null separately.
 */
public class NotificationPreferences {

    @b_2("accepted_eula")
    private Boolean acceptedEula;

    @b_2("daily_digest")
    private Boolean dailyDigest;

    @b_2("enable_auto_message")
    private Boolean enableAutoMessage;

    @b_2("enable_push")
    private Boolean enablePush;

    @b_2("enable_sms")
    private Boolean enableSms;

    @b_2("id")
    private Integer id;

    @b_2("message_emails")
    private Boolean messageEmails;

    @b_2("monthly_digest")
    private Boolean monthlyDigest;

    @b_2("postop_alert_emails")
    private Boolean postopAlertEmails;

    @b_2("preop_alert_emails")
    private Boolean preopAlertEmails;

    @b_2("triage_emails")
    private Boolean triageEmails;

    @b_2("unsubscribed")
    private Boolean unsubscribed;

    @b_2("weekly_digest_new")
    private Boolean weeklyDigestNew;

}
