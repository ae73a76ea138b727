/*
 * Shows a case's outcome assessments as a list that does not respond to row clicks, with one row
 * per assessment form and a time label and a status text for each result of that form. onStart
 * launches LoadOutcomesTask, which on a worker thread loads the case from the app's cached case
 * or, if that throws, from the API. The task then groups the case's results by form id and hands
 * the grouped list back on the UI thread. onPostExecute swaps that list into outcomeItems, which
 * OutcomesAdapter reads directly, and refreshes the ListView. The two static helpers turn each
 * assessment's day offset and dates into the label and status strings that the adapter prints and
 * colours.
 */
package com.evnetor.android.provider.activity;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import timber.log.Timber;
import android.content.Context;
import android.graphics.Typeface;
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

import androidx.appcompat.app.AlertDialog;

import com.evnetor.android.provider.R;
import com.evnetor.android.provider.api.ApiClient;
import com.evnetor.android.provider.application.ForceApp;

import app.model.profile.AssessmentItem;
import app.model.profile.Program;
import app.ui.listeners.NoOpDialogListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PatientOutcomesActivity extends BaseActivity {
    // ui references
    @BindView(R.id.progress)
    public View mProgressView;
    @BindView(R.id.content)
    public View mContentView;
    @BindView(R.id.listview)
    public ListView mListView;

    // local data
    public Integer caseId;
    /**
     * Shown as the toolbar subtitle; it stays empty when no extras were passed, and is null when
     * extras exist without this key.
     */
    public String patientProcedure;

    // instance data
    public Program caseData;
    /**
     * Shared with OutcomesAdapter, which reads it on every getCount and getView call; it is
     * reassigned only on the UI thread in onPostExecute.
     */
    public List<OutcomeItem> outcomeItems;
    public OutcomesAdapter adapter;

    // async task
    public LoadOutcomesTask loadTask;

    /**
     * Switches between the spinner and the list: true hides the content, false shows it. Called
     * from the task's pre-execute, post-execute and cancel callbacks.
     */
    public void showLoading(final boolean show) {
        mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
        mContentView.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_outcomes);

        // Binds the @BindView fields against the window's decor view, so setContentView must come
        // first or the required ids would not be found.
        ButterKnife.bind(this, getWindow().getDecorView());

        Toolbar tb = (Toolbar) findViewById(R.id.toolbar);
        if (tb != null) {
            setSupportActionBar(tb);
        }

        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowHomeEnabled(true);

        // fetch parameters passed into this Activity
        caseId = 0;
        patientProcedure = "";
        // The defaults hold when the activity starts without extras. Bundle.getInt also returns 0
        // for a missing id key, and 0 is then the id passed to the API fallback.
        Bundle params = getIntent().getExtras();
        if (params != null) {
            caseId = params.getInt("id");
            patientProcedure = params.getString("patientProcedure");
        }
        getSupportActionBar().setTitle("Outcomes");
        getSupportActionBar().setSubtitle(patientProcedure);

        // prepare other data objects
        caseData     = new Program();
        // Starts empty so the adapter reports zero rows until the first load completes.
        outcomeItems = new ArrayList<>();
        adapter      = new OutcomesAdapter(this);

        // bind the adapter to the ListView
        mListView.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // Up closes the screen with a fade instead of the default transition;
                // overridePendingTransition must follow finish to apply to this exit.
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;

            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    public void onStart() {
        super.onStart();

        // kick off a task to prepare the activity
        loadTask = new LoadOutcomesTask();
        // A new task is created on each start because an AsyncTask instance can execute only once,
        // so returning to the screen reloads the data.
        loadTask.execute((Void) null);
    }

    @Override
    public void onStop() {
        super.onStop();

        // cancel any pending requests
        if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
            // Only a RUNNING task is cancelled. cancel(true) may interrupt the worker, and
            // onCancelled then hides the spinner instead of onPostExecute updating the list.
            loadTask.cancel(true);
        }
    }




    /**
     * One row of the list: the first assessment seen for a form id, plus two parallel lists in
     * which index i of timeLabels and index i of scoreTexts describe the same result.
     */
    public class OutcomeItem {
        public AssessmentItem  outcome;
        public List<String>    timeLabels;
        public List<String>    scoreTexts;

        /**
         * Only code in this activity can create rows, and both lists start empty.
         */
        private OutcomeItem() {
            timeLabels = new ArrayList<>();
            scoreTexts = new ArrayList<>();
        }
    }




    public class LoadOutcomesTask extends AsyncTask<Void, Void, Boolean> {
        // Built on the worker thread and handed to the adapter in onPostExecute.
        public List<OutcomeItem> builtItems;

        @Override
        public void onPreExecute() {
            showLoading(true);
        }

        /**
         * Runs off the UI thread. The cached case is tried first, and the API is called only if
         * that throws; the API result is then stored in forceApp.caseInfo. success ends false only
         * when both attempts threw. In that case caseData keeps whatever it held before, so the
         * grouping below still runs on that earlier data and onPostExecute discards the result.
         */
        @Override
        public Boolean doInBackground(Void ... params) {
            // assume success
            Boolean success = true;

            // try to fetch data locally
            try {
                caseData = forceApp.getCase();
            } catch(Exception ex) {
                Timber.e(ex);
                success = false;
            }

            // check whether the local fetch succeeded
            if (!success) {
                // try the api
                try {
                    caseData = ApiClient.getApiService().getCase(caseId);
                    forceApp.caseInfo = caseData;
                    success  = true;
                } catch(Exception ex) {
                    Timber.e(ex);
                    success = false;
                }
            }

            // build list of outcome items
            List<AssessmentItem> assessments = caseData.getResults();
            // Used only as a set of seen form ids; its values are never read.
            Map<Integer, String> outcomesSorter = new HashMap<>();
            builtItems = new ArrayList<>();

            // Grouping keeps the order in which each form id first appears, and within a group the
            // order of the results list. For example, results with form ids 3, 5, 3 give two rows:
            // form 3 with two entries and form 5 with one.
            for (AssessmentItem outcome : assessments) {
                // check if we've already seen this type
                if (outcomesSorter.containsKey(outcome.getFormId())) {
                    // find the OutcomeItem we're building
                    OutcomeItem item = null;
                    // Linear search for this form id's row. It always finds one, because the id
                    // entered outcomesSorter in the same step that added its row to builtItems.
                    for (OutcomeItem o : builtItems) {
                        if (o.outcome.getFormId().equals(outcome.getFormId())) {
                            item = o;
                        }
                    }

                    // append this timepoint info to the outcome item
                    item.timeLabels.add(describeTimepoint(PatientOutcomesActivity.this, outcome));
                    item.scoreTexts.add(describeOutcomeStatus(PatientOutcomesActivity.this, outcome));
                }

                // otherwise this item is to be its own OutcomeItem
                else {
                    OutcomeItem item = new OutcomeItem();
                    // The row keeps this first assessment for its name and form id; later results
                    // of the same form only add strings.
                    item.outcome     = outcome;
                    item.timeLabels.add(describeTimepoint(PatientOutcomesActivity.this, outcome));
                    item.scoreTexts.add(describeOutcomeStatus(PatientOutcomesActivity.this, outcome));
                    builtItems.add(item);

                    // record this item type in the sorter
                    outcomesSorter.put(outcome.getFormId(), "");
                }
            }

            return success;
        }

        @Override
        public void onPostExecute(final Boolean success) {
            // On failure the list shown stays as it was.
            if (success) {
                // The whole list is replaced at once, and then the adapter is told to redraw.
                outcomeItems = builtItems;
                adapter.notifyDataSetChanged();
            }

            showLoading(false);
        }

        /**
         * Runs instead of onPostExecute after a cancel, so the spinner still goes away.
         */
        @Override
        public void onCancelled() {
            showLoading(false);
        }
    }




    /**
     * Reads the outer outcomeItems field directly rather than holding a copy, so a newly assigned
     * list shows after notifyDataSetChanged.
     */
    public class OutcomesAdapter extends BaseAdapter {
        public Context context;

        public OutcomesAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return outcomeItems.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the OutcomeItem; getView takes the row data from
            // outcomeItems.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean isEnabled(int position) {
            // Rows never take clicks or selection; only the info icon inside each row responds to
            // taps.
            return false;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // prepare the view
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A fresh row is inflated on every call and the passed-in view is overwritten, so the
            // children added below always go into an empty layout rather than piling onto a reused
            // one.
            view = inflater.inflate(R.layout.list_item_outcomes, parent, false);

            OutcomeItem item = outcomeItems.get(position);
            AssessmentItem outcome = item.outcome;

            // title
            TextView nameView = (TextView) view.findViewById(R.id.listitem_name);
            nameView.setText(outcome.getName());

            // info icon
            TextView infoIconView = (TextView) view.findViewById(R.id.listitem_icon);
            // Loads the glyph font from assets by the file name held in resources; the info text
            // is a glyph in that font, not plain text.
            Typeface face = Typeface.createFromAsset(getAssets(), getResources().getString(R.string.glyphicons_file));
            infoIconView.setTypeface(face);
            infoIconView.setText(getResources().getString(R.string.glyphicon_info_sign));
            infoIconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(PatientOutcomesActivity.this, R.style.CustomAlertDialogStyleDark);
                    builder.setMessage("Raw Score (Contoso Score %)");
                    builder.setPositiveButton(R.string.action_ok, new NoOpDialogListener(PatientOutcomesActivity.this));
                    builder.show();

                }
            });

            // rest of the items handled programmatically
            LinearLayout nameLayout = (LinearLayout) view.findViewById(R.id.listitem_group_names);
            LinearLayout dataLayout = (LinearLayout) view.findViewById(R.id.listitem_group_scores);

            // timelabels
            int index = 0;
            for (String s : item.timeLabels) {
                TextView stage = new TextView(context);
                stage.setText(s);
                stage.setTextAppearance(R.style.patient_outcomes_text);
                nameLayout.addView(stage);

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, 16, 0, 0);
                // Only entries after the first get the 16-pixel top margin. With three results,
                // the first sits flush and the second and third each sit 16 px below the one
                // before.
                if (index > 0) {
                    stage.setLayoutParams(lp);
                }
                index++;
            }

            // scores
            index = 0;
            for (String s : item.scoreTexts) {
                TextView score = new TextView(context);
                score.setText(s);
                score.setTextAppearance(R.style.patient_outcomes_text);
                dataLayout.addView(score);

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, 16, 0, 0);
                // The colours key on the exact strings from describeOutcomeStatus: grey before the
                // expected date, red once due but not submitted. Any other text keeps the style's
                // colour.
                if (s.equals("Not Available Yet"))    { score.setTextColor(ContextCompat.getColor(PatientOutcomesActivity.this, R.color.color_dark_gray)); }
                if (s.equals("Not Submitted Yet"))    { score.setTextColor(ContextCompat.getColor(PatientOutcomesActivity.this, R.color.color_red)); }
                if (index > 0) {
                    score.setLayoutParams(lp);
                }
                index++;
            }
            return view;
        }
    }




    // STATIC implementation functions

    public static String describeTimepoint(PatientOutcomesActivity activity, AssessmentItem ai) {
        String timePoint;

             // The checks run top to bottom on the day offset, and each named window spans days
             // around its target. For example, day 45 falls in 32 to 52 and reads 6 Weeks. Days in
             // the gaps between windows, and day 0, fall through to the last branch.
             if (ai.getDays() < 0)                                   { timePoint = "Pre-op"; }
        else if (ai.getDays() >= 1    && ai.getDays() <= 14)         { timePoint = "1 Week";  }
        else if (ai.getDays() >= 32   && ai.getDays() <= 52)         { timePoint = "6 Weeks"; }
        else if (ai.getDays() >= 74   && ai.getDays() <= 94)         { timePoint = "12 Weeks"; }
        else if (ai.getDays() >= 160  && ai.getDays() <= 190)        { timePoint = "6 Month"; }
        else if (ai.getDays() >= 350  && ai.getDays() <= 380)        { timePoint = "1 Year";  }
        else if (ai.getDays() >= 1092 && ai.getDays() <= 1122)       { timePoint = "3 Year";  }
        else if (ai.getDays() >= 1820 && ai.getDays() <= 1850)       { timePoint = "5 Year";  }
        else {
            // Integer division and remainder split the days. For example, 20 gives 20 / 7 = 2 and
            // 20 % 7 = 6, so the label is 2 Weeks 6 days; day 0 gives 0 Weeks 0 days.
            timePoint = ai.getDays() / 7 + " Weeks " + ai.getDays() % 7 + " days";
        }

        return timePoint;
    }

    /**
     * Picks a status from the submit, expect and expire dates in priority order: a submitted
     * assessment shows its scores whatever its dates are.
     */
    public static String describeOutcomeStatus(PatientOutcomesActivity activity, AssessmentItem ai) {
        String status;
        Date now = new Date();

        if (ai.getSubmitDate() != null) {
            // %% prints a literal percent sign, so a raw score of 42 with a score of 84 reads 42
            // (84%).
            status = String.format("%s (%s%%)", ai.getRawScore(), ai.getScore());
        }

        else if (now.after(ai.getExpireDate())) {
            // Past the expire date without a submission.
            status = "Expired";
        }

        else if (now.after(ai.getExpectDate()) && now.before(ai.getExpireDate())) {
            // Between the expect and expire dates: due but not yet submitted.
            status = "Not Submitted Yet";
        }

        else if (now.before(ai.getExpectDate())) {
            status = "Not Available Yet";
        }

        else {
            // Reached only when now equals the expect or the expire date to the millisecond,
            // because every earlier test is a strict before or after.
            status = "";
        }

        return status;
    }
}
