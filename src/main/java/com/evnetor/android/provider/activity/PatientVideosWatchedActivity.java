/*
 * Shows which videos a patient has viewed, in two fixed rows. "Care Instructions" lists the case's
 * assignments, and "Daily Exercises" lists the prescriptions of the last active phase. onCreate
 * reads the patient id and procedure name, sets up the toolbar and attaches an adapter over
 * sectionNames, with a freshly constructed Program as the placeholder case. Each onStart runs
 * LoadVideosTask, which takes the case from forceApp.getCase(). If that throws, the task fetches
 * the case from ApiClient and caches it in ForceApp.caseInfo, and success triggers
 * notifyDataSetChanged. Each video line shows its viewed date, or "Not Viewed Yet" in red.
 */
package com.evnetor.android.provider.activity;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import timber.log.Timber;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnetor.android.provider.R;
import com.evnetor.android.provider.api.ApiClient;
import com.evnetor.android.provider.application.ForceApp;

import app.model.profile.Exercise;
import app.model.profile.Lesson;
import app.model.profile.Phase;
import app.model.profile.Program;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

/**
 * Patient Videos Watched
 */
public class PatientVideosWatchedActivity extends BaseActivity {

    /**
     * Case whose assignments and phases fill both rows; the load task replaces it with the cached
     * or fetched case.
     */
    private Program patientCase;

    /**
     * Kept so onStop can cancel a load still running when the activity leaves the foreground.
     */
    private LoadVideosTask loadTask;

    @BindView(R.id.listview)
    ListView mListView;
    @BindView(R.id.content)
    View mContentView;
    @BindView(R.id.progress)
    View mProgressView;

    private VideosAdapter adapter;

    private Integer patientId;
    private String procedureName;

    void showLoading(boolean show) {
        mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
        mContentView.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * Row labels; the adapter's count comes from this list, and the position (0 or not) decides
     * which part of the case a row shows, so order matters.
     */
    private List<String> sectionNames;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_patient_videos_watched);
        ButterKnife.bind(this, getWindow().getDecorView());
        final Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }

        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);

        patientId = 0;
        procedureName = "";
        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            patientId = bundle.getInt("id");
            // getString returns null for a missing key, so the subtitle can be null even when
            // extras exist.
            procedureName = bundle.getString("patientProcedure");
        }
        getSupportActionBar().setTitle("Videos Watched");
        getSupportActionBar().setSubtitle(procedureName);

        patientCase = new Program();

        sectionNames = Arrays.asList("Care Instructions", "Daily Exercises");

        adapter = new VideosAdapter(this);
        mListView.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The Up arrow closes the screen with a fade transition.
                finish();
                overridePendingTransition(android.R.anim.fade_in,
                        android.R.anim.fade_out);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A fresh task each start, since an AsyncTask runs only once; the case is reloaded
        // whenever the screen becomes visible.
        loadTask = new LoadVideosTask();
        loadTask.execute((Void) null);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling a running task routes completion to onCancelled, which only hides the
        // spinner.
        if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
            loadTask.cancel(true);
        }
    }

    /**
     * Adapter with one row per section name; rows are disabled, so the list is display-only.
     */
    private class VideosAdapter extends BaseAdapter {

        private Context context;

        public VideosAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return sectionNames.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean isEnabled(int position) {
            return false;
        }

        /**
         * Inflates a new row on each call. Position 0 adds one sub-line per assignment, and any
         * other position adds one per prescription of the active phase.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            final LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View elementView = inflater.inflate(
                    R.layout.list_item_videos_watched, parent,
                    false);

            final String sectionName = sectionNames.get(position);
            if (position == 0) {
                final TextView textViewCategory = (TextView) elementView.findViewById(R.id.listitem_name);
                textViewCategory.setText(sectionName);

                final LinearLayout videosList = (LinearLayout) elementView.findViewById(R.id.listitem_videos);
                // Each lesson gets its own inflated sub-view appended to the row's listitem_videos
                // container.
                for (Lesson lesson : patientCase.getAssignments()) {
                    final View subElementView = inflater.inflate(
                            R.layout.list_item_videos_watched_sub_elem, parent,
                            false);

                    final TextView textViewName = (TextView) subElementView.findViewById(R.id.listitem_name_sub);
                    textViewName.setText(lesson.getName());

                    final TextView textViewDate = (TextView) subElementView.findViewById(R.id.listitem_date_sub);
                    // Formats as MM/dd/yyyy and then strips only a leading zero of the whole
                    // string. A month like 03 becomes 3, while a day like 07 keeps its zero.
                    final String timeDate = (lesson.getViewedDate() != null) ?
                            new SimpleDateFormat("MM/dd/yyyy").format(lesson.getViewedDate()).replaceAll("^0", "") :
                            "Not Viewed Yet";
                    textViewDate.setText(timeDate);
                    // The text appearance is applied before the red colour, so the colour set
                    // below overrides the style's colour.
                    textViewDate.setTextAppearance(R.style.patient_videos_watched_text);

                    // Unviewed lines are detected by comparing against the placeholder text, so
                    // this literal must match the one assigned above.
                    if (timeDate.equals("Not Viewed Yet")) {
                        textViewDate.setTextColor(ContextCompat.getColor(PatientVideosWatchedActivity.this,
                                R.color.color_red));
                    }

                    videosList.addView(subElementView);
                }
            } else {
                final TextView textViewCategory = (TextView) elementView.findViewById(R.id.listitem_name);
                textViewCategory.setText(sectionName);

                // Last active phase wins
                Phase phase = null;
                for (Phase p : patientCase.getPhases()) {
                    if (p.getIsActive()) {
                        phase = p;
                    }
                }
                final LinearLayout videosList = (LinearLayout) elementView.findViewById(R.id.listitem_videos);
                // With no active phase, the row shows only its heading and an empty container.
                if (phase != null) {
                    for (Exercise exercise : phase.getPrescriptions()) {
                        final View subElementView = inflater.inflate(
                                R.layout.list_item_videos_watched_sub_elem, parent,
                                false);

                        final TextView textViewName = (TextView) subElementView.findViewById(R.id.listitem_name_sub);
                        textViewName.setText(exercise.getName());

                        final TextView textViewDate = (TextView) subElementView.findViewById(R.id.listitem_date_sub);
                        // Same date formatting as for lessons: MM/dd/yyyy with a leading zero of
                        // the month removed, or the placeholder when no date exists.
                        final String timeDate = (exercise.getViewedDate() != null) ?
                                new SimpleDateFormat("MM/dd/yyyy").format(exercise.getViewedDate()).replaceAll("^0", "") :
                                "Not Viewed Yet";
                        textViewDate.setText(timeDate);
                        textViewDate.setTextAppearance(R.style.patient_videos_watched_text);

                        // The red marking relies on the placeholder literal matching the one
                        // assigned above.
                        if (timeDate.equals("Not Viewed Yet")) {
                            textViewDate.setTextColor(ContextCompat.getColor(PatientVideosWatchedActivity.this,
                                    R.color.color_red));
                        }

                        videosList.addView(subElementView);
                    }
                }
            }

            return elementView;
        }
    }

    private class LoadVideosTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            showLoading(true);
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // Tracks whether patientCase has been set, first from the app's cache and then from
            // the API.
            Boolean ok = true;
            try {
                // Any exception here switches to the API fetch below.
                patientCase = forceApp.getCase();
            } catch (Exception e) {
                Timber.e(e);
                ok = false;
            }

            // Nothing cached: fetch the case from the API
            if (!ok) {
                try {
                    final Program fetchedCase = ApiClient.getApiService()
                            .getCase(patientId);

                    // Caching the fetched case lets later getCase calls succeed without another
                    // network request.
                    ForceApp.caseInfo = fetchedCase;
                    patientCase = fetchedCase;
                    ok = true;
                } catch (Exception e) {
                    Timber.e(e);
                    ok = false;
                }
            }

            // Reassigned to the same two labels, so the row count stays at two.
            sectionNames = Arrays.asList("Care Instructions", "Daily Exercises");

            return ok;
        }

        @Override
        protected void onPostExecute(final Boolean result) {
            // On failure the adapter keeps showing the previous case, and the spinner is still
            // hidden.
            if (result) {
                adapter.notifyDataSetChanged();
            }
            showLoading(false);
        }

        @Override
        protected void onCancelled() {
            // A cancelled load only hides the spinner; the list is not refreshed.
            showLoading(false);
        }
    }
}
