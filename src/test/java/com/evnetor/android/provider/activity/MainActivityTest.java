/*
 * Exercises MainActivity, with its navigation drawer and its inbox and patients fragments, against
 * the test server from AppTestCase. Each test first signs in through LoginActivity, because that
 * login loads the provider's data into ForceApp. It then builds MainActivity through a kept
 * ActivityController, so later steps can pause, stop and resume the same instance. Helpers read
 * the fragment in the container, click list rows and idle the main looper after each action, so
 * AsyncTask results arrive before the assertions. The tests cover drawer rows for each account,
 * what each row opens, paging and filtering of case lists, failed loads and logout.
 */
package com.evnetor.android.provider.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.evnetor.android.provider.R;
import com.evnetor.android.provider.api.ApiClient;
import com.evnetor.android.provider.application.ForceApp;
import com.evnetor.android.provider.fragment.CasesFragment;
import com.evnetor.android.provider.fragment.InboxFragment;
import com.evnetor.android.provider.fragment.ProfileFragment;
import com.evnetor.android.provider.testing.AppTestCase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.HttpUrl;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTestCase {

    /**
     * Kept so that tests can drive lifecycle steps such as pause and resume on the same activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /** Signs in on the login screen (which loads the provider's data) and lands on the main screen. */
    private void logInAndOpen(String username, String password) {
        // Background work runs inline, so each click or lifecycle step needs only a looper idle to
        // finish its load.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.mUsernameView.setText(username);
        login.mPasswordView.setText(password);
        login.findViewById(R.id.sign_in_button).performClick();
        shadowOf(getMainLooper()).idle();
        // The login screen finishes only on a successful login, and the main screen depends on the
        // data that login loads.
        assertTrue(login.isFinishing());
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // A second idle completes the loads started while the activity came up, such as the first
        // page of the inbox.
        shadowOf(getMainLooper()).idle();
    }

    private Fragment shown() {
        // The fragment now in the main container, which a fragment row of the drawer replaces.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private ListView drawerList() {
        return activity.navigationDrawerFragment.listView;
    }

    private void click(ListView list, int position) {
        // Hands the click a freshly made row view; the position also serves as the row id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(getMainLooper()).idle();
    }

    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private String nextStarted() {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void drawerFollowsTheProviderFlagsAndOpensEachRow() {
        logInAndOpen("nurse.jones", "Hip#Recovery2");
        ListView list = drawerList();
        // This account gets four rows, with Settings last, and no password-expiry banner.
        assertEquals(4, list.getCount());
        assertEquals("Settings", list.getAdapter().getItem(3));
        assertEquals(View.GONE, activity.findViewById(R.id.password_expiring_layout).getVisibility());

        // Signing in as another account in the same test rebuilds the drawer for that account.
        logInAndOpen("dr.smith", "Knee#Recovery1");
        list = drawerList();
        // ForceApp.drawerTitles holds the titles in row order. Row 0 is drawn as a header that
        // shows the provider's name and organization.
        assertEquals(Arrays.asList("Profile", "Inbox", "Patients", "Organization", "Stats", "Settings"), ForceApp.drawerTitles);
        assertEquals(6, list.getCount());
        View header = list.getAdapter().getView(0, null, list);
        assertEquals("Emily Smith", text(header, R.id.listitem_patient_name));
        assertEquals("Lakeside Orthopedics", text(header, R.id.listitem_case_name));
        // The inbox opens first, and its row, 1, is the checked one.
        assertTrue(shown() instanceof InboxFragment);
        assertEquals(1, list.getCheckedItemPosition());

        // The profile row shows the profile; its fragment marks the row and the title.
        click(list, 0);
        // Clicking the header row swaps in the profile fragment, which then sets the title and the
        // checked row itself.
        assertTrue(shown() instanceof ProfileFragment);
        assertEquals("Emily Smith", text(shown().getView(), R.id.patient_name));
        assertEquals("Lakeside Orthopedics", text(shown().getView(), R.id.org_name));
        assertEquals("Profile", activity.getSupportActionBar().getTitle().toString());
        assertEquals(0, list.getCheckedItemPosition());

        // Rows 3 to 5 start activities instead of fragments. The organization screen gets
        // comingFromLogin as false, and the check reads it with a default of true so that a
        // missing extra fails.
        click(list, 3);
        Intent org = shadowOf(activity).getNextStartedActivity();
        assertEquals(MAOActivity.class.getName(), org.getComponent().getClassName());
        assertFalse(org.getBooleanExtra("comingFromLogin", true));
        click(list, 4);
        assertEquals(ProviderStatsActivity.class.getName(), nextStarted());
        click(list, 5);
        assertEquals(SettingsActivity.class.getName(), nextStarted());

        // 83 days into a 90-day password: the banner offers the change.
        View banner = activity.findViewById(R.id.password_expiring_layout);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Seven days is 90 minus 83; the text only starts with this sentence, so more may follow
        // it.
        assertTrue(text(banner, R.id.password_expiring_text).startsWith("Your password will be expiring in 7 days."));
        banner.performClick();
        // The banner itself is the click target for changing the password.
        assertEquals(ChangePasswordActivity.class.getName(), nextStarted());

        // A push message sets pendingCount; the next resume opens the inbox once.
        ForceApp.pendingCount = 1;
        controller.pause().resume();
        shadowOf(getMainLooper()).idle();
        assertTrue(shown() instanceof InboxFragment);
        // After opening the inbox, the count is set to -1, so a later resume does not open it
        // again.
        assertEquals(-1, ForceApp.pendingCount);
        // The drawer's checked row follows back to the inbox.
        assertEquals(1, list.getCheckedItemPosition());
    }

    @Test
    public void inboxListsUnreadOrAllCasesAndOpensCaseNotes() {
        logInAndOpen("dr.smith", "Knee#Recovery1");
        InboxFragment inbox = (InboxFragment) shown();
        ListView list = inbox.mListView;
        // With the switch off, the inbox holds 2 cases for this provider.
        assertEquals(2, inbox.adapter.getCount());
        assertTrue(inbox.coverageText.getText().toString().startsWith("Daniel Jones is covering for you until "));

        View maria = inbox.adapter.getView(0, null, list);
        assertEquals("Maria Lopez", text(maria, R.id.listitem_name));
        assertEquals("Maria Lopez: My knee is swollen this morning, is that normal?", text(maria, R.id.listitem_details));
        // For the first case the row shows the alert label and makes both the triage view and the
        // message view visible.
        assertEquals("PAIN", text(maria, R.id.listitem_alert));
        assertEquals(View.VISIBLE, maria.findViewById(R.id.listitem_triage).getVisibility());
        assertEquals(View.VISIBLE, maria.findViewById(R.id.listitem_message).getVisibility());
        assertEquals("Linda Nguyen", text(inbox.adapter.getView(1, null, list), R.id.listitem_name));

        // Turning the switch on loads the all-cases list in pages: 20 of the 25 cases arrive
        // first, and a loading footer stays while more remain.
        inbox.mSwitchCompat.setChecked(true);
        shadowOf(getMainLooper()).idle();
        assertEquals(20, inbox.adapter.getCount());
        assertEquals(25, (int) inbox.caseList.getCount());
        assertEquals(1, list.getFooterViewsCount());
        // The loading footer is no case to open.
        assertFalse(list.getAdapter().isEnabled(20));
        // Coming back to the screen loads the first page again and counts it once.
        controller.pause().stop().restart().start().resume();
        shadowOf(getMainLooper()).idle();
        // loadedCount stays at 20 rather than 40, so the reloaded first page replaced what was
        // there instead of adding to it.
        assertEquals(20, inbox.loadedCount);

        // A toggle while a load for the other filter is still running is not dropped.
        List<Runnable> worker = new ArrayList<>();
        // Background work is queued instead of run, so both toggles start their loads before
        // either one finishes.
        ShadowPausedAsyncTask.overrideExecutor(worker::add);
        inbox.mSwitchCompat.setChecked(false);
        inbox.mSwitchCompat.setChecked(true);
        // Inline running is restored before the queued tasks run, so any task they start completes
        // at once.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        worker.forEach(Runnable::run);
        shadowOf(getMainLooper()).idle();
        // The switch ended on, so the 20-case page of all cases is shown even though the load for
        // the other filter also ran.
        assertEquals(20, inbox.adapter.getCount());

        inbox.mSwitchCompat.setChecked(false);
        shadowOf(getMainLooper()).idle();
        assertEquals(2, inbox.adapter.getCount());
        // Back on the two-case list the footer is removed, since there is no further page.
        assertEquals(0, list.getFooterViewsCount());

        click(list, 1);
        Intent notes = shadowOf(activity).getNextStartedActivity();
        assertEquals(CaseNotesActivity.class.getName(), notes.getComponent().getClassName());
        // Row 1's case id, 103, and the patient's name and procedure go to the notes screen as
        // extras.
        assertEquals(103, notes.getIntExtra("id", 0));
        assertEquals("Linda Nguyen", notes.getStringExtra("patientName"));
        assertEquals("Total Knee Replacement", notes.getStringExtra("patientProcedure"));
    }

    @Test
    public void patientsListPagesAndSearchFiltersIt() {
        logInAndOpen("dr.smith", "Knee#Recovery1");
        click(drawerList(), 2);
        CasesFragment cases = (CasesFragment) shown();
        assertEquals("Patients", activity.getSupportActionBar().getTitle().toString());
        // Row 2 opens the patients fragment, which sets the title and marks its row.
        assertEquals(2, drawerList().getCheckedItemPosition());
        assertEquals(20, cases.adapter.getCount());
        assertEquals(1, cases.mListView.getFooterViewsCount());

        // Scrolling near the end loads the second page and drops the footer.
        cases.mListView.setSelection(19);
        // Selecting row 19, the last of the first 20, counts as near the end. The 5 remaining
        // cases arrive, and with none left the footer is removed.
        shadowOf(getMainLooper()).idle();
        assertEquals(25, cases.adapter.getCount());
        assertEquals(0, cases.mListView.getFooterViewsCount());

        // Submitting the search puts in a new fragment holding the term, which is why the fragment
        // is looked up again below.
        activity.searchView.setQuery("lopez", true);
        shadowOf(getMainLooper()).idle();
        cases = (CasesFragment) shown();
        assertEquals("lopez", cases.searchTerm);
        // One patient matches the term; tapping that row opens the notes for case 101.
        assertEquals(1, cases.adapter.getCount());
        click(cases.mListView, 0);
        Intent notes = shadowOf(activity).getNextStartedActivity();
        assertEquals(101, notes.getIntExtra("id", 0));
        assertEquals("Maria Lopez", notes.getStringExtra("patientName"));
    }

    @Test
    public void aFailedLoadEndsTheSpinnersAndSaysSo() {
        logInAndOpen("dr.smith", "Knee#Recovery1");
        InboxFragment inbox = (InboxFragment) shown();
        // With the server stopped, the next load fails at the connection.
        server.stop();
        inbox.mSwitchCompat.setChecked(true);
        shadowOf(getMainLooper()).idle();
        // On failure both the progress view and the swipe spinner must be cleared, and a toast
        // shows the generic unknown_error text.
        assertEquals(View.GONE, inbox.mProgressView.getVisibility());
        assertFalse(inbox.mSwipeRefreshLayout.isRefreshing());
        assertEquals(activity.getString(R.string.unknown_error), ShadowToast.getTextOfLatestToast());

        // Clearing the toasts makes the next check see only the message from the patients list.
        ShadowToast.reset();
        click(drawerList(), 2);
        CasesFragment cases = (CasesFragment) shown();
        assertEquals(View.GONE, cases.mProgressView.getVisibility());
        assertFalse(cases.mSwipeRefreshLayout.isRefreshing());
        assertEquals(activity.getString(R.string.unknown_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logOutClearsTheSessionAndTheNextLaunchAsksToLogIn() {
        logInAndOpen("dr.smith", "Knee#Recovery1");

        // A logout the server refuses (its session is already gone) leaves the user here.
        ApiClient.getApiService().logout("");
        // The task is run directly, without the confirm dialog, after the session was already
        // ended through the API. Its refusal path shows unknown_error and keeps the activity.
        activity.new LogoutTask().execute();
        shadowOf(getMainLooper()).idle();
        assertEquals(activity.getString(R.string.unknown_error), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Logging in again gives the server a live session for the real logout below.
        assertTrue(ApiClient.getApiService().login("dr.smith", "Knee#Recovery1").getStatus());

        activity.findViewById(R.id.log_out_layout).performClick();
        // The log-out row first asks for confirmation, and the positive button starts the logout.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(activity.isFinishing());
        // The login_status key is removed, no cookies remain for the server, and the login screen
        // starts a fresh task.
        assertFalse(activity.preferences.contains(activity.getString(R.string.login_status)));
        assertTrue(ApiClient.getCookieJar().loadForRequest(HttpUrl.get(server.url())).isEmpty());

        // A new splash screen then finds no stored login and sends the user to LoginActivity.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
