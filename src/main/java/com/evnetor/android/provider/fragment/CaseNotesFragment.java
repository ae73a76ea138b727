/*
 * Shows one case's feed of messages, alerts and case logs and lets a provider post to it. onStart
 * launches LoadCaseTask, which fetches the case and its notes, marks the first unaddressed entry,
 * fills the review bar and may force case-log mode; it also launches ViewCaseTask. Toolbar buttons
 * pick a composer mode through setSendMode, and the send button then starts SendMessageTask or
 * CreateCaseLogTask. Each of these inserts a local entry at index 0 of caseNotes before its
 * request runs, and CaseNotesAdapter draws that list mirrored. A photo goes from
 * dispatchTakePictureIntent through onActivityResult, which shrinks and overwrites the file, to
 * sendMessage.
 */
package com.evnetor.android.provider.fragment;

import timber.log.Timber;
import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.evnetor.android.provider.R;
import com.evnetor.android.provider.activity.CaseNotesActivity;
import com.evnetor.android.provider.activity.SplashActivity;
import com.evnetor.android.provider.api.ApiClient;
import com.evnetor.android.provider.application.ForceApp;
import com.evnetor.android.provider.exception.ForceDataException;
import com.evnetor.android.provider.view.AvatarView;

import app.model.casenotes.Alert;
import app.model.casenotes.CaseEntry;
import app.model.casenotes.CaseLog;
import app.model.casenotes.CaseNotes;
import app.model.casenotes.Message;
import app.model.casenotes.User;
import model.note.Note;
import app.model.organization.Provider;
import app.model.profile.Program;
import app.model.profile.ProviderListItem;
import model.review.Review;
import app.messaging.templates.MessageTemplate;
import app.messaging.templates.UserMessageTemplates;
import app.util.CircleTransformation;
import app.shared.core.data.util.ImageUtils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit.mime.TypedFile;

/**
 * Shared state lives in the public fields below. Both adapters read caseNotes and triageProviders
 * directly each time they draw, and the tasks replace or add to those fields on the UI thread, so
 * changing a field and then calling notifyDataSetChanged is all a redraw needs.
 */
public class CaseNotesFragment extends BaseFragment {

    @BindView(R.id.case_notes_view)
    public View mCaseNotesView;

    @BindView(R.id.case_notes_progress)
    public View mProgressView;

    @BindView(R.id.case_notes_list)
    public ListView mCaseNotesListView;

    /**
     * Tapping the bar starts ReviewCaseTask. LoadCaseTask shows and colors it, and every task that
     * posts or reviews slides it up out of view.
     */
    @BindView(R.id.case_notes_review_bar)
    public LinearLayout mReviewBarView;

    @BindView(R.id.case_notes_review_bar_text)
    public TextView mReviewBarTextView;

    /**
     * Lists the providers that match the "@" fragment at the end of the composer text. The
     * TextWatcher in onCreateView fills it, and picking a provider empties it.
     */
    @BindView(R.id.case_notes_triage_list)
    public ListView mTriageListView;

    @BindView(R.id.case_notes_send_message_layout)
    public LinearLayout mSendMessageLayout;

    /**
     * The composer. SendMessageTask and CreateCaseLogTask read its trimmed text in their
     * constructors and clear it at once, so text written after a task starts is not part of that
     * post.
     */
    @BindView(R.id.case_notes_send_text)
    public EditText mSendText;

    /**
     * The send button. It is invisible while the composer is empty, and its click chooses what to
     * post from currentMode.
     */
    @BindView(R.id.case_notes_send_layout)
    public RelativeLayout mSendLayout;

    @BindView(R.id.case_notes_message_layout)
    public RelativeLayout mMessageLayout;

    @BindView(R.id.case_notes_case_log_layout)
    public RelativeLayout mCaseLogLayout;

    @BindView(R.id.case_notes_phone_call_layout)
    public RelativeLayout mPhoneCallLayout;

    @BindView(R.id.case_notes_camera_layout)
    public RelativeLayout mCameraLayout;

    @BindView(R.id.case_notes_message_template_layout)
    public RelativeLayout mMessageTemplateLayout;

    @BindView(R.id.case_notes_message)
    public TextView mMessageText;

    @BindView(R.id.case_notes_case_log)
    public TextView mCaseLogText;

    @BindView(R.id.case_notes_phone_call)
    public TextView mPhoneCallText;

    @BindView(R.id.case_notes_camera)
    public TextView mCameraText;

    @BindView(R.id.case_notes_message_template)
    public TextView mMessageTemplateText;

    public View rootView;
    /**
     * Set in onAttach. CreateCaseLogTask.onPostExecute reads resources through it instead of
     * through getContext().
     */
    public Context attachedContext;

    public CaseNotesAdapter notesAdapter;

    /**
     * Composer mode as set by setSendMode: 1 message, 2 case log, 3 phone call, 4 camera, 5
     * template. The send button's listener reads it, and onCreateView starts it at 1.
     */
    public Integer currentMode;

    public TriageAdapter triageAdapter;
    /**
     * Icon font loaded from assets in onCreateView. Every glyph label here uses it, including the
     * labels in adapter rows, and the glyph characters themselves come from string resources.
     */
    public Typeface glyphiconTypeface;

    /**
     * Set only in dispatchTakePictureIntent. onActivityResult parses it without a null check, so
     * it must be set before the camera returns OK.
     */
    public String photoUri;
    /**
     * sendMessage treats a non-null photoPath as a pending photo, so a send goes through with an
     * empty composer while this is set.
     */
    public String photoPath;
    /**
     * The row that gets the "new" marker in CaseNotesAdapter. LoadCaseTask sets it to the row of
     * the first unaddressed message or alert. Local posts set it to -1, which matches no row, so
     * the marker goes away.
     */
    public Integer newItemPosition;

    /**
     * The signed-in provider. Its id decides which entries are drawn as the user's own, and its
     * name and avatar fill every entry built locally.
     */
    public Provider currentProvider;
    /**
     * Null until LoadCaseTask's doInBackground fills it. isMessagingBlocked, the toolbar handlers
     * and CreateCaseLogTask need it loaded; only the mention filter checks it for null.
     */
    public Program caseDetails;
    /**
     * Starts as a fresh CaseNotes so the adapter has an object to count before the load.
     * LoadCaseTask replaces the whole object, and local posts insert at index 0 of its list.
     */
    public CaseNotes caseNotes;
    /**
     * Replaced with a new list, not cleared in place, on every keystroke and after each pick.
     * TriageAdapter reads the field on each call, so it always sees the current list.
     */
    public List<ProviderListItem> triageProviders;
    /**
     * User templates come first, then organization templates. The template dialog lists their
     * names in the same order, so a dialog index is also an index into this list.
     */
    public List<MessageTemplate> messageTemplates;

    /**
     * Requested together, with request code 1, when the camera flow finds WRITE_EXTERNAL_STORAGE
     * not granted.
     */
    public static String[] storagePermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Each field holds the latest instance of its task. Starting a task overwrites its field, so
     * onStop can cancel only the newest load or send.
     */
    public LoadCaseTask loadCaseTask;
    public ViewCaseTask viewCaseTask;
    public ReviewCaseTask reviewCaseTask;
    public SendMessageTask sendMessageTask;
    public CreateCaseLogTask createCaseLogTask;

    /**
     * Read from the host CaseNotesActivity's patientId field. It is passed to getCase,
     * listCaseNotes, toggleCasesRead, viewCase and reviewCase.
     */
    public Integer caseId;

    /**
     * Keeps the context so CreateCaseLogTask can read resources in onPostExecute without calling
     * getContext().
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attachedContext = context;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Binds views, wires every listener and merges the message templates, then shows the spinner
     * until LoadCaseTask succeeds. If template data is missing, a ForceDataException sends the
     * user to SplashActivity and finishes the activity. The spinner call and the return after the
     * try still run in that case.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_case_notes, container, false);
        ButterKnife.bind(this, rootView);

        try {
            // The cast requires the host activity to be a CaseNotesActivity. Any other host throws
            // ClassCastException, which the ForceDataException handler below does not catch.
            caseId = ((CaseNotesActivity) getActivity()).patientId;

            TextView reviewGlyphView = rootView.findViewById(R.id.case_notes_review_bar_glyph);
            // The font file name comes from a string resource. Both the review-bar glyph and the
            // toolbar icons below depend on this typeface.
            glyphiconTypeface = Typeface.createFromAsset(getContext().getAssets(), getResources().getString(R.string.glyphicons_file));
            reviewGlyphView.setTypeface(glyphiconTypeface);
            reviewGlyphView.setText(getResources().getString(R.string.glyphicon_circle_ok));

            // Initial text only. LoadCaseTask replaces it with the real counts when anything is
            // unreviewed.
            mReviewBarTextView.setText("Mark as Reviewed: 1 Alert 1 Message");
            mReviewBarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reviews with the "none" method from resources, meaning no note goes with the
                    // review; the integer is sent as reviewMethod.
                    int method = getResources().getInteger(R.integer.case_note_review_method_none);
                    reviewCaseTask = new ReviewCaseTask(method);
                    reviewCaseTask.execute((Void) null);
                }
            });

            currentProvider = ForceApp.getProvider();
            triageProviders = new ArrayList<>();
            caseNotes = new CaseNotes();

            // Wraps the user templates in a new ArrayList so that addAll below does not change the
            // list ForceApp returned.
            messageTemplates = new ArrayList<>(ForceApp.getUserMessageTemplates());
            UserMessageTemplates orgs = ForceApp.orgMessageTemplates;
            // Organization templates must already be loaded on ForceApp. Otherwise setup aborts to
            // the splash screen through the catch at the end of this method.
            if(orgs == null)
                throw new ForceDataException("Error accessing getOrgMessageTemplates()");
            messageTemplates.addAll(orgs.getTemplates());

            notesAdapter = new CaseNotesAdapter();
            mCaseNotesListView.setAdapter(notesAdapter);

            triageProviders = new ArrayList<>();
            triageAdapter = new TriageAdapter();
            mTriageListView.setAdapter(triageAdapter);

            // TriageAdapter.isEnabled returns false for every row, so ListView reports no item
            // clicks. Picking a provider is handled by each row's own click listener in
            // TriageAdapter.getView.
            mTriageListView.setOnItemClickListener(new ListView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                }
            });

            // Hidden until the composer holds text; the TextWatcher below toggles it.
            mSendLayout.setVisibility(View.INVISIBLE);
            mSendLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Modes 1, 4 and 5 all end in sendMessage, because camera and template modes
                    // only attach or pre-fill and the text still goes out as a message. Mode 2
                    // posts a provider-note case log and clears the composer. Mode 3 posts nothing
                    // from this button, because the phone-call dialog posts for itself.
                    if (currentMode == 1) {
                        sendMessage();
                    } else if (currentMode == 2) {
                        int method = getResources().getInteger(R.integer.case_note_review_method_provider_note);
                        submitCaseLog(method, true);
                    } else if (currentMode == 3) {
                        // Phone call mode sends nothing from here
                    } else {
                        sendMessage();
                    }
                }
            });


            mSendText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {
                    // Matches an "@" followed only by letters or underscores up to the end of the
                    // text, so only the fragment being typed counts. For "Hi @ab" the group is
                    // "ab", and every provider whose mention name starts with "ab"
                    // (case-sensitive) is listed. For "Hi @" the group is empty and all providers
                    // are listed. "Hi @ab x" matches nothing, so the list empties.
                    String pattern = "@([a-zA-Z_]*)$";
                    Pattern r = Pattern.compile(pattern);
                    String fullText = s.toString();
                    Matcher m = r.matcher(fullText);
                    // A fresh list on every change, so providers from an earlier fragment never
                    // linger.
                    triageProviders = new ArrayList<>();
                    while (m.find()) {
                        // No provider can match until LoadCaseTask has filled caseDetails.
                        if (caseDetails != null) {
                            for (ProviderListItem provider : caseDetails.getProviderList()) {
                                if (provider.getMentionName().startsWith(m.group(1))
                                        || TextUtils.isEmpty(m.group(1))) {
                                    triageProviders.add(provider);
                                }
                            }
                        }
                    }
                    // Setting the adapter again and notifying makes the ListView re-read
                    // triageProviders, whose reference has just changed.
                    mTriageListView.setAdapter(triageAdapter);
                    triageAdapter.notifyDataSetChanged();
                    // Checks the raw length, so a composer holding only spaces still shows the
                    // button. sendMessage then trims the text and sends nothing unless a photo is
                    // pending.
                    if (s.length() != 0) {
                        mSendLayout.setVisibility(View.VISIBLE);
                    } else {
                        mSendLayout.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            // The message icon starts cyan because the composer opens in mode 1 (set below).
            // setSendMode recolors all five icons after that.
            mMessageText.setTypeface(glyphiconTypeface);
            mMessageText.setText(getResources().getString(R.string.glyphicon_send));
            mMessageText.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.color_cyan));

            mCaseLogText.setTypeface(glyphiconTypeface);
            mCaseLogText.setText(getResources().getString(R.string.glyphicon_edit));

            mPhoneCallText.setTypeface(glyphiconTypeface);
            mPhoneCallText.setText(getResources().getString(R.string.glyphicon_phone_alt));

            mCameraText.setTypeface(glyphiconTypeface);
            mCameraText.setText(getResources().getString(R.string.glyphicon_camera));

            mMessageTemplateText.setTypeface(glyphiconTypeface);
            mMessageTemplateText.setText(getResources().getString(R.string.glyphicon_folder_open));

            currentMode = 1;

            mMessageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A feature flag chooses between two rule sets. With the flag on, the server's
                    // messaging-allowed value decides, and a refusal shows the post-90 dialog only
                    // when getPostOp is above 90. With the flag off, a blocked case is refused
                    // first; after that, messaging is allowed if the team enables post-EOC
                    // messaging or getPostOp is at most 90. For example, 120 with the team setting
                    // off shows the post-90 dialog.
                    if (ForceApp.featureFlags.getStandardizingEoc()) {
                        if (caseDetails.getMessagingAllowed()) {
                            if (isMessagingBlocked()) {
                                showFeatureDisabledDialog();
                            } else {
                                setSendMode(1);
                            }
                        } else {
                            if (caseDetails.getPostOp() > 90) {
                                showPost90DisabledDialog();
                            } else {
                                showFeatureDisabledDialog();
                            }
                        }
                    } else {
                        if (isMessagingBlocked()) {
                            showFeatureDisabledDialog();
                        } else {
                            if (caseDetails.getTeam().getPostEocMessagingEnabled() || caseDetails.getPostOp() <= 90) {
                                setSendMode(1);
                            } else {
                                showPost90DisabledDialog();
                            }
                        }
                    }
                }
            });

            // Case Log
            mCaseLogLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // There is no blocking check here. Case-log mode stays reachable when every
                    // messaging mode is refused, and LoadCaseTask switches to it in that case.
                    setSendMode(2);
                }
            });

            // Phone Call
            mPhoneCallLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Both phone options need messaging to be allowed. isMessagingBlocked reads
                    // caseDetails, so this requires the case to be loaded.
                    if (isMessagingBlocked()) {
                        showFeatureDisabledDialog();
                    } else {

                        // Highlights the phone icon while the dialog is open. Either choice then
                        // switches the mode again.
                        setSendMode(3);

                        List<String> phoneCallOptions = new ArrayList<>();
                        phoneCallOptions.add("Log a Phone Call");
                        phoneCallOptions.add("Call the Patient");
                        final CharSequence[] phoneCallItems = phoneCallOptions.toArray(new CharSequence[0]);

                        AlertDialog.Builder builder = new AlertDialog.Builder(getBaseActivity(), R.style.CustomAlertDialogStyle);
                        builder.setTitle("Phone Call");
                        builder.setItems(phoneCallItems, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int item) {

                                // Order matters here. The called-patient text goes into the
                                // composer first, and submitCaseLog's task constructor reads and
                                // clears it at once. Only then is the template written in for a
                                // follow-up message in mode 1. clearInput is false, so a reviewed
                                // response later does not wipe that template text.
                                if (item == 0) {
                                    try {
                                        mSendText.setText(getResources().getString(R.string.called_patient_case_log));
                                        MessageTemplate phoneCallMessageTemplate = ForceApp.phoneCallTemplate;
                                        // A missing phone-call template aborts before anything is
                                        // posted. The exception is only printed, and the composer
                                        // keeps the called-patient text.
                                        if(phoneCallMessageTemplate == null)
                                            throw new ForceDataException("Error accessing getPhoneCallMessageTemplate()");
                                        String preText = phoneCallMessageTemplate.getBody();
                                        // Fills the {{first_name}} and {{last_name}} placeholders
                                        // with the patient's names. For example, "Dear
                                        // {{first_name}}" becomes "Dear " followed by the first
                                        // name.
                                        preText = preText.replaceAll("\\{\\{first_name\\}\\}", caseDetails.getPatient().getFirstName());
                                        preText = preText.replaceAll("\\{\\{last_name\\}\\}", caseDetails.getPatient().getLastName());

                                        int method = getResources().getInteger(R.integer.case_note_review_method_phone_call);
                                        submitCaseLog(method, false);
                                        setSendMode(1);

                                        mSendText.setText(preText);
                                        mSendText.setSelection(mSendText.getText().length());
                                        mSendText.requestFocus();
                                    } catch (ForceDataException fde) {
                                        fde.printStackTrace();
                                    }
                                } else {
                                    try {
                                        // ACTION_CALL dials straight away and needs the phone-call
                                        // permission. Without it, startActivity throws
                                        // SecurityException, which is logged, and the flow carries
                                        // on. Dashes are stripped first, so "12-34" becomes
                                        // "tel:1234".
                                        Intent call = new Intent(Intent.ACTION_CALL);
                                        String number = caseDetails.getPatient().getPhone().replaceAll("-", "");
                                        call.setData(Uri.parse("tel:" + number));
                                        startActivity(call);
                                    } catch (SecurityException se) {
                                        Timber.e(se, "User disallowed phone call permissions");
                                    }

                                    // The call is logged as a case log whether or not it could be
                                    // placed, because these lines run after the try either way.
                                    // clearInput true empties the composer again if the server
                                    // reports the case as reviewed.
                                    setSendMode(2);
                                    mSendText.setText(getResources().getString(R.string.called_patient_case_log));

                                    int method = getResources().getInteger(R.integer.case_note_review_method_phone_call);
                                    submitCaseLog(method, true);
                                }
                            }
                        });
                        builder.create().show();

                    }
                }
            });

            // Camera
            mCameraLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The camera follows the same blocking rule as messaging, because the photo is
                    // sent as a message.
                    if (isMessagingBlocked()) {
                        showFeatureDisabledDialog();
                    } else {

                        setSendMode(4);

                        AlertDialog.Builder builder = new AlertDialog.Builder(getBaseActivity(), R.style.CustomAlertDialogStyleDark);
                        // The confirmation names the patient, read from caseDetails.
                        builder.setMessage("Are you sure you want to send a photo to " + caseDetails.getPatient().getFirstName() + " " + caseDetails.getPatient().getLastName() + "?");
                        builder.setPositiveButton(R.string.action_ok,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        FragmentActivity activity = getActivity();
                                        // If the permission is missing, it is requested and this
                                        // tap ends without a photo. The check runs again on the
                                        // next confirmation, so after granting the permission the
                                        // user must start the camera again.
                                        int permission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                        if (permission != PackageManager.PERMISSION_GRANTED) {
                                            ActivityCompat.requestPermissions(activity, storagePermissions, 1);
                                        }
                                        if (permission == PackageManager.PERMISSION_GRANTED) {
                                            dispatchTakePictureIntent();
                                        }
                                    }
                                });
                        builder.setNegativeButton(R.string.action_cancel,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });
                        builder.show();

                    }
                }
            });

            // Message Template
            mMessageTemplateLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (isMessagingBlocked()) {
                        showFeatureDisabledDialog();
                    } else {

                        setSendMode(5);

                        // Builds the dialog items from messageTemplates in list order, which keeps
                        // dialog indexes and list indexes aligned.
                        List<String> templateStrings = new ArrayList<>();
                        for (MessageTemplate template : messageTemplates) {
                            templateStrings.add(template.getName());
                        }
                        final CharSequence[] templateItems = templateStrings.toArray(new CharSequence[0]);

                        AlertDialog.Builder builder = new AlertDialog.Builder(getBaseActivity(), R.style.CustomAlertDialogStyle);
                        builder.setTitle("Message Templates");
                        builder.setItems(templateItems, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which indexes messageTemplates directly, since templateItems was
                                // built from that list in the same order.
                                MessageTemplate template = messageTemplates.get(which);
                                String preText = template.getBody();
                                preText = preText.replaceAll("\\{\\{first_name\\}\\}", caseDetails.getPatient().getFirstName());
                                preText = preText.replaceAll("\\{\\{last_name\\}\\}", caseDetails.getPatient().getLastName());
                                mSendText.setText(preText);
                                mSendText.setSelection(mSendText.getText().length());
                                // The composer now holds the filled template. In mode 5 the send
                                // button's default branch sends it as a message.
                                setSendMode(5);
                            }
                        });
                        builder.create().show();

                    }
                }
            });
        } catch (ForceDataException fde) {
            // Missing template data sends the user back to SplashActivity with CLEAR_TOP and
            // closes this activity.
            Timber.e(fde);
            Intent intent = new Intent(getBaseActivity(), SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            getActivity().finish();
        }

        // Runs even after the redirect above. Only a successful LoadCaseTask hides the spinner.
        showProgress(true);
        return rootView;
    }

    /**
     * Reloads on every start, so returning to the screen fetches the case again. execute() queues
     * both tasks on AsyncTask's default serial executor, so viewCase is sent only after the load's
     * requests finish.
     */
    @Override
    public void onStart() {
        super.onStart();
        loadCaseTask = new LoadCaseTask();
        loadCaseTask.execute((Void) null);
        viewCaseTask = new ViewCaseTask();
        viewCaseTask.execute((Void) null);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only loading and sending are cancelled; view, review and case-log tasks run to the end.
        // A send already under way is not interrupted, so it still reaches the server; a
        // cancelled AsyncTask skips onPostExecute and runs the empty onCancelled instead.
        if (loadCaseTask != null
                && loadCaseTask.getStatus() == AsyncTask.Status.RUNNING) {
            loadCaseTask.cancel(true);
        }
        if (sendMessageTask != null
                && sendMessageTask.getStatus() == AsyncTask.Status.RUNNING) {
            sendMessageTask.cancel(false);
        }
    }

    // Submit a case log
    public void submitCaseLog(Integer reviewMethod, Boolean clearInput) {
        createCaseLogTask = new CreateCaseLogTask(reviewMethod, clearInput);
        createCaseLogTask.execute((Void) null);
    }

    // Send a message
    public void sendMessage() {

        // Sends only when a photo is pending or the trimmed text is not empty. For example, "   "
        // alone sends nothing, while a photo with no text is still sent.
        if (photoPath != null || !TextUtils.isEmpty(mSendText.getText().toString().trim())) {
            sendMessageTask = new SendMessageTask();
            sendMessageTask.execute((Void) null);
        }
    }

    /**
     * Blocked when the patient's internet-access value equals the "no" resource integer, or when
     * the team has the message feature turned off; either one is enough. Requires caseDetails with
     * its patient and team loaded.
     */
    public boolean isMessagingBlocked() {
        int disabled = getResources().getInteger(R.integer.case_note_internet_access_no);
        return (caseDetails.getPatient().getInternetAccess() == disabled ||
                !caseDetails.getTeam().getMessageFeatureEnabled());
    }

    /**
     * Sets currentMode and restyles the composer. Modes 2 and 3 get the yellow case-log hint and
     * backgrounds, and every other mode gets the white message style. All five icons are then
     * grayed and only the icon for the mode turns cyan, so a mode outside 1 to 5 leaves every icon
     * gray.
     */
    public void setSendMode(int mode) {
        currentMode = mode;

        if (mode == 2 || mode == 3) {
            mSendText.setHint(getResources().getString(R.string.send_case_note_hint));
            mSendMessageLayout.setBackgroundColor(ContextCompat.getColor(getBaseActivity(), R.color.color_light_yellow));
            mSendLayout.setBackgroundColor(ContextCompat.getColor(getBaseActivity(), R.color.color_light_yellow));
            mSendText.setBackground(ContextCompat.getDrawable(getBaseActivity(), R.drawable.edit_text_send_case_log));
        } else {
            mSendText.setHint(getResources().getString(R.string.send_message_hint));
            mSendMessageLayout.setBackgroundColor(ContextCompat.getColor(getBaseActivity(), R.color.color_white));
            mSendLayout.setBackgroundColor(ContextCompat.getColor(getBaseActivity(), R.color.color_white));
            mSendText.setBackground(ContextCompat.getDrawable(getBaseActivity(), R.drawable.edit_text_send_message));
        }

        mMessageText.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.color_gray));
        mCaseLogText.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.color_gray));
        mPhoneCallText.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.color_gray));
        mCameraText.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.color_gray));
        mMessageTemplateText.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.color_gray));

        switch (mode) {
            case 1:
                mMessageText.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.color_cyan));
                break;
            case 2:
                mCaseLogText.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.color_cyan));
                break;
            case 3:
                mPhoneCallText.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.color_cyan));
                break;
            case 4:
                mCameraText.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.color_cyan));
                break;
            case 5:
                mMessageTemplateText.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.color_cyan));
                break;
            default:
                break;
        }
    }

    /**
     * A one-button notice whose OK only dismisses it. Used when isMessagingBlocked is true or the
     * server disallows messaging within the 90 limit.
     */
    public void showFeatureDisabledDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getBaseActivity(), R.style.CustomAlertDialogStyleDark);
        builder.setMessage(getResources().getString(R.string.message_feature_disabled));
        builder.setPositiveButton(R.string.action_ok,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        builder.show();
    }

    /**
     * The same one-button notice with the post-90 text. Used when messaging is refused and
     * getPostOp is above 90.
     */
    public void showPost90DisabledDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getBaseActivity(), R.style.CustomAlertDialogStyleDark);
        builder.setMessage(getResources().getString(R.string.message_feature_post_90_disabled));
        builder.setPositiveButton(R.string.action_ok,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        builder.show();
    }

    /**
     * Swaps the spinner and the notes view, so exactly one of the two is visible.
     */
    public void showProgress(final boolean show) {
        mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
        mCaseNotesView.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * Handles the camera result. It decodes a reduced copy of the photo, corrects its EXIF
     * rotation, caps its size, overwrites the file at photoPath as JPEG quality 60 and calls
     * sendMessage to upload it. The request code is not examined; only resultCode picks the
     * branch.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            Uri imageUri = Uri.parse(photoUri);

            Bitmap bitmap = null;
            // inSampleSize 5 with RGB_565 decodes a reduced, two-bytes-per-pixel bitmap instead of
            // one at full camera resolution.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inSampleSize = 5;

            AssetFileDescriptor fileDescriptor = null;
            try {
                // photoUri has the file: scheme set in dispatchTakePictureIntent, and the content
                // resolver opens it in read mode.
                fileDescriptor = ForceApp.appContext.getContentResolver().openAssetFileDescriptor(imageUri, "r");
            } catch (FileNotFoundException fnf) {
                fnf.printStackTrace();
            }
            try {
                bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor.getFileDescriptor(), null, options);
                fileDescriptor.close();
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }

            try {
                // Orientation comes from the EXIF data of the file the camera wrote. For 90, 180
                // or 270 the bitmap is redrawn rotated by that angle; for any other value the
                // matrix stays identity and the image is not rotated.
                ExifInterface exif = new ExifInterface(photoPath);
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                Matrix matrix = new Matrix();
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        Timber.i("ROTATING bitmap ORIENTATION_ROTATE_90");
                        matrix.postRotate(90);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        Timber.i("ROTATING bitmap ORIENTATION_ROTATE_180");
                        matrix.postRotate(180);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        Timber.i("ROTATING bitmap ORIENTATION_ROTATE_270");
                        matrix.postRotate(270);
                        break;
                }
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            } catch (IOException fnf) {
                Timber.e(fnf, "Failed image rotation");
            }

            // to resize the Bitmap to scale linearly
            int width = bitmap.getWidth();
            // These sides are measured after rotation, so they describe the upright image.
            int height = bitmap.getHeight();
            double aspectRatioTopPair;
            double aspectRatioBottomPair;

            aspectRatioBottomPair = (double) height;
            aspectRatioTopPair = (double) width;

            // widthResizeRatio is width over height and heightResizeRatio is height over width;
            // each scales one new side from the other and keeps the aspect ratio.
            double widthResizeRatio = aspectRatioTopPair * 1.0 / aspectRatioBottomPair;
            double heightResizeRatio = aspectRatioBottomPair * 1.0 / aspectRatioTopPair;

            // Only images wider or taller than 1024 are scaled. Landscape 3000x2000: width becomes
            // max(1024, 2000*0.75) = 1500 and height 1500*(2000/3000) = 1000, giving 1500x1000.
            // Portrait 2000x3000: height becomes max(1024, 3000*0.55) = 1650 and width
            // 1650*(2000/3000) = 1100, giving 1100x1650. A square image matches neither branch and
            // keeps its size.
            if (width > 1024 || height > 1024) {
                Timber.i(String.format("RESIZING bitmap FROM %sx%s ", width, height));

                if (width > height) {
                    int widthSize = (int) Math.max(1024, aspectRatioBottomPair * 0.75);
                    int heightSize = (int) (widthSize * heightResizeRatio);
                    bitmap = Bitmap.createScaledBitmap(bitmap, widthSize, heightSize, true);
                } else if (height > width) {
                    int heightSize = (int) Math.max(1024, aspectRatioBottomPair * 0.55);
                    int widthSize = (int) (heightSize * widthResizeRatio);
                    bitmap = Bitmap.createScaledBitmap(bitmap, widthSize, heightSize, true);
                }

                Timber.i(String.format("RESIZED bitmap TO %sx%s ", bitmap.getWidth(), bitmap.getHeight()));
            }

            // Overwrites the camera's file in place, so the upload reads the rotated, scaled JPEG.
            // Try-with-resources closes the stream even when compress throws.
            try (FileOutputStream out = new FileOutputStream(new File(photoPath))) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
                out.flush();
                out.close();
                Timber.i(String.format("SAVING bitmap to %s", photoPath));
            } catch (Exception e) {
                Timber.e(e, "Failed image rotation");
            }

            // photoPath is still set here, so sendMessage sends even with an empty composer. The
            // photo and any typed text go out together.
            sendMessage();

        } else {
            // A cancelled camera leaves no photo to send.
            photoUri = null;
            photoPath = null;
        }
    }

    /**
     * Fetches the case and its notes off the UI thread. Back on the UI thread it installs the
     * notes, marks the first unaddressed entry, builds the review bar and applies the messaging
     * restrictions. If any request fails, the user is sent to SplashActivity.
     */
    public class LoadCaseTask extends AsyncTask<Void, Void, Boolean> {

        public Boolean failed = false;
        // Fetched on the worker thread and handed to the adapter in onPostExecute.
        public CaseNotes loadedNotes;

        @Override
        public void onPreExecute() {
        }

        @Override
        public Boolean doInBackground(Void... params) {
            try {
                // The case is fetched first because the notes request, the read flag and
                // onPostExecute all depend on it. An exception in any of the three calls skips the
                // rest and sets failed.
                caseDetails = ApiClient.getApiService()
                        .getCase(caseId);
                ForceApp.caseInfo = caseDetails;

                // Requests only the first page: the limit comes from the API_LIMIT string
                // resource, parsed with Integer.valueOf, and the offset is 0.
                loadedNotes = ApiClient.getApiService()
                        .listCaseNotes(caseId, Integer.valueOf(getResources().getString(R.string.API_LIMIT)), 0);
                // Marks the case as read on the server only after both fetches have succeeded.
                ApiClient.getApiService().toggleCasesRead(caseId, "true");
                return true;
            } catch (Exception e) {
                Timber.e(e);
                ForceApp.crashlytics.recordException(e);
                failed = true;
                return false;
            }
        }

        @Override
        public void onPostExecute(final Boolean success) {
            // A detached fragment has no resources or views to update, so the result is dropped.
            // The failure redirect below is skipped as well.
            if (CaseNotesFragment.this.isAdded() == false) {
                return;
            }
            if (success) {
                caseNotes = loadedNotes;
                notesAdapter.notifyDataSetChanged();

                // Walks from the highest index (the oldest entry) downward, counting entries until
                // the first unaddressed message or alert. With 5 entries where indexes 4 and 3 are
                // addressed and index 2 is an unaddressed message, the count stops at 2. Row 2
                // draws index 5-1-2 = 2, so the marker lands on that entry. If nothing is
                // unaddressed, the count equals the size and no row is marked.
                newItemPosition = 0;

                // Count entries from the oldest until the first unaddressed message or alert
                for (int i = caseNotes.getCaseNotes().size() - 1; i >= 0; i--) {
                    CaseEntry entry = caseNotes.getCaseNotes().get(i);
                    if ((entry.getType() == getResources().getInteger(R.integer.case_note_type_message)
                            && !entry.getMessage().isAddressed())
                            || (entry.getType() == getResources().getInteger(R.integer.case_note_type_alert)
                            && !entry.getAlert().isAddressed())) {
                        break;
                    }
                    newItemPosition += 1;
                }

                // Later checks override the color: messages alone give cyan, any alert gives red,
                // and triaged providers give orange over both. The text accumulates, so 2 alerts
                // and 1 message read "Mark as reviewed: 2 alerts 1 message ", and 3 messages alone
                // read "Mark as reviewed: 3 messages ".
                int barReview = getResources().getInteger(R.integer.case_note_review_bar_none);
                String barText = "Mark as reviewed: ";

                if (caseNotes.getUnreviewedAlertCount() > 0
                        || caseNotes.getUnreviewedMessageCount() > 0
                        || (caseNotes.getTriagedProviderIds() != null && caseNotes.getTriagedProviderIds().size() > 0)) {

                    // Shown only when some count is positive or triaged provider ids exist.
                    mReviewBarView.setVisibility(View.VISIBLE);

                    // Alerts
                    if (caseNotes.getUnreviewedAlertCount() > 0) {
                        barReview = getResources().getInteger(R.integer.case_note_review_bar_alert);
                        mReviewBarView.setBackgroundColor(ContextCompat.getColor(getBaseActivity(), R.color.color_red));
                        barText = "Mark as reviewed: " + caseNotes.getUnreviewedAlertCount();
                        if (caseNotes.getUnreviewedAlertCount() > 1) {
                            barText += " alerts ";
                        } else {
                            barText += " alert ";
                        }
                    }
                    // Messages
                    if (caseNotes.getUnreviewedMessageCount() > 0) {
                        barReview = getResources().getInteger(R.integer.case_note_review_bar_message);
                        mReviewBarView.setBackgroundColor(ContextCompat.getColor(getBaseActivity(), R.color.color_cyan));
                        barText += caseNotes.getUnreviewedMessageCount();
                        if (caseNotes.getUnreviewedMessageCount() > 1) {
                            barText += " messages ";
                        } else {
                            barText += " message ";
                        }
                    }
                    // Alert & Messages
                    if (caseNotes.getUnreviewedAlertCount() > 0 && caseNotes.getUnreviewedMessageCount() > 0) {
                        barReview = getResources().getInteger(R.integer.case_note_review_bar_alert);
                        mReviewBarView.setBackgroundColor(ContextCompat.getColor(getBaseActivity(), R.color.color_red));
                    }
                    // Triage
                    if (caseNotes.getTriagedProviderIds() != null && caseNotes.getTriagedProviderIds().size() > 0) {
                        barReview = getResources().getInteger(R.integer.case_note_review_bar_triage);
                        mReviewBarView.setBackgroundColor(ContextCompat.getColor(getBaseActivity(), R.color.color_orange));
                        // Triage always adds the fixed "1 tri@ge " text, whatever the number of
                        // triaged provider ids.
                        barText += "1 tri@ge ";
                    }
                    mReviewBarTextView.setText(barText);
                }

                // These restriction checks run after the list is filled. A blocked case is forced
                // into case-log mode with a toast, and then the same two rule sets as the message
                // button apply. For example, with the flag off, team post-EOC messaging off and
                // getPostOp 91, mode 2 is forced with the post-90 toast. Both checks can fire,
                // which gives two toasts.
                if (isMessagingBlocked()) {
                    setSendMode(2);
                    showToast(getResources().getString(R.string.message_feature_disabled));
                }
                if (ForceApp.featureFlags.getStandardizingEoc()) {
                    if (!caseDetails.getMessagingAllowed()) {
                        setSendMode(2);
                        if (caseDetails.getPostOp() > 90) {
                            showToast(getResources().getString(R.string.message_feature_post_90_disabled));
                        } else {
                            showToast(getResources().getString(R.string.message_feature_disabled));
                        }
                    }
                } else {
                    if (!caseDetails.getTeam().getPostEocMessagingEnabled() && caseDetails.getPostOp() > 90) {
                        setSendMode(2);
                        showToast(getResources().getString(R.string.message_feature_post_90_disabled));
                    }
                }
                // The spinner hides only on success. On failure the activity is left for the
                // splash redirect below.
                showProgress(false);
            }

            if (failed) {
                Intent intent = new Intent(getBaseActivity(), SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                getActivity().finish();
            }

        }

        @Override
        public void onCancelled() {
        }
    }

    /**
     * Reports to the server that the case was viewed. Errors are logged and recorded with the
     * crash reporter, and doInBackground returns true whatever happens.
     */
    public class ViewCaseTask extends AsyncTask<Void, Void, Boolean> {

        public Boolean failed = false;

        @Override
        public Boolean doInBackground(Void... params) {
            try {
                ApiClient.getApiService()
                        .viewCase(caseId);

            } catch (Exception e) {
                Timber.e(e);
                ForceApp.crashlytics.recordException(e);
                failed = true;
            }
            return true;
        }

        @Override
        public void onPostExecute(final Boolean success) {
            if (success) {
            } else {
                if (failed) {
                    final Toast toast = Toast.makeText(getActivity(), getResources().getString(R.string.unknown_error), Toast.LENGTH_SHORT);
                    toast.show();
                }
            }
        }

        @Override
        public void onCancelled() {
        }
    }

    /**
     * Marks the case reviewed on the server with the given review method. On success it adds a
     * local "Review" case log at index 0 naming the current provider, which CaseNotesAdapter draws
     * centered without an avatar.
     */
    public class ReviewCaseTask extends AsyncTask<Void, Void, Boolean> {

        public Boolean failed = false;
        public Integer reviewMethod;

        public ReviewCaseTask(int method) {
            this.reviewMethod = method;
            // Slides the review bar 500 px up out of view as soon as the task is created. Only a
            // failed review moves it back.
            mReviewBarView.animate().translationY(-500);
        }

        @Override
        public Boolean doInBackground(Void... params) {
            try {
                ApiClient.getApiService()
                        .reviewCase(caseId, reviewMethod);

            } catch (Exception e) {
                Timber.e(e);
                ForceApp.crashlytics.recordException(e);
                failed = true;
            }
            // Returns the opposite of failed, so onPostExecute's else branch is exactly the
            // failure case.
            return !failed;
        }

        @Override
        public void onPostExecute(final Boolean success) {
            if (success) {
                mReviewBarView.animate().translationY(-500);
                CaseEntry case_entry = new CaseEntry();
                // getContext() can be null once the fragment is detached, so the activity's
                // resources are used instead.
                if (getContext() != null) {
                    case_entry.setType(getContext().getResources().getInteger(R.integer.case_note_type_case_log));
                } else {
                    case_entry.setType(getBaseActivity().getResources().getInteger(R.integer.case_note_type_case_log));
                }
                CaseLog case_log = new CaseLog();
                case_log.setNote(String.format("Case was reviewed by %s %s", currentProvider.getFirstName(), currentProvider.getLastName()));
                case_log.setCreateDate(new Date());
                case_log.setLabel("Review");
                User user = new User();
                user.setName(String.format("%s %s", currentProvider.getFirstName(), currentProvider.getLastName()));
                user.setRole("provider");
                user.setAvatarUrl(currentProvider.getAvatarUrl());
                user.setId(currentProvider.getId());
                case_log.setUser(user);
                case_entry.setCaseLog(case_log);
                // Index 0 is drawn as the last row by CaseNotesAdapter's mirrored indexing.
                caseNotes.getCaseNotes().add(0, case_entry);
                notesAdapter.notifyDataSetChanged();
                mSendText.setText("");
            } else {
                if (failed) {
                    // The bar comes back, so the review can be tried again.
                    mReviewBarView.animate().translationY(0);
                    final Toast toast = Toast.makeText(getActivity(), getResources().getString(R.string.unknown_error), Toast.LENGTH_SHORT);
                    toast.show();
                }
            }
        }

        @Override
        public void onCancelled() {
        }
    }

    /**
     * Posts the composer text as a case log. The constructor runs on the UI thread and adds the
     * entry before the request starts, so it shows at once; a failed request removes it again.
     */
    public class CreateCaseLogTask extends AsyncTask<Void, Void, Boolean> {

        public Boolean failed = false;
        /**
         * Sent to createCaseLog. Callers pass the provider-note or the phone-call method integer
         * from resources.
         */
        public Integer reviewMethod;
        /**
         * Decides whether a reviewed response empties the composer again. The phone-call log
         * passes false so the follow-up template it writes stays in place.
         */
        public Boolean clearInput;
        public String messageText;
        public Review response;
        public CaseEntry localEntry;


        public CreateCaseLogTask(Integer reviewMethod, Boolean clearInput) {
            this.reviewMethod = reviewMethod;
            this.clearInput = clearInput;

            // Captured on the UI thread before the composer is cleared below; doInBackground posts
            // this copy.
            messageText = mSendText.getText().toString().trim();

            mReviewBarView.animate().translationY(-500);

            // Hides the "new" marker, because -1 matches no row.
            newItemPosition = -1;
            CaseEntry case_entry = new CaseEntry();
            if (getContext() != null) {
                case_entry.setType(getContext().getResources().getInteger(R.integer.case_note_type_case_log));
            } else {
                case_entry.setType(getBaseActivity().getResources().getInteger(R.integer.case_note_type_case_log));
            }
            CaseLog case_log = new CaseLog();
            case_log.setNote(messageText);
            case_log.setCreateDate(new Date());
            User user = new User();
            user.setName(String.format("%s %s", currentProvider.getFirstName(), currentProvider.getLastName()));
            user.setRole("provider");
            user.setAvatarUrl(currentProvider.getAvatarUrl());
            user.setId(currentProvider.getId());
            case_log.setUser(user);
            case_entry.setCaseLog(case_log);
            caseNotes.getCaseNotes().add(0, case_entry);
            // Kept so a failed request can remove this entry from the list again.
            localEntry = case_entry;
            notesAdapter.notifyDataSetChanged();
            mSendText.setText("");

        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public Boolean doInBackground(Void... params) {
            try {
                // Uses caseDetails.getId() rather than caseId, so the case must be loaded before a
                // case log is posted.
                response = ApiClient.getApiService()
                        .createCaseLog(caseDetails.getId(), messageText, reviewMethod);
                return true;

            } catch (Exception e) {
                Timber.e(e);
                ForceApp.crashlytics.recordException(e);
                failed = true;
                return false;
            }
        }

        @Override
        public void onPostExecute(final Boolean success) {
            // A response flagged as reviewed means the note also reviewed the case, so a second
            // local entry labelled "Review" records that. It runs before the failure check, but a
            // failed request leaves response null and skips it.
            if (response != null && response.getReviewed()) {

                mReviewBarView.animate().translationY(-500);
                CaseEntry case_entry = new CaseEntry();
                // Reads resources through the context saved in onAttach, not through getContext().
                case_entry.setType(attachedContext.getResources().getInteger(R.integer.case_note_type_case_log));
                CaseLog case_log = new CaseLog();
                case_log.setNote(String.format("Case was reviewed with a Case Note by %s %s", currentProvider.getFirstName(), currentProvider.getLastName()));
                case_log.setCreateDate(new Date());
                case_log.setLabel("Review");
                User user = new User();
                user.setName(String.format("%s %s", currentProvider.getFirstName(), currentProvider.getLastName()));
                user.setRole("provider");
                user.setAvatarUrl(currentProvider.getAvatarUrl());
                user.setId(currentProvider.getId());
                case_log.setUser(user);
                case_entry.setCaseLog(case_log);
                caseNotes.getCaseNotes().add(0, case_entry);
                notesAdapter.notifyDataSetChanged();
                if (clearInput) mSendText.setText("");
            }

            if (failed) {
                Timber.e("Error in CreateCaseLogTask, getForceApiClient().createCaseLog threw an exception");
                // The note was not saved, so its entry goes and the user is told.
                caseNotes.getCaseNotes().remove(localEntry);
                notesAdapter.notifyDataSetChanged();
                showToast(getResources().getString(R.string.unknown_error));
            }

        }

        @Override
        public void onCancelled() {
        }
    }

    /**
     * Posts a message as a multipart upload, with the photo at photoPath when one is pending. The
     * constructor adds a local message entry at once. For a photo, that entry shows "Image
     * uploading. Please wait..." until a successful upload reloads the whole case, which brings in
     * the server's entry with the image.
     */
    public class SendMessageTask extends AsyncTask<Void, Void, Boolean> {

        public Boolean hasImage = false;
        public TypedFile photo = null;
        public String messageText;
        public Note response;

        public SendMessageTask() {

            try {
                // new File(null) throws NullPointerException, so with no pending photo this lands
                // in the catch and hasImage stays false.
                photo = new TypedFile("multipart/form-data", new File(photoPath));
                hasImage = true;
            } catch (Exception e) {
                Timber.e(e);
                hasImage = false;
            }

            mReviewBarView.animate().translationY(-500);

            // Read after the photo check but before the composer is cleared at the end of the
            // constructor.
            messageText = mSendText.getText().toString().trim();

            newItemPosition = -1;
            CaseEntry case_entry = new CaseEntry();
            if (getContext() != null) {
                case_entry.setType(getContext().getResources().getInteger(R.integer.case_note_type_message));
            } else {
                case_entry.setType(getBaseActivity().getResources().getInteger(R.integer.case_note_type_message));
            }
            Message message = new Message();
            message.setBody(messageText);
            message.setCreateDate(new Date());
            User user = new User();
            user.setName(String.format("%s %s", currentProvider.getFirstName(), currentProvider.getLastName()));
            user.setRole("provider");
            user.setAvatarUrl(currentProvider.getAvatarUrl());
            user.setId(currentProvider.getId());
            message.setUser(user);

            if (hasImage) {
                // The local entry shows this notice instead of the text while the image uploads;
                // the text itself is still sent.
                message.setBody("Image uploading. Please wait...");
            }

            case_entry.setMessage(message);
            caseNotes.getCaseNotes().add(0, case_entry);
            notesAdapter.notifyDataSetChanged();
            mSendText.setText("");
        }

        @Override
        public Boolean doInBackground(Void... params) {
            try {
                // photo is null for text-only messages. The case id comes from ForceApp.getCase(),
                // and the review method is the message method from resources.
                response = ApiClient.getApiService()
                        .createMessage(photo,
                                ForceApp.getCase().getId(),
                                messageText,
                                getResources().getInteger(R.integer.case_note_review_method_message));
                return true;

            } catch (Exception e) {
                Timber.e(e);
                ForceApp.crashlytics.recordException(e);
                return false;
            }
        }

        @Override
        public void onPostExecute(final Boolean success) {
            // A text-only send keeps the local entry as drawn; only an image send reloads the
            // list. The photo fields are cleared only after success, so after a failed image
            // upload photoPath stays set and the next send uploads the same file again.
            if (success) {
                messageText = "";
                if (hasImage) {
                    loadCaseTask = new LoadCaseTask();
                    loadCaseTask.execute((Void) null);
                    notesAdapter.notifyDataSetChanged();
                    photo = null;
                    photoUri = null;
                    photoPath = null;
                }
                if (response != null && response.getReviewed()) {
                    mReviewBarView.animate().translationY(-500);
                    CaseEntry case_entry = new CaseEntry();
                    if (getContext() != null) {
                        case_entry.setType(getContext().getResources().getInteger(R.integer.case_note_type_case_log));
                    } else {
                        case_entry.setType(getBaseActivity().getResources().getInteger(R.integer.case_note_type_case_log));
                    }
                    CaseLog case_log = new CaseLog();
                    case_log.setNote(String.format("Case was reviewed with a Case Note by %s %s", currentProvider.getFirstName(), currentProvider.getLastName()));
                    case_log.setCreateDate(new Date());
                    case_log.setLabel("Review");
                    User user = new User();
                    user.setName(String.format("%s %s", currentProvider.getFirstName(), currentProvider.getLastName()));
                    user.setRole("provider");
                    user.setAvatarUrl(currentProvider.getAvatarUrl());
                    user.setId(currentProvider.getId());
                    case_log.setUser(user);
                    case_entry.setCaseLog(case_log);
                    caseNotes.getCaseNotes().add(0, case_entry);
                    notesAdapter.notifyDataSetChanged();
                    mSendText.setText("");
                }
            } else {
                // A failure only shows a toast.
                showToast(getResources().getString(R.string.unknown_error));
            }
        }

        @Override
        public void onCancelled() {
        }
    }

    /**
     * Draws triageProviders as mention suggestions. Each row inflates a new view and carries its
     * own click listener, because isEnabled returns false for every row.
     */
    public class TriageAdapter extends BaseAdapter {

        public TriageAdapter() {
        }

        @Override
        public int getCount() {
            // Reads the field at call time, so replacing triageProviders and notifying is enough
            // to change the list.
            return triageProviders.size();
        }

        @Override
        public Object getItem(int position) {
            // Items are identified by position only; getView and the click listener index
            // triageProviders directly.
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

        @Override
        public View getView(final int position, View view, ViewGroup parent) {

            LayoutInflater mInflater = (LayoutInflater) getBaseActivity().getBaseContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // convertView is ignored, and a new row is inflated on every call.
            view = mInflater.inflate(R.layout.list_item_triage, parent, false);

            final ProviderListItem provider = triageProviders.get(position);

            AvatarView avatar_view = view.findViewById(R.id.listitem_avatar);
            // The avatar box's layout size in pixels is passed to Picasso's resize, so the picture
            // is scaled to the box before the circle transform.
            int imageHeight = Math.round(avatar_view.getLayoutParams().height);
            int imageWidth = Math.round(avatar_view.getLayoutParams().width);
            final String imageUrl = provider.getAvatarUrl();

            RequestCreator requestCreator = Picasso.get().load(imageUrl);
            requestCreator.placeholder(R.drawable.default_avatar_circle);
            requestCreator.resize(imageWidth, imageHeight);
            requestCreator.transform(new CircleTransformation());
            requestCreator.into(avatar_view.getAvatarImage(), null);

            // Initials show when the URL is null or empty, or when it points at a
            // default_avatar.png image. Otherwise the initials view is left as inflated.
            if (imageUrl != null && !imageUrl.equals("")) {
                if (imageUrl.contains("/default_avatar.png") && imageUrl != null) {
                    // Show Initials
                    avatar_view.getAvatarInitials().setVisibility(View.VISIBLE);
                    avatar_view.getAvatarInitials().setText(provider.getInitials());
                    avatar_view.getAvatarInitials().setTextSize(16);
                }
            } else {
                // Show Initials
                avatar_view.getAvatarInitials().setVisibility(View.VISIBLE);
                avatar_view.getAvatarInitials().setText(provider.getInitials());
                avatar_view.getAvatarInitials().setTextSize(16);
            }

            TextView mention_name = view.findViewById(R.id.listitem_mention_name);
            mention_name.setText(provider.getMentionName());

            TextView full_name = view.findViewById(R.id.listitem_full_name);
            full_name.setText(provider.getFullName());

            TextView unsub = view.findViewById(R.id.listitem_unsub);
            unsub.setTypeface(glyphiconTypeface);
            unsub.setText(getResources().getString(R.string.glyphicon_minus_sign));
            // The minus glyph marks providers who have unsubscribed, or who have turned off both
            // triage email and triage push. The click listener applies the same test and refuses
            // to insert them.
            if (provider.getPreferences() != null
                    && (provider.getPreferences().getUnsubscribed()
                    || (!provider.getPreferences().getTriageEmails() && !provider.getPreferences().getTriagePushNotifications()))) {
                unsub.setVisibility(View.VISIBLE);
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The provider is read again from the current triageProviders by position when
                    // the row is clicked.
                    ProviderListItem selectedProvider = triageProviders.get(position);

                    if (selectedProvider.getPreferences() != null
                            && (selectedProvider.getPreferences().getUnsubscribed()
                            || (!selectedProvider.getPreferences().getTriageEmails() && !selectedProvider.getPreferences().getTriagePushNotifications()))) {
                        Toast toast = Toast.makeText(getActivity(), "This provider has unsubscribed from @ emails.", Toast.LENGTH_SHORT);
                        toast.show();
                        return;
                    }

                    // Replaces the trailing "@" fragment with the full mention name followed by a
                    // space, then puts the cursor at the end. For example, "Hi @ab" becomes "Hi
                    // @abc_d " when that provider is picked.
                    String preText = mSendText.getText().toString().replaceAll("@([a-zA-z_]*)$", new StringBuilder().append("@").append(selectedProvider.getMentionName()).append(" ").toString());
                    mSendText.setText(preText);
                    mSendText.setSelection(mSendText.getText().length());

                    // The setText above also fires the TextWatcher, but the new text ends in a
                    // space, so nothing matches and its list is empty too. This line empties the
                    // suggestions explicitly as well.
                    triageProviders = new ArrayList<>();
                    triageAdapter.notifyDataSetChanged();
                }
            });

            return view;
        }
    }

    /**
     * Draws caseNotes as a chat-style list with three row kinds chosen by entry type: message,
     * alert, and anything else as a case log. Rows are never recycled. Each row puts the avatar on
     * the right for the current provider's own entries and on the left for everyone else's.
     */
    public class CaseNotesAdapter extends BaseAdapter {

        public CaseNotesAdapter() {
        }

        @Override
        public int getCount() {
            // Counts the current caseNotes list, which LoadCaseTask may have replaced with a new
            // object since the last draw.
            return caseNotes.getCaseNotes().size();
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

        @Override
        public View getView(final int row, View view, ViewGroup parent) {

            LayoutInflater mInflater = (LayoutInflater) getBaseActivity().getBaseContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Local additions always go to index 0 of the notes list, but rows are drawn with the
            // index mirrored, so index 0 appears last. With 5 entries, row 0 shows index 4 and row
            // 4 shows index 0. newItemPosition is compared with row itself, not with
            // this mirrored index.
            final int index = caseNotes.getCaseNotes().size() - 1 - row;
            final CaseEntry case_entry = caseNotes.getCaseNotes().get(index);

            if (case_entry.getType() == getResources().getInteger(R.integer.case_note_type_message)) {

                view = mInflater.inflate(R.layout.list_item_case_notes_message, parent, false);
                final Message message = case_entry.getMessage();

                RelativeLayout new_layout = view.findViewById(R.id.listitem_new_layout);
                // newItemPosition is an Integer and is unboxed for this comparison with the row.
                if (newItemPosition == row) {
                    new_layout.setVisibility(View.VISIBLE);
                }

                ImageView video_image = view.findViewById(R.id.listitem_video);
                // The video thumbnail opens the URL in any app that handles video/mp4. Without a
                // URL the thumbnail is removed from the layout.
                if (message.getVideo() != null && !message.getVideo().isEmpty()) {
                    video_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setDataAndType(Uri.parse(message.getVideo()), "video/mp4");
                            startActivity(i);

                        }
                    });

                } else {
                    video_image.setVisibility(View.GONE);
                }

                ImageView image = view.findViewById(R.id.listitem_image);
                if (message.getImage() != null && !message.getImage().isEmpty()) {
                    Timber.i("Case Note Image: " + message.getImage());

                    RequestCreator requestCreator = Picasso.get().load(message.getImage());
                    requestCreator.fit();
                    requestCreator.centerCrop();
                    requestCreator.placeholder(R.drawable.default_avatar);
                    requestCreator.into(image, null);

                    image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setDataAndType(Uri.parse(message.getImage()), "image/*");
                            startActivity(i);

                        }
                    });
                } else {
                    image.setVisibility(View.GONE);
                }

                TextView text = view.findViewById(R.id.listitem_body);
                if (message.getBody() != null && !message.getBody().isEmpty()) {
                    // Bodies are parsed as HTML, so tags in the text are rendered, not shown
                    // literally.
                    text.setText(Html.fromHtml(message.getBody(), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    text.setVisibility(View.GONE);
                }

                TextView meta = view.findViewById(R.id.listitem_meta);
                Date date = message.getCreateDate();
                // A new US-locale formatter for each row gives month abbreviation, day, year and
                // 12-hour time with AM/PM. getCreateDate() must not be null.
                SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy h:mm a", Locale.US);
                String strDate = dateFormat.format(date);
                meta.setText(message.getUser().getName() + " - " + strDate);

                AvatarView avatar_view = view.findViewById(R.id.listitem_avatar);
                int imageHeight = Math.round(avatar_view.getLayoutParams().height);
                int imageWidth = Math.round(avatar_view.getLayoutParams().width);
                final String imageUrl = message.getUser().getAvatarUrl();

                RequestCreator requestCreator = Picasso.get().load(imageUrl);
                requestCreator.placeholder(R.drawable.default_avatar_circle);
                requestCreator.resize(imageWidth, imageHeight);
                requestCreator.transform(new CircleTransformation());
                requestCreator.into(avatar_view.getAvatarImage(), null);

                // Same initials rule as in TriageAdapter: a missing URL or a default avatar image
                // shows the user's initials.
                if (imageUrl != null && !imageUrl.equals("")) {
                    if (imageUrl.contains("/default_avatar.png") && imageUrl != null) {
                        // Show Initials
                        avatar_view.getAvatarInitials().setVisibility(View.VISIBLE);
                        avatar_view.getAvatarInitials().setText(message.getUser().getInitials());
                    }
                } else {
                    // Show Initials
                    avatar_view.getAvatarInitials().setVisibility(View.VISIBLE);
                    avatar_view.getAvatarInitials().setText(message.getUser().getInitials());
                }

                LinearLayout message_bubble = view.findViewById(R.id.message_bubble);
                // If the entry's user id equals the signed-in provider's id, the avatar goes on
                // the right and the bubble to its left; other authors get the mirror image.
                if (message.getUser().getId().equals(currentProvider.getId())) {
                    // Own entry: avatar on the right
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) avatar_view.getLayoutParams();
                    lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    avatar_view.setLayoutParams(lp);

                    // Layout paramaters for the text box
                    RelativeLayout.LayoutParams tb = (RelativeLayout.LayoutParams) message_bubble.getLayoutParams();
                    // The 8 dp side margins are converted to pixels with the display density. For
                    // example, density 2.0 gives 16 px left and right, and top and bottom are 0.
                    tb.setMargins((int) (8 * getResources().getDisplayMetrics().density), (int) (0 * getResources().getDisplayMetrics().density), (int) (8 * getResources().getDisplayMetrics().density), 0);
                    tb.addRule(RelativeLayout.LEFT_OF, R.id.listitem_avatar);
                } else {
                    // Other author: avatar on the left
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) avatar_view.getLayoutParams();
                    lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    avatar_view.setLayoutParams(lp);

                    // Layout paramaters for the text box
                    RelativeLayout.LayoutParams tb = (RelativeLayout.LayoutParams) message_bubble.getLayoutParams();
                    tb.setMargins((int) (8 * getResources().getDisplayMetrics().density), (int) (0 * getResources().getDisplayMetrics().density), (int) (8 * getResources().getDisplayMetrics().density), 0);
                    tb.addRule(RelativeLayout.RIGHT_OF, R.id.listitem_avatar);
                }


            } else if (case_entry.getType() == getResources().getInteger(R.integer.case_note_type_alert)) {

                view = mInflater.inflate(R.layout.list_item_case_notes_alert, parent, false);
                final Alert alert = case_entry.getAlert();

                RelativeLayout new_layout = view.findViewById(R.id.listitem_new_layout);
                if (newItemPosition == row) {
                    new_layout.setVisibility(View.VISIBLE);
                }

                ImageView image = view.findViewById(R.id.listitem_image);
                image.setVisibility(View.GONE);

                TextView title = view.findViewById(R.id.listitem_title);
                // The title uses the alert's label. For example, a label "Pain" gives "Patient
                // triggered Pain alert".
                title.setText(String.format("Patient triggered %s alert", alert.getLabel()));

                TextView text = view.findViewById(R.id.listitem_body);
                if (alert.getContent() != null && !alert.getContent().isEmpty()) {
                    String withoutSpaces;
                    // Splits on LF or CRLF, trims each line, drops blank lines and joins the rest
                    // with <br/> before HTML rendering. For example, "a\n\n  b " becomes
                    // "a<br/>b".
                    String[] splitMessage = alert.getContent().split("\\r?\\n");
                    ArrayList<String> output = new ArrayList<>();
                    for (String line : splitMessage) {
                        withoutSpaces = line.trim();
                        if (!withoutSpaces.isEmpty()) {
                            output.add(withoutSpaces);
                        }
                    }
                    text.setText(Html.fromHtml(TextUtils.join("<br/>", output), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    text.setVisibility(View.GONE);
                }

                TextView meta = view.findViewById(R.id.listitem_meta);
                Date date = alert.getCreateDate();
                SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy h:mm a", Locale.US);
                String strDate = dateFormat.format(date);
                // Alerts always show "Care Assistant" as the author in the meta line, whoever the
                // alert's user is.
                meta.setText("Care Assistant - " + strDate);

                AvatarView avatar_view = view.findViewById(R.id.listitem_avatar);
                int imageHeight = Math.round(avatar_view.getLayoutParams().height);
                int imageWidth = Math.round(avatar_view.getLayoutParams().width);
                final String imageUrl = alert.getUser().getAvatarUrl();

                RequestCreator requestCreator = Picasso.get().load(imageUrl);
                requestCreator.placeholder(R.drawable.default_avatar_circle);
                requestCreator.resize(imageWidth, imageHeight);
                requestCreator.transform(new CircleTransformation());
                requestCreator.into(avatar_view.getAvatarImage(), null);

                if (imageUrl != null && !imageUrl.equals("")) {
                    if (imageUrl.contains("/default_avatar.png")) {
                        // Show Initials
                        avatar_view.getAvatarInitials().setVisibility(View.VISIBLE);
                        avatar_view.getAvatarInitials().setText(alert.getUser().getInitials());
                    }
                } else {
                    // Show Initials
                    avatar_view.getAvatarInitials().setVisibility(View.VISIBLE);
                    avatar_view.getAvatarInitials().setText(alert.getUser().getInitials());
                }

                LinearLayout message_bubble = view.findViewById(R.id.message_bubble);
                if (alert.getUser().getId().equals(currentProvider.getId())) {
                    // Own entry: avatar on the right
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) avatar_view.getLayoutParams();
                    lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    avatar_view.setLayoutParams(lp);

                    // Layout parameters for the text box
                    RelativeLayout.LayoutParams tb = (RelativeLayout.LayoutParams) message_bubble.getLayoutParams();
                    tb.setMargins((int) (8 * getResources().getDisplayMetrics().density), (int) (0 * getResources().getDisplayMetrics().density), (int) (8 * getResources().getDisplayMetrics().density), 0);
                    tb.addRule(RelativeLayout.LEFT_OF, R.id.listitem_avatar);
                    message_bubble.setLayoutParams(tb);

                } else {
                    // Other author: avatar on the left
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) avatar_view.getLayoutParams();
                    lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    avatar_view.setLayoutParams(lp);

                    // Layout parameters for the text box
                    RelativeLayout.LayoutParams tb = (RelativeLayout.LayoutParams) message_bubble.getLayoutParams();
                    tb.setMargins((int) (8 * getResources().getDisplayMetrics().density), (int) (0 * getResources().getDisplayMetrics().density), (int) (8 * getResources().getDisplayMetrics().density), 0);
                    tb.addRule(RelativeLayout.RIGHT_OF, R.id.listitem_avatar);
                    message_bubble.setLayoutParams(tb);
                }

            } else {

                view = mInflater.inflate(R.layout.list_item_case_notes_case_log, parent, false);
                CaseLog case_log = case_entry.getCaseLog();

                RelativeLayout new_layout = view.findViewById(R.id.listitem_new_layout);
                if (newItemPosition == row) {
                    new_layout.setVisibility(View.VISIBLE);
                }

                ImageView image = view.findViewById(R.id.listitem_image);
                image.setVisibility(View.GONE);

                RelativeLayout task_note_layout = view.findViewById(R.id.relative_task_note);
                TextView task_note = view.findViewById(R.id.textView_task_note);
                TextView task_note_icon = view.findViewById(R.id.textView_task_note_icon);

                // A task note adds a banner naming the task's subject. Without one, the banner is
                // removed from the layout.
                if (case_log.getTaskNote() != null) {
                    task_note_layout.setVisibility(View.VISIBLE);
                    task_note_icon.setTypeface(glyphiconTypeface);
                    task_note_icon.setText(getResources().getString(R.string.glyphicon_notes_2));
                    task_note.setText(String.format("Posted as task note in %s", case_log.getTaskNote().getTaskSubject()));

                } else {
                    task_note_layout.setVisibility(View.GONE);
                }

                TextView text = view.findViewById(R.id.listitem_body);
                if (case_log.getNote() != null && !case_log.getNote().isEmpty()) {
                    text.setText(Html.fromHtml(case_log.getNote(), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    text.setVisibility(View.GONE);
                }

                TextView meta = view.findViewById(R.id.listitem_meta);
                Date date = case_log.getCreateDate();
                SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy h:mm a", Locale.US);
                String strDate = dateFormat.format(date);
                // The meta line adds a second line saying the entry is only visible to the care
                // team. Review entries overwrite this text below.
                meta.setText(case_log.getUser().getName() + " - " + strDate + System.getProperty("line.separator") + "Only visible to the Care Team");

                AvatarView avatar_view = view.findViewById(R.id.listitem_avatar);
                int imageHeight = Math.round(avatar_view.getLayoutParams().height);
                int imageWidth = Math.round(avatar_view.getLayoutParams().width);
                final String imageUrl = case_log.getUser().getAvatarUrl();

                RequestCreator requestCreator = Picasso.get().load(imageUrl);
                requestCreator.placeholder(R.drawable.default_avatar_circle);
                requestCreator.resize(imageWidth, imageHeight);
                requestCreator.transform(new CircleTransformation());
                requestCreator.into(avatar_view.getAvatarImage(), null);

                if (imageUrl != null && !imageUrl.equals("")) {
                    if (imageUrl.contains("/default_avatar.png") && imageUrl != null) {
                        // Show Initials
                        avatar_view.getAvatarInitials().setVisibility(View.VISIBLE);
                        avatar_view.getAvatarInitials().setText(case_log.getUser().getInitials());
                    }
                } else {
                    // Show Initials
                    avatar_view.getAvatarInitials().setVisibility(View.VISIBLE);
                    avatar_view.getAvatarInitials().setText(case_log.getUser().getInitials());
                }

                LinearLayout message_bubble = view.findViewById(R.id.message_bubble);
                // Review entries, including those built locally by ReviewCaseTask and both create
                // tasks, hide the avatar and the body. They show the note and the date in the meta
                // line instead, with up to four lines, and center the bubble with 16 dp margins on
                // every side.
                if (case_log.getLabel() != null &&
                        case_log.getLabel().equals("Review")) {
                    // Review entry, centered without avatar
                    avatar_view.setVisibility(View.GONE);
                    text.setVisibility(View.GONE);

                    meta.setMaxLines(4);
                    meta.setText(case_log.getNote() + System.getProperty("line.separator") + strDate);
                    RelativeLayout.LayoutParams tb = (RelativeLayout.LayoutParams) message_bubble.getLayoutParams();
                    tb.setMargins((int) (16 * getResources().getDisplayMetrics().density), (int) (16 * getResources().getDisplayMetrics().density), (int) (16 * getResources().getDisplayMetrics().density), (int) (16 * getResources().getDisplayMetrics().density));
                    tb.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    message_bubble.setLayoutParams(tb);

                } else if (case_log.getUser().getId().equals(currentProvider.getId())) {
                    // Own entry: avatar on the right
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) avatar_view.getLayoutParams();
                    lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    avatar_view.setLayoutParams(lp);

                    // Layout paramaters for the text box
                    RelativeLayout.LayoutParams tb = (RelativeLayout.LayoutParams) message_bubble.getLayoutParams();
                    tb.setMargins((int) (8 * getResources().getDisplayMetrics().density), (int) (0 * getResources().getDisplayMetrics().density), (int) (8 * getResources().getDisplayMetrics().density), 0);
                    tb.addRule(RelativeLayout.LEFT_OF, R.id.listitem_avatar);
                    message_bubble.setLayoutParams(tb);
                } else {
                    // Other author: avatar on the left
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) avatar_view.getLayoutParams();
                    lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    avatar_view.setLayoutParams(lp);

                    // Layout paramaters for the text box
                    RelativeLayout.LayoutParams tb = (RelativeLayout.LayoutParams) message_bubble.getLayoutParams();
                    tb.setMargins((int) (8 * getResources().getDisplayMetrics().density), (int) (0 * getResources().getDisplayMetrics().density), (int) (8 * getResources().getDisplayMetrics().density), 0);
                    tb.addRule(RelativeLayout.RIGHT_OF, R.id.listitem_avatar);
                    message_bubble.setLayoutParams(tb);
                }
            }
            return view;
        }
    }

    /**
     * Launches the camera to write into a fresh file exposed through FileProvider. photoUri and
     * photoPath are set before the launch so onActivityResult can find the file. If no camera
     * activity resolves or the file cannot be created, nothing starts.
     */
    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = ImageUtils.createImageFile();
                // photoUri, with its "file:" scheme, is opened through the content resolver in
                // onActivityResult. photoPath is used for EXIF, for the overwrite with the
                // compressed JPEG and for the upload. Both stay set until an image send succeeds
                // or the camera is cancelled.
                photoUri = "file:" + photoFile.getAbsolutePath();
                photoPath = photoFile.getAbsolutePath();
            } catch (IOException ex) {
                Timber.e(ex, "Error creating image file");
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {

                // getUriForFile needs an authority and a path that are configured for this app's
                // FileProvider. The content URI lets the camera app write into the app's own file.
                Uri photoURI = FileProvider.getUriForFile(getActivity(),
                        "com.evnetor.android.provider.fileprovider", photoFile);
                // Grants write and read access to every activity that can take the picture, on top
                // of the intent flags below.
                List<ResolveInfo> resInfoList = getActivity().getApplicationContext().getPackageManager()
                        .queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);

                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    getActivity().getApplicationContext().grantUriPermission(packageName, photoURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }

                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        photoURI);
                takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                // Started through the activity with request code 42, so the result is delivered to
                // the activity.
                getActivity().startActivityForResult(takePictureIntent, 42);
            }
        }
    }


}
