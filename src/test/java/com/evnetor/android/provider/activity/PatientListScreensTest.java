/*
 * Robolectric tests for three list screens of seed case 101: outcomes by form and timepoint,
 * videos watched by program phase, and today's to-do items. Each test opens a screen with the
 * profile screen's extras and lets the load finish. It then builds rows straight from the adapter
 * and reads their text views and colours. The restart test swaps the AsyncTask executor for a
 * queue, which lets it choose when the reload's background work runs. It checks the list only
 * after the main looper drains.
 */
package com.evnetor.android.provider.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evnetor.android.provider.R;
import com.evnetor.android.provider.api.ApiClient;
import com.evnetor.android.provider.application.ForceApp;
import com.evnetor.android.provider.testing.AppTestCase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.model.profile.AssessmentItem;

/** Outcomes, videos watched and the to-do list of case 101, each loaded from the backend. */
public class PatientListScreensTest extends AppTestCase {

    @Before
    public void logIn() {
        // Background tasks run inline by default; the restart test replaces this executor with its
        // own queue.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        assertTrue(ApiClient.getApiService().login("dr.smith", "Knee#Recovery1").getStatus());
    }

    /** Opened with the extras PatientDetailActivity passes. */
    private <T extends Activity> T open(Class<T> screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("id", 101)
                .putExtra("patientName", "Maria Lopez").putExtra("patientProcedure", "Total Knee Replacement");
        // setup() runs create, start and resume, and the idle that follows delivers the loaded
        // data to the list.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private static View row(ListView list, int position) {
        // Passing no convertView makes the adapter build a fresh row, so the test does not depend
        // on which rows the ListView has laid out.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(LinearLayout group, int index) {
        // The labels and scores groups are parallel: child i of one pairs with child i of the
        // other.
        return ((TextView) group.getChildAt(index)).getText().toString();
    }

    @Test
    public void outcomesGroupTimepointsByFormAndExplainTheScore() {
        PatientOutcomesActivity activity = open(PatientOutcomesActivity.class);
        assertEquals(2, activity.mListView.getAdapter().getCount());
        View koos = row(activity.mListView, 0);
        assertEquals("KOOS JR", text(koos, R.id.listitem_name));
        LinearLayout labels = koos.findViewById(R.id.listitem_group_names), scores = koos.findViewById(R.id.listitem_group_scores);
        assertEquals("Pre-op", text(labels, 0));
        // A score reads as the raw score followed by its percentage in brackets.
        assertEquals("14 (61%)", text(scores, 0));
        assertEquals("6 Weeks", text(labels, 1));
        // A timepoint without a result shows a text in place of the score.
        assertEquals("Not Available Yet", text(scores, 1));
        assertEquals("PROMIS-10", text(row(activity.mListView, 1), R.id.listitem_name));

        // The row's icon opens a dialog that explains the score format shown above.
        koos.findViewById(R.id.listitem_icon).performClick();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Raw Score (Contoso Score %)", message.getText().toString());
    }

    @Test
    public void outcomesReloadedOnARestartReachTheListOnlyWhenDone() {
        // Only the case id is passed; this test does not read the name or procedure extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PatientOutcomesActivity.class).putExtra("id", 101);
        // The controller is kept so the test can drive the activity through a full stop and
        // restart.
        ActivityController<PatientOutcomesActivity> controller = Robolectric.buildActivity(PatientOutcomesActivity.class, intent).setup();
        shadowOf(getMainLooper()).idle();
        PatientOutcomesActivity activity = controller.get();
        assertEquals(2, activity.mListView.getCount());

        // The case now holds only its first form; the reload runs while the list shows both rows.
        List<AssessmentItem> results = ForceApp.caseInfo.getResults();
        // getFormId returns a boxed Integer, so the filter compares with equals; == would compare
        // object identity.
        Integer firstForm = results.get(0).getFormId();
        // The results list from ForceApp.caseInfo is filtered in place, so every result of another
        // form is dropped.
        results.removeIf(item -> !item.getFormId().equals(firstForm));
        List<Runnable> worker = new ArrayList<>();
        // From here, background work is queued instead of run, so the reload started by the
        // restart waits until the test runs it.
        ShadowPausedAsyncTask.overrideExecutor(worker::add);
        // Stopping and restarting the activity triggers the reload of the outcomes.
        controller.pause().stop().restart().start().resume();
        // Running the queued work only finishes the background part; its result is still posted to
        // the main looper.
        worker.forEach(Runnable::run);
        // The list lays out again while the task's result waits for the main thread.
        activity.mListView.layout(0, 0, activity.mListView.getWidth() + 1, activity.mListView.getHeight() + 1);
        shadowOf(getMainLooper()).idle();
        // After the looper drains, the delivered result leaves one row, one per form.
        assertEquals(1, activity.mListView.getCount());
    }

    @Test
    public void videosListCareInstructionsAndTheActivePhasesExercises() {
        PatientVideosWatchedActivity activity = open(PatientVideosWatchedActivity.class);
        View care = row(activity.mListView, 0), daily = row(activity.mListView, 1);
        assertEquals("Care Instructions", text(care, R.id.listitem_name));
        LinearLayout lessons = care.findViewById(R.id.listitem_videos);
        assertEquals(4, lessons.getChildCount());
        assertEquals("Preparing Your Home", text(lessons.getChildAt(0), R.id.listitem_name_sub));
        // The expected view date is 15 days of milliseconds before now, in MM/dd/yyyy.
        String viewed = new SimpleDateFormat("MM/dd/yyyy").format(new Date(System.currentTimeMillis() - 15 * 86400000L));
        // The regex strips only a leading zero, so a month of 03 becomes 3 while a zero-padded day
        // keeps its zero.
        assertEquals(viewed.replaceAll("^0", ""), text(lessons.getChildAt(0), R.id.listitem_date_sub));
        TextView notViewed = lessons.getChildAt(2).findViewById(R.id.listitem_date_sub);
        assertEquals("Not Viewed Yet", notViewed.getText().toString());
        // A lesson not yet viewed has its date text drawn in red.
        assertEquals(ContextCompat.getColor(activity, R.color.color_red), notViewed.getCurrentTextColor());

        assertEquals("Daily Exercises", text(daily, R.id.listitem_name));
        LinearLayout exercises = daily.findViewById(R.id.listitem_videos);
        // Only the active phase's two exercises are listed under Daily Exercises.
        assertEquals(2, exercises.getChildCount());
        assertEquals("Heel Slides", text(exercises.getChildAt(0), R.id.listitem_name_sub));
    }

    @Test
    public void todoListShowsEachItemsIconAndCompletion() {
        PatientTodoListActivity activity = open(PatientTodoListActivity.class);
        assertEquals("To-Do List Completion (Today)", activity.getSupportActionBar().getTitle());
        assertEquals(3, activity.mListView.getAdapter().getCount());
        View pain = row(activity.mListView, 0), video = row(activity.mListView, 1), exercises = row(activity.mListView, 2);
        assertEquals("Record your pain level", text(pain, R.id.listitem_name));
        assertEquals("Once a day", text(pain, R.id.listitem_details));
        assertEquals("Complete", text(pain, R.id.listitem_meta));
        // The icon is a glyph string resource, chosen per item type and compared by its text.
        assertEquals(activity.getString(R.string.glyphicon_cardio), text(pain, R.id.listitem_icon));
        TextView incomplete = video.findViewById(R.id.listitem_meta);
        assertEquals("Incomplete", incomplete.getText().toString());
        // An incomplete item's status is drawn in white.
        assertEquals(ContextCompat.getColor(activity, R.color.color_white), incomplete.getCurrentTextColor());
        assertEquals(activity.getString(R.string.glyphicon_film), text(video, R.id.listitem_icon));
        assertEquals(activity.getString(R.string.glyphicon_show_thumbnails_with_lines), text(exercises, R.id.listitem_icon));
    }
}
