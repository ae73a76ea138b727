/*
 * Shows one patient's case details: onCreate binds the views, reads the patient id and procedure
 * from the launching intent, wires tap handlers, then starts five AsyncTasks that each fetch one
 * piece of data from the API. Each task stores its result in a field of this activity in
 * doInBackground and fills its own group of views in onPostExecute on the main thread. CaseTask's
 * result, caseData, is shared: the row tap handlers, the copy-phone handler and LoginsTask all
 * read it. A progress view covers the details until CaseTask succeeds, and any task whose fetch
 * throws sends the user to SplashActivity and closes this screen.
 */
package com.evnetor.android.provider.activity;

import androidx.appcompat.app.ActionBar;
import timber.log.Timber;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.model.intake.IntakeForm;
import app.model.profile.Program;
import app.model.progress.ProgressReport;
import app.model.review.ReviewCount;
import app.model.unread.UnreadCount;
import app.ui.listeners.NoOpDialogListener;
import app.util.CircleTransformation;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnetor.android.provider.R;
import com.evnetor.android.provider.api.ApiClient;
import com.evnetor.android.provider.application.ForceApp;
import com.evnetor.android.provider.view.AvatarView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

/**
 * The inner task classes are non-static, so each writes straight into this instance's model fields
 * and bound views instead of returning data through AsyncTask's result type.
 */
public class PatientDetailActivity extends BaseActivity
{
    /**
     * Root of all detail content; showProgress swaps it with mProgressView so exactly one of the
     * two is visible.
     */
    @BindView(R.id.patient_details) public View mPatientView;
    @BindView(R.id.progress_bar) public View mProgressView;

    /**
     * Shows either the Picasso-loaded photo or the patient's initials, chosen in
     * CaseTask.onPostExecute.
     */
    @BindView(R.id.avatar) public AvatarView avatarView;
    @BindView(R.id.name) public TextView nameView;
    @BindView(R.id.dob) public TextView dobView;
    @BindView(R.id.age) public TextView ageView;
    @BindView(R.id.phone) public TextView phoneView;
    /**
     * Tappable label that copies the phone number; it is hidden when the phone shows as N/A.
     */
    @BindView(R.id.phone_copy) public TextView phoneCopyView;
    @BindView(R.id.case_name) public TextView caseNameView;
    @BindView(R.id.start_date) public TextView startDateView;
    @BindView(R.id.surgeon) public TextView surgeonView;
    @BindView(R.id.timeline) public TextView timelineView;
    @BindView(R.id.facility) public TextView facilityView;
    @BindView(R.id.email) public TextView emailView;
    @BindView(R.id.goal_text) public TextView goalView;
    @BindView(R.id.doctor_patient_outcomes) public TextView patientOutcomeView;
    /**
     * The *_icon and *_arrow views hold no words: onCreate gives them the glyph font and a glyph
     * string, so each renders as one icon.
     */
    @BindView(R.id.doctor_patient_outcomes_icon) public TextView patientOutcomeIconView;
    @BindView(R.id.doctor_patient_outcomes_arrow) public TextView patientOutcomeArrowIconView;
    @BindView(R.id.doctor_patient_steps) public TextView patientStepsView;
    @BindView(R.id.doctor_patient_steps_icon) public TextView patientStepsIconView;
    @BindView(R.id.doctor_patient_steps_arrow) public TextView patientStepsArrowIconView;
    @BindView(R.id.doctor_patient_video) public TextView patientVideoView;
    @BindView(R.id.doctor_patient_video_icon) public TextView patientVideoIconView;
    @BindView(R.id.doctor_patient_logins) public TextView patientLoginsView;
    @BindView(R.id.doctor_patient_logins_icon) public TextView patientLoginsIconView;

    @BindView(R.id.doctor_patient_pain) public TextView patientPainLevelView;
    @BindView(R.id.doctor_patient_pain_arrow) public TextView patientPainLevelArrowIconView;
    @BindView(R.id.doctor_patient_pain_icon) public TextView patientPainLevelIconView;
    /**
     * Tapping this row opens the pain level history for the case.
     */
    @BindView(R.id.doctor_patient_pain_level_layout) public LinearLayout patientPainLevelLayout;

    @BindView(R.id.patient_layout_fall) public TextView patientFallView;
    @BindView(R.id.dischage_destination) public TextView dischargeDestinationView;
    @BindView(R.id.discharge_date) public TextView dischargeDateView;
    @BindView(R.id.assistive_devices) public TextView assistiveDeviceView;
    @BindView(R.id.health_conditions) public TextView healthConditionsView;

    @BindView(R.id.patient_outcomes_layout) public LinearLayout patientOutcomesLayout;
    @BindView(R.id.patient_steps_layout) public LinearLayout patientStepsLayout;
    @BindView(R.id.patient_videos_watched_layout) public LinearLayout patientVideosWatchedLayout;
    /**
     * Holds the chevron glyph for the videos-watched row, set in onCreate; the count itself goes
     * to patientVideoView.
     */
    @BindView(R.id.doctor_patient_videos_watched) public TextView patientVideosWatchedArrowIconView;

    /**
     * Each task is created and started once, in onCreate.
     */
    public LoginsTask loginsTask = null;
    public VideosWatchedTask videosWatchedTask = null;
    public HealthProfileTask healthProfileTask = null;
    public ComplianceTask complianceTask = null;
    public CaseTask caseTask = null;

    /**
     * Passed to every API call here except the logins call; stays 0 when the intent has no extras,
     * and Bundle.getInt also yields 0 when "id" is absent.
     */
    public Integer patientId;
    /**
     * Shown as the action bar subtitle.
     */
    public String patientProcedure;

    /**
     * Each model field is written by its task's doInBackground and read in the same task's
     * onPostExecute.
     */
    public UnreadCount totalLogins;
    public ReviewCount totalVideosWatched;
    public IntakeForm healthProfile;
    public ProgressReport complianceData;
    /**
     * Set by CaseTask and read by the tap handlers, the copy-phone handler and LoginsTask, so all
     * of those depend on CaseTask having fetched the case.
     */
    public Program caseData;

    /**
     * true shows the spinner and removes the details with GONE; false does the reverse.
     */
    public void showProgress(boolean show)
    {
        mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
        mPatientView.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_detail);

        // Must come after setContentView, since ButterKnife looks up each @BindView id in the
        // layout just set.
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar becomes the action bar only if the layout has one; the next lines call the
        // action bar without a null check, so the layout or theme must supply it.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);

        // Defaults used when the activity starts without extras.
        patientId = 0;
        patientProcedure = "";

        Bundle bundle = this.getIntent().getExtras();
        String from = "";
        if (bundle != null) {
            patientId = bundle.getInt("id");
            patientProcedure = bundle.getString("patientProcedure");
            // The "" default keeps from non-null, so the equals call below cannot throw.
            from = bundle.getString("from", "");
        }

        // Both branches set the same title, so the launch source does not change what is shown.
        if (from.equals("notification")) {
            getSupportActionBar().setTitle("Patient Profile");
        } else {
            getSupportActionBar().setTitle("Patient Profile");
        }
        getSupportActionBar().setSubtitle(patientProcedure);

        // The font file name comes from a string resource; the icon views below need this font for
        // their glyph strings to draw as icons.
        final Typeface glyphicons = Typeface.createFromAsset(getAssets(), getResources().getString(R.string.glyphicons_file));

        // Copies the raw phone from caseData rather than phoneView's text, then confirms with a
        // dialog whose OK button uses NoOpDialogListener.
        phoneCopyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("phone", caseData.getPatient().getPhone());
                clipboard.setPrimaryClip(clip);
                androidx.appcompat.app.AlertDialog.Builder alertBuilder = new androidx.appcompat.app.AlertDialog.Builder(PatientDetailActivity.this, R.style.CustomAlertDialogStyleDark);
                alertBuilder.setMessage("The phone number has been copied to your clipboard");
                alertBuilder.setPositiveButton(R.string.action_ok, new NoOpDialogListener(PatientDetailActivity.this));
                alertBuilder.show();
            }
        });
        // The four row handlers each open a detail screen with the same three extras: caseData's
        // id as "id", the patient name, and the case name as "patientProcedure". Here "id" carries
        // the case id, while this activity's own "id" extra is the value passed to getCase as
        // patientId.
        patientPainLevelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent detailIntent = new Intent(PatientDetailActivity.this, PatientPainLevelsActivity.class);
                detailIntent.putExtra("id", caseData.getId());
                detailIntent.putExtra("patientName", caseData.getPatientName());
                detailIntent.putExtra("patientProcedure", caseData.getName());
                PatientDetailActivity.this.startActivity(detailIntent);
            }
        });
        patientOutcomesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent detailIntent = new Intent(PatientDetailActivity.this, PatientOutcomesActivity.class);
                detailIntent.putExtra("id", caseData.getId());
                detailIntent.putExtra("patientName", caseData.getPatientName());
                detailIntent.putExtra("patientProcedure", caseData.getName());
                PatientDetailActivity.this.startActivity(detailIntent);
            }
        });
        patientStepsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent detailIntent = new Intent(PatientDetailActivity.this, PatientStepsActivity.class);
                detailIntent.putExtra("id", caseData.getId());
                detailIntent.putExtra("patientName", caseData.getPatientName());
                detailIntent.putExtra("patientProcedure", caseData.getName());
                PatientDetailActivity.this.startActivity(detailIntent);
            }
        });
        patientVideosWatchedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent detailIntent = new Intent(PatientDetailActivity.this, PatientVideosWatchedActivity.class);
                detailIntent.putExtra("id", caseData.getId());
                detailIntent.putExtra("patientName", caseData.getPatientName());
                detailIntent.putExtra("patientProcedure", caseData.getName());
                PatientDetailActivity.this.startActivity(detailIntent);
            }
        });
        // Glyph strings only show as icons in the glyph font, so each icon view gets both; the
        // four tappable rows share the chevron glyph.
        patientPainLevelIconView.setTypeface(glyphicons);
        patientPainLevelIconView.setText(getResources().getString(R.string.glyphicon_cardio));
        patientOutcomeIconView.setTypeface(glyphicons);
        patientOutcomeIconView.setText(getResources().getString(R.string.glyphicon_notes_2));
        patientStepsIconView.setTypeface(glyphicons);
        patientStepsIconView.setText(getResources().getString(R.string.glyphicon_shoe_steps));
        patientVideoIconView.setTypeface(glyphicons);
        patientVideoIconView.setText(getResources().getString(R.string.glyphicon_film));
        patientLoginsIconView.setTypeface(glyphicons);
        patientLoginsIconView.setText(getResources().getString(R.string.glyphicon_imac));
        patientPainLevelArrowIconView.setTypeface(glyphicons);
        patientPainLevelArrowIconView.setText(getResources().getString(R.string.glyphicon_chevron_right));
        patientOutcomeArrowIconView.setTypeface(glyphicons);
        patientOutcomeArrowIconView.setText(getResources().getString(R.string.glyphicon_chevron_right));
        patientStepsArrowIconView.setTypeface(glyphicons);
        patientStepsArrowIconView.setText(getResources().getString(R.string.glyphicon_chevron_right));
        patientVideosWatchedArrowIconView.setTypeface(glyphicons);
        patientVideosWatchedArrowIconView.setText(getResources().getString(R.string.glyphicon_chevron_right));

        // execute runs tasks on AsyncTask's default serial executor, one background step at a time
        // in the order started, so CaseTask's fetch finishes before LoginsTask, which reads
        // caseData, begins. onPreExecute runs at once on this thread, so the spinner is already up
        // when onCreate returns.
        caseTask = new CaseTask();
        caseTask.execute((Void) null);

        complianceTask = new ComplianceTask();
        complianceTask.execute((Void) null);

        healthProfileTask = new HealthProfileTask();
        healthProfileTask.execute((Void) null);

        loginsTask = new LoginsTask();
        loginsTask.execute((Void) null);

        videosWatchedTask = new VideosWatchedTask();
        videosWatchedTask.execute((Void) null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Home is the Up arrow enabled above; it closes this screen instead of navigating to a
        // parent.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                // Called after finish so the fade replaces the default closing animation.
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    /**
     * Fetches the case for patientId and fills the avatar, name, birth date and age, phone, case,
     * surgeon, timeline, facility, email, goal and last outcome; it is the only task whose success
     * hides the spinner.
     */
    public class CaseTask extends AsyncTask<Void, Void, Boolean>
    {
        @Override
        public Boolean doInBackground(Void... params)
        {
            Boolean result = true;

            try
            {
                // The result is also stored in the static ForceApp.caseInfo, which outlives this
                // activity.
                ForceApp.caseInfo = ApiClient.getApiService().getCase(patientId);
                caseData = ForceApp.caseInfo;
            }
            catch(Exception e)
            {
                // Any exception from the call is logged, reported to the crash reporter and turned
                // into false, which onPostExecute treats as a reason to leave for SplashActivity;
                // the other four tasks follow the same pattern.
                Timber.e(e);
                ForceApp.crashlytics.recordException(e);
                result = false;
            }

            return result;
        }

        @Override
        public void onPreExecute()
        {
            // Runs on the main thread before the fetch, covering the details with the spinner.
            showProgress(true);
        }

        @Override
        public void onCancelled()
        {
            showProgress(false);
        }

        @Override
        public void onPostExecute(final Boolean result)
        {
            if (result)
            {
                // Picasso resizes to the avatar's layout size before the circle crop, so these
                // must be real sizes set in the layout.
                int avatarHeight = avatarView.getLayoutParams().height;
                int avatarWidth = avatarView.getLayoutParams().width;

                String profileImageUrl = caseData.getPatient().getAvatarUrl();
                RequestCreator picassoRequest = Picasso.get().load(profileImageUrl);
                picassoRequest.resize(avatarWidth, avatarHeight);
                picassoRequest.placeholder(R.drawable.default_avatar_circle);
                picassoRequest.transform(new CircleTransformation());
                // The load is asynchronous; the default circle placeholder shows until the image
                // arrives.
                picassoRequest.into(avatarView.getAvatarImage(), null);

                // Initials appear when there is no URL or it points at the default avatar image;
                // otherwise their visibility is not changed here.
                if (profileImageUrl == null || profileImageUrl.equals("") || profileImageUrl.contains("/default_avatar.png")) {
                    //if there is no image, make initials visible
                    avatarView.getAvatarInitials().setVisibility(View.VISIBLE);
                    avatarView.getAvatarInitials().setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
                    avatarView.getAvatarInitials().setText(caseData.getPatient().getInitials());
                }

                String patientName = caseData.getPatient().getFirstName() + " " + caseData.getPatient().getLastName();
                nameView.setText(patientName);

                if (caseData.getPatient().getBirthDate() != null) {
                    // Only a leading zero is stripped, so a birth date formatted 03/07/yyyy shows
                    // as 3/07/yyyy and the day keeps its zero.
                    String dateOfBirth = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(caseData.getPatient().getBirthDate()).replaceAll("^0", "");
                    dobView.setText(dateOfBirth);

                    // Age is computed from calendar fields rather than elapsed milliseconds, so it
                    // changes on the birthday itself, not at a fixed number of days.
                    Date birthDate = caseData.getPatient().getBirthDate();
                    Date today = new Date();
                    Calendar birthCalendar = Calendar.getInstance(Locale.US);
                    birthCalendar.setTime(birthDate);
                    Calendar todayCalendar = Calendar.getInstance(Locale.US);
                    todayCalendar.setTime(today);
                    // Year difference first: with a difference of 34, a birthday in August and
                    // today in March, the check below lowers it to 33. On the birthday, month and
                    // day are both equal, so no year is taken off.
                    int years = todayCalendar.get(Calendar.YEAR) - birthCalendar.get(Calendar.YEAR);
                    // one year less if this year's birthday has not come yet
                    if (birthCalendar.get(Calendar.MONTH) > todayCalendar.get(Calendar.MONTH)
                            || (birthCalendar.get(Calendar.MONTH) == todayCalendar.get(Calendar.MONTH)
                            && birthCalendar.get(Calendar.DAY_OF_MONTH) > todayCalendar.get(Calendar.DAY_OF_MONTH))) {
                        years = years - 1;
                    }
                    String age = String.valueOf(years);
                    ageView.setText(age);
                }

                String phoneNumber;
                // Null and empty phone both give "N/A", and that exact value also hides the copy
                // label below.
                if (caseData.getPatient().getPhone() != null) {
                    if (!caseData.getPatient().getPhone().isEmpty()) {
                        phoneNumber = caseData.getPatient().getPhone();
                    } else {
                        phoneNumber = "N/A";
                    }
                } else {
                    phoneNumber = "N/A";
                }
                phoneView.setText(phoneNumber);

                if (phoneNumber.equals("N/A")) {
                    phoneCopyView.setVisibility(View.GONE);
                }
                caseNameView.setText(caseData.getName());
                // getStartDate is dereferenced before the pending check, so it must be non-null
                // even for pending cases; the format shows an abbreviated month, the day and the
                // year in the device locale.
                String surgeryDate = DateUtils.formatDateTime(getApplicationContext(), caseData.getStartDate().getTime(), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH).toString();

                // Pending cases show a red "Pending" label in place of the date; SPANNABLE keeps
                // the colour span that Html.fromHtml produces.
                if(caseData.getPending())
                    startDateView.setText(Html.fromHtml("<font color='#e16365'>Pending</font>", Html.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE);
                else
                    startDateView.setText(surgeryDate);

                String surgeonName = caseData.getSurgeon();
                surgeonView.setText(surgeonName);

                // With postOp 12 and numDays 90 this gives "12 of 90 days".
                String timeline = String.format("%s of %s days", caseData.getPostOp(), caseData.getNumDays());
                timelineView.setText(timeline);

                String facilityName;
                if (caseData.getFacility() != null) {
                    facilityName = caseData.getFacility().getName();
                } else {
                    facilityName = "N/A";
                }
                facilityView.setText(facilityName);

                emailView.setText(caseData.getPatient().getEmail());

                String goalText;
                // Null or empty goal text shows "N/A".
                if ((caseData.getGoalText() != null) && (!TextUtils.isEmpty(caseData.getGoalText()))) {
                    goalText = caseData.getGoalText();
                } else {
                    goalText = "N/A";
                }
                goalView.setText(goalText);

                String calculatedGoalProgressVal = "N/A";
                if (caseData.getLastOutcome() != null) {
                    // A score of 75 gives "75%"; with no last outcome the view shows "N/A".
                    calculatedGoalProgressVal = String.format("%s", caseData.getLastOutcome().getScore()) + '%';
                }
                patientOutcomeView.setText(calculatedGoalProgressVal);
                // The details appear only here, after every case field has been filled.
                showProgress(false);
            }
            else {
                // On failure the user goes to SplashActivity; CLEAR_TOP removes any activities
                // above an existing SplashActivity in the task, and finish closes this screen in
                // either case.
                Intent intent = new Intent(PatientDetailActivity.this, SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        }
    }

    /**
     * Fetches compliance data and shows the latest pain level and step count; it leaves the
     * spinner alone before the fetch and on success.
     */
    public class ComplianceTask extends AsyncTask<Void, Void, Boolean>
    {

        @Override
        public Boolean doInBackground(Void... params) {
            Boolean result = true;

            try {
                // Fixed request arguments: timeframe "all" with empty start and end strings.
                String timeframe = "all";
                String start = "";
                String end = "";
                complianceData = ApiClient.getApiService().getCaseComplianceData(patientId, timeframe, start, end);

            } catch (Exception e) {
                Timber.e(e);
                ForceApp.crashlytics.recordException(e);
                result = false;
            }
            return result;
        }

        @Override
        public void onPreExecute()
        {

        }

        @Override
        public void onCancelled()
        {
            showProgress(false);
        }

        @Override
        public void onPostExecute(final Boolean result) {
            if (result) {
                String mostRecentEnteredPain = "N/A";
                String mostRecentEnteredSteps = "N/A";
                // Entries are scanned from the end backwards; with pain entries whose values are
                // "4", "0" and null in that order, the scan skips null and "0" and shows "4". No
                // usable entry leaves "N/A".
                if (complianceData.getPainData() != null && complianceData.getPainData().size() > 0) {
                    ListIterator<List<String>> listIterator = complianceData.getPainData().listIterator(complianceData.getPainData().size());
                    // The loop stops as soon as a value is found, so only the latest usable entry
                    // is shown.
                    while (listIterator.hasPrevious() && mostRecentEnteredPain.equals("N/A")) {
                        List<String> dateTimeSlot = listIterator.previous();

                        // Each entry must have at least two items; index 1 holds the value, and
                        // null or "0" counts as no entry.
                        if ((dateTimeSlot.get(1) != null) && (!dateTimeSlot.get(1).equals("0"))) {

                            mostRecentEnteredPain = dateTimeSlot.get(1);
                        }
                    }
                }
                patientPainLevelView.setText(mostRecentEnteredPain);

                // Same backward scan for steps: the latest entry whose value is neither null nor
                // "0".
                if (complianceData.getStepsData() != null && complianceData.getStepsData().size() > 0) {
                    ListIterator<List<String>> listIterator = complianceData.getStepsData().listIterator(complianceData.getStepsData().size());
                    while (listIterator.hasPrevious() && mostRecentEnteredSteps.equals("N/A")) {
                        List<String> dateTimeSlot = listIterator.previous();

                        if ((dateTimeSlot.get(1) != null) && (!dateTimeSlot.get(1).equals("0"))) {

                            mostRecentEnteredSteps = dateTimeSlot.get(1);
                        }
                    }
                }
                patientStepsView.setText(mostRecentEnteredSteps);
            }
            else {
                Intent intent = new Intent(PatientDetailActivity.this, SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        }
    }

    /**
     * Fetches the intake form for patientId and fills health conditions, fall history, discharge
     * destination and date, and assistive devices.
     */
    public class HealthProfileTask extends AsyncTask<Void, Void, Boolean>
    {
        @Override
        public Boolean doInBackground(Void... params)
        {
            Boolean result = true;

            try
            {
                healthProfile = ApiClient.getApiService().getHealthProfile(patientId);
            }
            catch(Exception e)
            {
                Timber.e(e);
                ForceApp.crashlytics.recordException(e);
                result = false;
            }

            return result;
        }

        @Override
        public void onPreExecute()
        {
        }

        @Override
        public void onCancelled()
        {
            showProgress(false);
        }

        @Override
        public void onPostExecute(final Boolean result)
        {
            if (result)
            {

                String healthConditions;
                if (healthProfile.getHealthConditions() != null) {
                    // A non-null value is shown through its toString; null shows "N/A".
                    healthConditions = healthProfile.getHealthConditions().toString();
                } else {
                    healthConditions = "N/A";
                }
                healthConditionsView.setText(healthConditions);

                // getHaveFallen is used without a null check, so the form must always carry it.
                patientFallView.setText(healthProfile.getHaveFallen().toString());

                String postSurgicalDestination;
                // describeDischarge is called only when both the questionnaire and its
                // dischargedTo value exist.
                if (healthProfile.getPostSurgicalQuestionnaire() != null && healthProfile.getPostSurgicalQuestionnaire().getDischargedTo() != null) {
                    postSurgicalDestination = healthProfile.getPostSurgicalQuestionnaire().describeDischarge();
                } else {
                    postSurgicalDestination = "N/A";
                }
                dischargeDestinationView.setText(postSurgicalDestination);

                SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

                String dischargeDate;
                if (healthProfile.getPostSurgicalQuestionnaire() != null && healthProfile.getPostSurgicalQuestionnaire().getDischargeDate() != null) {
                    // Same month-first format as the birth date, with only the leading zero
                    // removed.
                    dischargeDate = df.format(healthProfile.getPostSurgicalQuestionnaire().getDischargeDate()).replaceAll("^0", "");
                } else {
                    dischargeDate = "N/A";
                }
                dischargeDateView.setText(dischargeDate);

                String whichAssistiveDevices;
                if (healthProfile.getWhichAssistiveDevices() != null) {
                    whichAssistiveDevices = healthProfile.getWhichAssistiveDevices().toString();
                } else {
                    whichAssistiveDevices = "N/A";
                }
                assistiveDeviceView.setText(whichAssistiveDevices);
            }
            else
            {
                Intent intent = new Intent(PatientDetailActivity.this, SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        }
    }

    /**
     * Fetches the patient's login count; unlike the other calls it takes the patient id from
     * caseData rather than patientId.
     */
    public class LoginsTask extends AsyncTask<Void, Void, Boolean>
    {
        @Override
        public Boolean doInBackground(Void... params)
        {
            Boolean result = true;

            try
            {
                // Relies on CaseTask's background step having set caseData, which the serial start
                // order in onCreate runs first.
                totalLogins = ApiClient.getApiService().getTotalLogins(caseData.getPatient().getId());
            }
            catch(Exception e)
            {
                Timber.e(e);
                ForceApp.crashlytics.recordException(e);
                result = false;
            }

            return result;
        }

        @Override
        public void onPreExecute()
        {
        }

        @Override
        public void onCancelled()
        {
            showProgress(false);
        }

        @Override
        public void onPostExecute(final Boolean result)
        {
            if (result)
            {
                String logins;
                // A null response shows "N/A"; when present, getCount must be non-null for
                // toString.
                if (totalLogins != null) {
                    logins = totalLogins.getCount().toString();
                } else {
                    logins = "N/A";
                }
                patientLoginsView.setText(logins);
            }
            else
            {
                Intent intent = new Intent(PatientDetailActivity.this, SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        }
    }

    /**
     * Fetches the total videos watched for patientId and shows the count in the videos row.
     */
    public class VideosWatchedTask extends AsyncTask<Void, Void, Boolean>
    {
        @Override
        public Boolean doInBackground(Void... params)
        {
            Boolean result = true;

            try
            {
                totalVideosWatched = ApiClient.getApiService().getTotalVideosWatched(patientId);
            }
            catch(Exception e)
            {
                Timber.e(e);
                ForceApp.crashlytics.recordException(e);
                result = false;
            }

            return result;
        }

        @Override
        public void onPreExecute()
        {
            // Runs during onCreate right after CaseTask's onPreExecute, so it does not cover
            // details that CaseTask later reveals.
            showProgress(true);
        }

        @Override
        public void onCancelled()
        {
            showProgress(false);
        }

        @Override
        public void onPostExecute(final Boolean result)
        {
            if (result)
            {
                String videos;
                // A null response shows "N/A"; when present, getCount must be non-null.
                if (totalVideosWatched != null) {
                    videos = totalVideosWatched.getCount().toString();
                } else {
                    videos = "N/A";
                }
                patientVideoView.setText(videos);
            }
            else
            {
                Intent intent = new Intent(PatientDetailActivity.this, SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        }
    }
}
