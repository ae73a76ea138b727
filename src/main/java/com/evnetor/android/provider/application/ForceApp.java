/*
 * Holds process-wide state for the provider app in static fields that other screens fill and read.
 * It also sets up analytics, crash reporting and the version fields when the process starts.
 * onCreate runs before any activity, so appContext, crashlytics and the version fields are in
 * place before other code reads them. getCase and getProvider turn a field that is not yet loaded
 * into a checked ForceDataException instead of returning null. getUserMessageTemplates filters the
 * loaded templates and, as a side effect, fills phoneCallTemplate.
 */
package com.evnetor.android.provider.application;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.evnetor.android.provider.R;
import com.evnetor.android.provider.exception.ForceDataException;
import com.evnetor.android.provider.fragment.CasesFragment;
import com.evnetor.android.provider.fragment.InboxFragment;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import model.coverage.Coverage;
import app.model.organization.Provider;
import app.model.profile.Program;
import model.settings.ProviderSettings;
import app.model.notification.NotificationSettings;
import app.model.todo.TodoList;
import app.messaging.templates.MessageTemplate;
import app.messaging.templates.UserMessageTemplates;

import java.util.ArrayList;
import java.util.List;

import sdk.pendo.io.Pendo;

public class ForceApp extends Application {

    /**
     * Set in onCreate; dpToPx reads it, so dpToPx only works after the Application has been
     * created.
     */
    public static Context appContext;
    public static CasesFragment casesFragment;
    public static InboxFragment inboxFragment;

    public static List<Coverage> outboundCoverages;
    public static List<Coverage> inboundCoverages;
    public static List<String> drawerTitles;
    public static int appVersionCode;
    public static Provider provider;
    public static String appVersion;
    public static Program caseInfo;
    public static TodoList todoList;
    public static NotificationSettings notifications;
    public static ProviderSettings featureFlags;
    public static String userToken;
    public static UserMessageTemplates messageTemplates;
    public static MessageTemplate phoneCallTemplate;
    public static UserMessageTemplates orgMessageTemplates;
    public static int pendingCount;

    public static FirebaseCrashlytics crashlytics;

    public static Program getCase() throws ForceDataException {
        if(caseInfo == null) {
            throw new ForceDataException("Error accessing getCase()");
        }
        return caseInfo;

    }

    public static Provider getProvider() throws ForceDataException {
        if(provider == null) {
            throw new ForceDataException("Error accessing getProvider()");
        }
        return provider;
    }

    /**
     * Leaves out both reserved template names, compared ignoring case, and remembers the
     * phone-call one in phoneCallTemplate; if several match the last one wins, and if none does
     * the field keeps whatever it held before.
     */
    public static List<MessageTemplate> getUserMessageTemplates() throws ForceDataException {
        if(messageTemplates == null) {
            throw new ForceDataException("Error accessing getUserMessageTemplates()");
        }

        List<MessageTemplate> userMessageTemplates = new ArrayList<>();

        for (MessageTemplate template : ForceApp.messageTemplates.getTemplates()) {
            if (!template.getName().equalsIgnoreCase("***AUTOMATIC-WELCOME-MESSAGE") && !template.getName().equalsIgnoreCase("***PHONE-CALL-MESSAGE")) {
                userMessageTemplates.add(template);
            }
            if (template.getName().equalsIgnoreCase("***PHONE-CALL-MESSAGE")) {
                phoneCallTemplate = template;
            }
        }
        return userMessageTemplates;
    }

    /**
     * Scales by the screen density, e.g. 16 dp at density 2.0 gives 32 px.
     */
    public static float dpToPx(float dp) {
        return dp * appContext.getResources().getDisplayMetrics().density;
    }

    @Override
    public void onCreate() {

        super.onCreate();

        // Pendo is started first, with its API key taken from string resources.
        Pendo.initSDK(this, getResources().getString(R.string.PENDO_API_KEY), null);

        // enable Crashlytics data collection
        crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.setCrashlyticsCollectionEnabled(true);

        appContext = this;

        appVersionCode = 90;

        // The suffix is appended afterwards, so appVersion ends with p.
        ForceApp.appVersion = "v2.7.6";
        ForceApp.appVersion = ForceApp.appVersion + "p";
    }
}
