/*
 * Tests the patient profile screen, opened for a case the way the case-notes screen opens it. One
 * test checks the fields filled from seed case 101. It also checks that tapping the phone copies
 * the number to the clipboard and shows a confirmation dialog. Each of four metric rows must start
 * its screen with the case id, the patient name and the procedure shown on the profile. An unknown
 * case id sends the app back to the splash screen with clear-top and finishes the profile.
 */
package com.evnetor.android.provider.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evnetor.android.provider.api.ApiClient;
import com.evnetor.android.provider.testing.AppTestCase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public class PatientDetailActivityTest extends AppTestCase {

    @Before
    public void logIn() {
        // Background work runs inline so the profile load completes within setup.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        assertTrue(ApiClient.getApiService().login("dr.smith", "Knee#Recovery1").getStatus());
    }

    /** Opened as CaseNotesActivity opens it. */
    private PatientDetailActivity open(int caseId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PatientDetailActivity.class).putExtra("id", caseId)
                .putExtra("patientName", "Maria Lopez").putExtra("patientProcedure", "Total Knee Replacement")
                .putExtra("from", CaseNotesActivity.class.getName());
        PatientDetailActivity activity = Robolectric.buildActivity(PatientDetailActivity.class, intent).setup().get();
        // Idling delivers the load result before the views are read.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void showsThePatientCopiesThePhoneAndOpensEachScreenWithTheCase() {
        PatientDetailActivity activity = open(101);
        assertEquals("Patient Profile", activity.getSupportActionBar().getTitle());
        assertEquals(View.VISIBLE, activity.mPatientView.getVisibility());
        assertEquals("Maria Lopez", text(activity.nameView));
        assertEquals("3/14/1956", text(activity.dobView));
        // The timeline reads 12 days into a 90-day span, consistent with the seed case having
        // started 12 days ago.
        assertEquals("12 of 90 days", text(activity.timelineView));
        assertEquals("Lakeside General Hospital", text(activity.facilityView));
        assertEquals("Walk my dog around the block", text(activity.goalView));
        assertEquals("60%", text(activity.patientOutcomeView));
        assertEquals("4", text(activity.patientPainLevelView));
        assertEquals("2400", text(activity.patientStepsView));
        assertEquals("Hypertension, Arthritis", text(activity.healthConditionsView));
        assertEquals("No", text(activity.patientFallView));
        assertEquals("Home", text(activity.dischargeDestinationView));
        assertEquals("14", text(activity.patientLoginsView));
        assertEquals("4", text(activity.patientVideoView));

        activity.phoneCopyView.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip's first item holds the copied number.
        assertEquals("555-201-3344", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The latest dialog is the confirmation shown right after the copy.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("The phone number has been copied to your clipboard",
                text(dialog.findViewById(android.R.id.message)));

        // The rows and screens arrays are parallel: clicking rows[i] must start screens[i], so
        // both keep the same order.
        View[] rows = {activity.patientPainLevelLayout, activity.patientOutcomesLayout, activity.patientStepsLayout,
                activity.patientVideosWatchedLayout};
        Class<?>[] screens = {PatientPainLevelsActivity.class, PatientOutcomesActivity.class, PatientStepsActivity.class,
                PatientVideosWatchedActivity.class};
        for (int i = 0; i < rows.length; i++) {
            rows[i].performClick();
            // getNextStartedActivity takes intents in start order, so each click's intent is read
            // before the next click.
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals(101, next.getIntExtra("id", 0));
            assertEquals("Maria Lopez", next.getStringExtra("patientName"));
            // The procedure extra is compared with what caseNameView displays, so the next screen
            // gets the name shown on the profile.
            assertEquals(text(activity.caseNameView), next.getStringExtra("patientProcedure"));
        }
    }

    @Test
    public void aFailedLoadGoesBackToTheSplash() {
        // Id 9999 is used as a case the server has none for, so the profile load fails.
        PatientDetailActivity activity = open(9999);
        Intent splash = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TOP is checked with a bitwise AND, so other flags on the intent do
        // not matter.
        assertTrue((splash.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(activity.isFinishing());
    }
}
