/*
 * Exercises the case-notes screen end to end against the test server. open() logs in, loads the
 * provider data, starts CaseNotesActivity for a case id and takes the CaseNotesFragment from
 * R.id.container. The tests then drive the fragment's views: the send bar, camera, case log, phone
 * call, review bar, templates and mentions. They check both what the list draws, through rows(),
 * and what the server stored, through stored() and lastStored(), which read the server's JSON
 * store directly. AsyncTasks run inline by default, and after each click the main looper is idled
 * so posted results reach the list before the assertions.
 */
package com.evnetor.android.provider.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evnetor.android.provider.R;
import com.evnetor.android.provider.activity.CaseNotesActivity;
import com.evnetor.android.provider.activity.PatientDetailActivity;
import com.evnetor.android.provider.api.ApiClient;
import com.evnetor.android.provider.testing.AppTestCase;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CaseNotesFragmentTest extends AppTestCase {

    private CaseNotesActivity activity;
    private CaseNotesFragment fragment;

    @Before
    public void runTasksInline() {
        // Runs each AsyncTask's background part on the calling thread; one test swaps in a
        // queueing executor to split the background and result halves apart.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Logs in as the seed surgeon, loads the provider data as login does, then opens the case as the lists do. */
    private void open(int caseId) throws Exception {
        ApiClient.getApiService().login("dr.smith", "Knee#Recovery1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaseNotesActivity.class)
                .putExtra("id", caseId).putExtra("patientName", "Patient").putExtra("patientProcedure", "Procedure");
        ActivityController<CaseNotesActivity> controller = Robolectric.buildActivity(CaseNotesActivity.class, intent);
        // loadProviderData is called on the activity before setup(), so the provider data is in
        // place when onCreate and the fragment read it.
        controller.get().loadProviderData();
        activity = controller.setup().get();
        // Idling runs what setup() posted, including the case load, before the fragment's list is
        // inspected.
        shadowOf(getMainLooper()).idle();
        fragment = (CaseNotesFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Title (alerts) and body of every row, oldest first as drawn. */
    private List<String> rows() {
        List<String> texts = new ArrayList<>();
        ListView list = fragment.mCaseNotesListView;
        // Asking the adapter for each view directly, with no convertView, gets every row whatever
        // the ListView has laid out on screen.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView title = row.findViewById(R.id.listitem_title);
            // A row without a listitem_title view contributes only its body, while alert rows read
            // as "title: body", as the Pain-alert row in the first test shows.
            texts.add((title != null ? title.getText() + ": " : "") + ((TextView) row.findViewById(R.id.listitem_body)).getText());
        }
        return texts;
    }

    private List<JsonObject> stored(int caseId) {
        // Returns the case's stored notes in insertion order, so index 7 in
        // caseLogsAndPhoneCallLogsAreStored is the first note that test adds. An unknown id fails
        // the test with AssertionError.
        for (JsonElement c : server.store.getAsJsonArray("cases")) {
            if (c.getAsJsonObject().get("id").getAsInt() == caseId) {
                List<JsonObject> notes = new ArrayList<>();
                c.getAsJsonObject().getAsJsonArray("notes").forEach(n -> notes.add(n.getAsJsonObject()));
                return notes;
            }
        }
        throw new AssertionError("no case " + caseId);
    }

    private JsonObject lastStored(int caseId) {
        List<JsonObject> notes = stored(caseId);
        // Fails with IndexOutOfBoundsException if the case has no notes, so it is called only
        // after a note has been added.
        return notes.get(notes.size() - 1);
    }

    private AlertDialog dialog() {
        // Casts to the androidx AlertDialog, whose getButton and getListView the tests use to
        // answer the fragment's dialogs.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void openingACaseListsItsMessagesAlertsAndLogsAndMarksItReadAndViewed() throws Exception {
        open(101);
        List<String> rows = rows();
        // Case 101 shows seven rows: messages, a case log at index 3, an alert with a two-line
        // body at index 5, and the patient's latest message last.
        assertEquals(7, rows.size());
        assertEquals("Hi Maria, how is your knee feeling today?", rows.get(0));
        assertEquals("Called to confirm the PT schedule.", rows.get(3));
        assertEquals("Patient triggered Pain alert: Pain level 8 reported.\nThe threshold is 7.", rows.get(5));
        assertEquals("My knee is swollen this morning, is that normal?", rows.get(6));
        assertEquals(View.VISIBLE, fragment.mReviewBarView.getVisibility());
        // The review bar text counts the unreviewed items by kind and is compared exactly,
        // trailing space included.
        assertEquals("Mark as reviewed: 1 alert 1 message 1 tri@ge ", fragment.mReviewBarTextView.getText().toString());
        assertEquals(1, (int) fragment.currentMode);

        JsonObject kase = server.store.getAsJsonArray("cases").get(0).getAsJsonObject();
        // Opening the case writes to the server: provider id 1 joins read_by and gets an entry
        // under seen.
        assertTrue(kase.getAsJsonArray("read_by").contains(new JsonPrimitive(1)));
        assertTrue(kase.getAsJsonObject("seen").has("1"));

        shadowOf(activity).clickMenuItem(R.id.action_info);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(PatientDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(101, detail.getIntExtra("id", 0));
        // The detail intent carries the case id and, under "from", the name of the launching
        // class.
        assertEquals(CaseNotesActivity.class.getName(), detail.getStringExtra("from"));
    }

    @Test
    public void aTextMessageIsStoredAndShownAndAnEmptyOneIsRefused() throws Exception {
        open(101);
        int storedBefore = stored(101).size();
        // A whitespace-only message must leave both the server store and the list unchanged.
        fragment.mSendText.setText("   ");
        fragment.mSendLayout.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(storedBefore, stored(101).size());
        assertEquals(7, rows().size());

        fragment.mSendText.setText("Swelling is normal, keep icing.");
        fragment.mSendLayout.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("Swelling is normal, keep icing.", stored(101).get(storedBefore).get("body").getAsString());
        // The message reviewed the case, which the list shows after it.
        List<String> rows = rows();
        assertEquals("Swelling is normal, keep icing.", rows.get(7));
        // Sending a message also reviews the case, so the server appends a review note that the
        // list shows right after the message. The composer is cleared afterwards.
        assertEquals("Case was reviewed with a Case Note by Emily Smith", rows.get(8));
        assertEquals("", fragment.mSendText.getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPhotoFromTheCameraIsShrunkAndUploaded() throws Exception {
        open(101);
        // The write permission and an activity answering ACTION_IMAGE_CAPTURE are set up so that
        // the camera path can start a capture.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);

        fragment.mCameraLayout.performClick();
        // The camera click shows a confirmation dialog first, and its positive button starts the
        // capture.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        // The capture is started for a result with request code 42. Its EXTRA_OUTPUT is a
        // FileProvider content URI whose path ends in the file named by fragment.photoPath.
        assertEquals(42, capture.requestCode);
        File photo = new File(fragment.photoPath);
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.evnetor.android.provider.fileprovider", output.getAuthority());
        assertTrue(output.getPath().endsWith("/" + photo.getName()));

        // The camera app writes its picture to the file.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 2000 by 1600 JPEG is written to that file before the result arrives, as the camera
            // app would write its picture.
            Bitmap.createBitmap(2000, 1600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Delivering RESULT_OK for the capture intent triggers the fragment's resize and upload.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
        shadowOf(getMainLooper()).idle();

        JsonObject sent = stored(101).stream().filter(n -> n.has("image_size")).findFirst().get();
        // The stored image_size equals the file's length after the fragment rewrote it, so the
        // uploaded file is the shrunk one.
        assertEquals(photo.length(), sent.get("image_size").getAsLong());
        // Decoded with inSampleSize 5 and saved again, so the upload is a fifth per side.
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photo.getPath(), size);
        // With inSampleSize 5, the width is 2000 / 5 = 400 and the height is 1600 / 5 = 320.
        assertEquals(400, size.outWidth);
        assertEquals(320, size.outHeight);
        // photoPath is cleared after the upload, so a later text is not sent as a photo.
        assertNull(fragment.photoPath);

        // A camera closed without a picture leaves the next message plain text.
        fragment.mCameraLayout.performClick();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // After RESULT_CANCELED no photo may be pending: the next send shows no image-uploading
        // row, and its stored note has no image_size.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        fragment.mSendText.setText("Use the brace at night.");
        fragment.mSendLayout.performClick();
        // Checked before idling, when an image upload would already have put its placeholder row
        // in the list.
        assertFalse(rows().contains("Image uploading. Please wait..."));
        shadowOf(getMainLooper()).idle();
        JsonObject text = stored(101).stream().filter(n -> n.has("body") && n.get("body").getAsString().equals("Use the brace at night.")).findFirst().get();
        assertFalse(text.has("image_size"));
    }

    @Test
    public void caseLogsAndPhoneCallLogsAreStored() throws Exception {
        open(101);
        // The case-log button switches the composer so that the next send stores a note with
        // method 2 under "note" rather than a message body.
        fragment.mCaseLogLayout.performClick();
        fragment.mSendText.setText("Spoke with the PT office.");
        fragment.mSendLayout.performClick();
        shadowOf(getMainLooper()).idle();
        JsonObject log = stored(101).get(7);
        assertEquals("Spoke with the PT office.", log.get("note").getAsString());
        assertEquals(2, log.get("method").getAsInt());
        assertEquals("Spoke with the PT office.", rows().get(7));

        fragment.mPhoneCallLayout.performClick();
        // The first entry of the phone-call dialog stores a method-3 log with fixed text. The
        // composer then switches to mode 1, prefilled with a call-back message using the patient's
        // full name.
        dialog().getListView().performItemClick(null, 0, 0);
        shadowOf(getMainLooper()).idle();
        JsonObject call = lastStored(101);
        assertEquals("Called the patient.", call.get("note").getAsString());
        assertEquals(3, call.get("method").getAsInt());
        // Then the composer offers the phone-call message to the patient.
        assertEquals(1, (int) fragment.currentMode);
        assertEquals("Hi Maria Lopez, I just tried to call you. Please call the clinic back when you can.",
                fragment.mSendText.getText().toString());
    }

    @Test
    public void reviewingMarksTheCaseReviewed() throws Exception {
        open(101);
        // Clicking the review bar posts a review. Afterwards the server reports zero unreviewed
        // alerts and messages and no triaged provider ids, and the list ends with the review note.
        fragment.mReviewBarView.performClick();
        shadowOf(getMainLooper()).idle();
        List<String> rows = rows();
        assertEquals("Case was reviewed by Emily Smith", rows.get(rows.size() - 1));
        assertEquals(0, (int) ApiClient.getApiService().listCaseNotes(101, 20, 0).getUnreviewedAlertCount());
        assertEquals(0, (int) ApiClient.getApiService().listCaseNotes(101, 20, 0).getUnreviewedMessageCount());
        assertEquals(0, ApiClient.getApiService().listCaseNotes(101, 20, 0).getTriagedProviderIds().size());
    }

    @Test
    public void aReviewOrCaseLogTheServerNeverGetsIsNotShownAsDone() throws Exception {
        open(101);
        // With the server stopped, both calls fail: the list keeps its seven rows and an
        // unknown_error toast shows, so a row appears only after the server accepts it.
        server.stop();
        fragment.mReviewBarView.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(7, rows().size());
        assertEquals(activity.getString(R.string.unknown_error), ShadowToast.getTextOfLatestToast());

        // Resetting the toasts means the second check cannot pass on the first toast.
        ShadowToast.reset();
        fragment.mCaseLogLayout.performClick();
        fragment.mSendText.setText("Spoke with the PT office.");
        fragment.mSendLayout.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(7, rows().size());
        assertEquals(activity.getString(R.string.unknown_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aReloadReachesTheListOnlyWhenItIsDone() throws Exception {
        open(101);
        // A case log added straight through the API makes the reload's result differ from the list
        // already on screen.
        ApiClient.getApiService().createCaseLog(101, "Spoke with the PT office.", 2);
        List<Runnable> worker = new ArrayList<>();
        // Queueing the background part lets doInBackground run now, while onPostExecute stays
        // posted to the main looper.
        ShadowPausedAsyncTask.overrideExecutor(worker::add);
        fragment.new LoadCaseTask().execute((Void) null);
        worker.forEach(Runnable::run);
        // The list lays out again while the reload's result waits for the main thread.
        ListView list = fragment.mCaseNotesListView;
        // Forces a new layout between the two halves, while the old data is still in the adapter.
        // The final count must then match the server's first page of 20 notes.
        list.layout(0, 0, list.getWidth() + 1, list.getHeight() + 1);
        shadowOf(getMainLooper()).idle();
        assertEquals(ApiClient.getApiService().listCaseNotes(101, 20, 0).getCaseNotes().size(), rows().size());
    }

    @Test
    public void templatesAndMentionsFillTheComposer() throws Exception {
        open(101);
        fragment.mMessageTemplateLayout.performClick();
        // The user's own templates without the reserved ones, then the organization's.
        assertEquals(3, dialog().getListView().getAdapter().getCount());
        dialog().getListView().performItemClick(null, 1, 1);
        assertEquals("Hi Maria, remember to do your exercises today.", fragment.mSendText.getText().toString());

        fragment.mSendText.setText("Please check @e");
        // Typing @ and a prefix filters the mention list to matching providers. Clicking one
        // replaces the typed prefix with the handle and a trailing space.
        assertEquals(1, fragment.mTriageListView.getAdapter().getCount());
        fragment.mTriageListView.getAdapter().getView(0, null, fragment.mTriageListView).performClick();
        assertEquals("Please check @esmith ", fragment.mSendText.getText().toString());

        // A provider who unsubscribed is not mentioned.
        fragment.mSendText.setText("Also @kp");
        fragment.mTriageListView.getAdapter().getView(0, null, fragment.mTriageListView).performClick();
        // An unsubscribed provider is refused with a toast, and the text stays as typed.
        assertEquals("This provider has unsubscribed from @ emails.", ShadowToast.getTextOfLatestToast());
        assertEquals("Also @kp", fragment.mSendText.getText().toString());
    }

    @Test
    public void messagingIsBlockedForAPatientWithoutInternet() throws Exception {
        open(102);
        // Case 102's patient has no internet, so the fragment opens in mode 2 with the case-note
        // hint and a toast. Tapping the message button shows the disabled-feature dialog, and the
        // mode stays 2.
        assertEquals(2, (int) fragment.currentMode);
        assertEquals(activity.getString(R.string.send_case_note_hint), fragment.mSendText.getHint().toString());
        assertEquals(activity.getString(R.string.message_feature_disabled), ShadowToast.getTextOfLatestToast());

        fragment.mMessageLayout.performClick();
        assertEquals(activity.getString(R.string.message_feature_disabled),
                ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals(2, (int) fragment.currentMode);
    }
}
