/*
 * Shows a paged list of patient cases for the inbox, with a switch that changes the server-side
 * filter and a banner that describes coverage between providers. onCreateView binds the views and
 * wires the switch, pull-to-refresh, item clicks and endless scrolling, and onStart asks for the
 * first page. Every request goes through loadCases, which starts an InboxLoadTask only when more
 * cases are expected and no task is running. The task fetches one page off the main thread and
 * bumps loadedCount, then on the main thread it replaces or extends caseList, which InboxAdapter
 * reads in place to build rows. onStop cancels a running task so no result reaches a stopped
 * fragment.
 */
package com.evnetor.android.provider.fragment;

import androidx.core.content.ContextCompat;
import timber.log.Timber;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnetor.android.provider.R;
import com.evnetor.android.provider.activity.CaseNotesActivity;
import com.evnetor.android.provider.activity.MainActivity;
import com.evnetor.android.provider.api.ApiClient;
import com.evnetor.android.provider.application.ForceApp;
import com.evnetor.android.provider.exception.ForceDataException;
import com.evnetor.android.provider.view.AvatarView;

import app.util.CircleTransformation;
import app.util.EndlessScrollListener;
import app.util.NetworkUtils;

import model.coverage.Coverage;
import f.d.a.a.f.w.CaseList;
import f.d.a.a.f.w.PatientCase;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class InboxFragment extends BaseFragment {
    public NavigationDrawerFragment.NavigationDrawerCallbacks navigationCallbacks;
    /**
     * The one task started by loadCases; its status is checked there so that two loads never run
     * at once.
     */
    public InboxLoadTask loadTask;
    /**
     * Source of rows for the adapter: replaced by a first page, appended to by later pages, and
     * its getCount() is compared with loadedCount and with the row count.
     */
    public CaseList caseList;
    public InboxAdapter adapter;
    public EndlessScrollListener scrollListener;
    /**
     * Cases fetched so far for the current filter, summed over pages; it is written on the
     * background thread in doInBackground.
     */
    public int loadedCount = 0;
    /**
     * Footer row shown under the list while more cases remain to be fetched.
     */
    public View footerView;
    /**
     * Makes the next loadCases call run even when every case seems loaded; loadCases clears it as
     * soon as its check passes.
     */
    public boolean forceReload = false;

    public List<Coverage> myCoverage;
    public List<Coverage> coveringFor;
    /**
     * True only when one of the coverage lists is non-empty and its banner text was built without
     * an exception; it decides whether the banner is shown.
     */
    public boolean hasCoverage = false;

    @BindView(R.id.cases_swiperefreshlayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.switch_compat)
    public SwitchCompat mSwitchCompat;

    @BindView(R.id.cases_listview)
    public ListView mListView;

    @BindView(R.id.empty_content)
    public LinearLayout mEmptyLayout;

    @BindView(R.id.progress)
    public View mProgressView;

    @BindView(R.id.inbox)
    public View mInboxView;

    @BindView(R.id.relative_coverage)
    public RelativeLayout relativeCoverage;
    @BindView(R.id.textView_coverage_text)
    public TextView coverageText;

    /**
     * Fetches one page of inbox cases at a given offset and merges it into the fragment on the
     * main thread. The constructor runs on the caller's thread, so the refresh spinner is already
     * on before execute is called.
     */
    public class InboxLoadTask extends AsyncTask<Void, Void, Boolean> {
        public int offset = 0;
        /**
         * The switch state as the 0 or 1 the API call takes.
         */
        public int showAll = 0;

        /**
         * The page returned by the API; it stays null when the call throws.
         */
        public CaseList loadedCases;

        public InboxLoadTask(int offset, boolean showAll) {
            this.offset = offset;
            // Only a first page shows the pull-to-refresh spinner; later pages rely on the footer
            // row instead.
            if (offset == 0) {
                mSwipeRefreshLayout.setRefreshing(true);
            }

            if (showAll) {
                this.showAll = 1;
            } else {
                this.showAll = 0;
            }
        }

        @Override
        public void onPreExecute() {

        }

        @Override
        public Boolean doInBackground(Void... params) {
            boolean result = false;
            try {
                // The page size is the API_LIMIT string resource parsed as an int, so a value that
                // does not parse throws here and the load is reported as failed.
                loadedCases = ApiClient.getApiService().listCasesForInbox(
                        getResources().getString(R.string.list_cases_for_inbox_excludes),
                        new Integer(getResources().getString(R.string.API_LIMIT)),
                        offset,
                        showAll
                );

                // A first page starts the count again.
                loadedCount = (offset == 0 ? 0 : loadedCount) + loadedCases.getCases().size();
                result = true;
            } catch (Exception e) {
                // Any failure, network or parsing, is logged and turned into a false result
                // instead of ending the background thread with an exception.
                Timber.e(e);
            }

            return result;
        }

        @Override
        public void onPostExecute(final Boolean success) {
            // The fragment may have been detached while the page was loading, and then its
            // resources and views are no longer usable.
            if (!isAdded()) {
                return;
            }
            if (!success) {
                // A failed load ends the spinners and says so.
                showProgress(false);
                mSwipeRefreshLayout.setRefreshing(false);
                showToast(getResources().getString(R.string.unknown_error));
                return;
            }

            showProgress(false);

            // A first page replaces the list and resets the scroll listener so that it counts
            // pages from zero again; after a filter change the old scroll position and page
            // counters would no longer match the list.
            if (offset == 0) {
                caseList = loadedCases;
                mListView.setSelection(0);
                // Reset the endless scroll state for a fresh first page
                scrollListener.visibleThreshold = 5;
                scrollListener.currentPage = 0;
                scrollListener.previousTotal = 0;
                scrollListener.loading = true;

                // An empty first page hides the list and shows the placeholder layout instead.
                if (loadedCases.getCases().size() == 0) {
                    mSwipeRefreshLayout.setVisibility(View.INVISIBLE);
                    mEmptyLayout.setVisibility(View.VISIBLE);
                } else {
                    mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                    mEmptyLayout.setVisibility(View.GONE);
                }
            } else {
                // Later pages are appended to the same list object that the adapter reads.
                caseList.getCases().addAll(loadedCases.getCases());
            }

            adapter.notifyDataSetChanged();
            mSwipeRefreshLayout.setRefreshing(false);

            // The footer stays only while the adapter has fewer rows than the list's count, e.g.
            // count 45 with 20 rows keeps it, 45 rows removes it; the footer-count check keeps it
            // from being added twice.
            if (adapter.getCount() == caseList.getCount()) {
                mListView.removeFooterView(footerView);
            } else {
                if (mListView.getFooterViewsCount() == 0) {
                    mListView.addFooterView(footerView, null, false);
                }
            }
        }

        @Override
        public void onCancelled() {
        }
    }

    /**
     * The only place loads start. It runs when the list or its count is unset, a reload is forced,
     * or loadedCount differs from the count, so with count 45 and 45 loaded nothing happens. While
     * a task runs, the request is dropped, not queued.
     */
    public void loadCases(int offset, boolean showAll) {
        // Skip loading when every case has already been fetched
        if (caseList == null || caseList.getCount() == null || forceReload || loadedCount != caseList.getCount()) {
            // Cleared before the task starts, so a forced reload applies to one call only.
            forceReload = false;
            if (loadTask == null || loadTask != null && loadTask.getStatus() != AsyncTask.Status.RUNNING) {
                loadTask = new InboxLoadTask(offset, showAll);
                loadTask.execute((Void) null);
            }
        }
    }

    /**
     * Shows the progress UI and hides the inbox view.
     */
    public void showProgress(final boolean show) {
        // The two visibilities are always opposite, so either the spinner or the inbox shows,
        // never both.
        mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
        mInboxView.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        ((MainActivity) context).selectNavigationItem(getResources().getInteger(R.integer.navigation_drawer_inbox_position));

        // The host must implement NavigationDrawerCallbacks; the rethrown exception names the host
        // so a wrong host is easy to spot.
        try {
            navigationCallbacks = (NavigationDrawerFragment.NavigationDrawerCallbacks) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement NavigationDrawerCallbacks.");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Inflates and binds the layout, wires all listeners, and builds the coverage banner once from
     * the coverage lists held statically in ForceApp.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inbox, container, false);
        ButterKnife.bind(this, view);

        // An empty list lets the adapter report a size before the first page arrives.
        caseList = new CaseList();

        mSwitchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // A filter change resets the count and forces a reload so loadCases skips its "all
                // loaded" check and fetches page zero with the new filter.
                showProgress(true);
                loadedCount = 0;
                forceReload = true;
                // A load for the other filter still running is dropped, so this one starts.
                if (loadTask != null) loadTask.cancel(true);
                loadTask = null;
                loadCases(0, checked);
            }
        });

        mSwipeRefreshLayout.setColorSchemeResources(R.color.accent);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting the count makes loadCases pass its check whenever the list's count is
                // non-zero, so a pull always refetches the first page.
                loadedCount = 0;
                loadCases(0, mSwitchCompat.isChecked());
            }
        });

        // Loads the glyph font from the assets to draw the placeholder icon.
        Typeface font = Typeface.createFromAsset(getBaseActivity().getAssets(), getResources().getString(R.string.glyphicons_file));
        TextView placeholderIcon = (TextView) view.findViewById(R.id.placeholder_icon);
        placeholderIcon.setText(getResources().getString(R.string.glyphicon_ok_circle));
        placeholderIcon.setTypeface(font);

        adapter = new InboxAdapter(getBaseActivity());
        mListView.setAdapter(adapter);
        // Opens the case notes for the tapped case; the position indexes caseList directly because
        // the list has no header and the footer was added as not selectable.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(getBaseActivity(), CaseNotesActivity.class);
                i.putExtra("id", caseList.getCases().get(position).getId());
                i.putExtra("patientName", caseList.getCases().get(position).getPatientName());
                i.putExtra("patientProcedure", caseList.getCases().get(position).getName());

                startActivity(i);
            }
        });

        scrollListener = new EndlessScrollListener() {
            @Override
            public boolean onLoadMore(int page, int totalItemsCount) {
                if (page > 1) {
                    --page;
                }

                Timber.e(Integer.toString(page));
                loadCases(Integer.valueOf(getResources().getString(R.string.API_LIMIT)) * (page), mSwitchCompat.isChecked());

                return true;
            }
        };
        mListView.setOnScrollListener(scrollListener);

        LayoutInflater inflaterFooter = (LayoutInflater) getBaseActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated once here and then added or removed as pages arrive.
        footerView = inflaterFooter.inflate(R.layout.view_footer, null, false);

        // The full progress view stays until the first load task finishes.
        showProgress(true);

        String providerName = "";
        String startDate = "";
        String endDate = "";
        String coverageString = "";

        try {
            // Empty lists are turned into null so one check covers both cases, and outbound
            // coverage, someone covering for this user, takes precedence over inbound.
            coveringFor = (ForceApp.inboundCoverages == null) || ForceApp.inboundCoverages.size() <= 0 ? null : ForceApp.inboundCoverages;
            myCoverage = (ForceApp.outboundCoverages == null) || ForceApp.outboundCoverages.size() <= 0 ? null : ForceApp.outboundCoverages;

            if (myCoverage != null) {
                hasCoverage = true;
                endDate = NetworkUtils.formatDate(myCoverage.get(0).getEndDate(), "MMMM d, yyyy");
                providerName = myCoverage.get(0).getAssignedProvider().getFullName();
                coverageString = providerName + " is covering for you until " + endDate;
            } else if (coveringFor != null) {
                hasCoverage = true;
                // With more than one covered provider, a fixed message without names or dates is
                // shown.
                if (coveringFor.size() > 1) {
                    coverageString = "You are now covering for multiple providers.";
                } else {
                    endDate = NetworkUtils.formatDate(coveringFor.get(0).getEndDate(), "MMMM d, yyyy");
                    startDate = NetworkUtils.formatDate(coveringFor.get(0).getStartDate(), "MMMM d, yyyy");
                    providerName = coveringFor.get(0).getRequestProvider().getFullName();
                    coverageString = "You are covering for " + providerName + " from " + startDate + " to " + endDate;
                }
            }
        } catch (Exception pe) {
            // A failure while building the text, such as in date formatting, hides the banner.
            pe.printStackTrace();
            hasCoverage = false;
        }

        if (hasCoverage) {
            relativeCoverage.setVisibility(View.VISIBLE);

            // The provider name and the dates are made bold by finding each inside the finished
            // sentence with indexOf.
            SpannableString coverageSpan = new SpannableString(coverageString);
            StyleSpan indicatorSpan = new StyleSpan(Typeface.BOLD);
            coverageSpan.setSpan(indicatorSpan,
                    coverageString.indexOf(providerName),
                    coverageString.indexOf(providerName) + providerName.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            indicatorSpan = new StyleSpan(Typeface.BOLD);
            coverageSpan.setSpan(indicatorSpan,
                    coverageString.indexOf(endDate),
                    coverageString.indexOf(endDate) + endDate.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            indicatorSpan = new StyleSpan(Typeface.BOLD);
            coverageSpan.setSpan(indicatorSpan,
                    coverageString.indexOf(startDate),
                    coverageString.indexOf(startDate) + startDate.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            coverageText.setText(coverageSpan);
            coverageText.setSelected(true);
        } else {
            relativeCoverage.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs each time the fragment starts; loadCases itself skips the request when every case
        // is already loaded.
        loadCases(0, mSwitchCompat.isChecked());
    }

    @Override
    public void onStop() {
        super.onStop();

        // A cancelled AsyncTask calls onCancelled instead of onPostExecute, so a stopped fragment
        // gets no list updates.
        if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
            loadTask.cancel(true);
        }
    }

    /**
     * Reads caseList from the fragment directly and inflates a fresh row for each position without
     * reusing convertView.
     */
    public class InboxAdapter extends BaseAdapter {
        public Context context;

        public InboxAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // Counts only the rows fetched so far, not the list's count; the difference between
            // the two drives the footer.
            return caseList.getCases().size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Builds a row with the patient name, a relative time, a summary of the last note, status
         * badges and the avatar.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
            View rowView = inflater.inflate(R.layout.list_item_inbox, parent, false);
            PatientCase item = caseList.getCases().get(position);
            TextView tv = (TextView) rowView.findViewById(R.id.listitem_name);
            tv.setText(item.getPatientName());

            tv = (TextView) rowView.findViewById(R.id.listitem_date);
            Date unreviewedDate = item.getUnreviewedDate();
            if (unreviewedDate != null) {
                // Shows the time as relative to now, e.g. "5 minutes ago", with a minimum
                // resolution of zero.
                tv.setText(
                        DateUtils.getRelativeTimeSpanString(
                                unreviewedDate.getTime(), Calendar.getInstance().getTime().getTime(), 0L
                        ).toString()
                );
            } else {
                tv.setText("");
            }

            tv = (TextView) rowView.findViewById(R.id.listitem_details);
            tv.setText("");
            // The preview depends on the last note's type: a message shows the bold sender, an
            // emoji code point for an image or video, and the body; an alert shows its lines; a
            // case log shows its note as HTML.
            if (item.getLastCaseNote() != null) {
                if (item.getLastCaseNote().getType() == getResources().getInteger(R.integer.case_note_type_message)) {
                    if (item.getLastCaseNote().getMessage().getImage() != null) {
                        // 1F4F7
                        String imageEmoji = new String(Character.toChars(0x1F4F7));
                        tv.setText(Html.fromHtml("<b>" + item.getLastCaseNote().getMessage().getUser().getName() + ":</b> " +
                                imageEmoji + " " + item.getLastCaseNote().getMessage().getBody(), 0));
                    } else if (item.getLastCaseNote().getMessage().getVideo() != null) {
                        // 1F4F9
                        String videoEmoji = new String(Character.toChars(0x1F4F9));
                        tv.setText(Html.fromHtml("<b>" + item.getLastCaseNote().getMessage().getUser().getName() + ":</b> " +
                                videoEmoji + " " + item.getLastCaseNote().getMessage().getBody(), 0));
                    } else {
                        tv.setText(Html.fromHtml("<b>" + item.getLastCaseNote().getMessage().getUser().getName() + ":</b> " +
                                item.getLastCaseNote().getMessage().getBody(), 0));
                    }
                } else if (item.getLastCaseNote().getType() == getResources().getInteger(R.integer.case_note_type_alert)) {
                    // The alert text is taken from the case's last alert; lines are trimmed and
                    // blank ones dropped, so "Pain 8\r\n\r\n  Swelling " becomes "Pain
                    // 8<br/>Swelling".
                    String[] alertParts = item.getLastAlert().getContent().split("\\r?\\n");
                    List<String> alertPartsHtml = new ArrayList<>();
                    for (String s : alertParts) {
                        s = s.trim();
                        if (!s.isEmpty()) {
                            alertPartsHtml.add(s);
                        }
                    }
                    tv.setText(Html.fromHtml(TextUtils.join("<br/>", alertPartsHtml), 0));
                } else if (item.getLastCaseNote().getType() == getResources().getInteger(R.integer.case_note_type_case_log)) {
                    tv.setText(Html.fromHtml(item.getLastCaseNote().getCaseLog().getNote(), 0));
                }

                LinearLayout unaddressed = (LinearLayout) rowView.findViewById(R.id.listitem_new);
                LinearLayout addressed = (LinearLayout) rowView.findViewById(R.id.listitem_addressed);

                // The unaddressed marker is turned on by any of these checks; only when none fires
                // does the addressed block below appear.
                if (!item.getAddressed()) {
                    unaddressed.setVisibility(View.VISIBLE);
                }

                TextView tvi = (TextView) rowView.findViewById(R.id.listitem_triage);
                // Triage flags are Booleans that may be null, which counts as false.
                if ((item.getTriaged() != null) && (item.getTriaged())) {
                    tvi.setVisibility(View.VISIBLE);
                    unaddressed.setVisibility(View.VISIBLE);
                }

                tvi = (TextView) rowView.findViewById(R.id.listitem_other_triage);
                if ((item.getHasOtherTriagedProviders() != null) && (item.getHasOtherTriagedProviders())) {
                    tvi.setVisibility(View.VISIBLE);
                    unaddressed.setVisibility(View.VISIBLE);
                }

                tvi = (TextView) rowView.findViewById(R.id.listitem_message);
                if ((item.getLastMessage() != null) && (!item.getLastMessage().getAddressed())) {
                    tvi.setVisibility(View.VISIBLE);
                    // Video is checked before image, so a message with both is labelled VID.
                    if (!TextUtils.isEmpty(item.getLastMessage().getVideo())) {
                        tvi.setText("VID");
                        tvi.setBackground(ContextCompat.getDrawable(getBaseActivity(), R.drawable.list_item_inbox_message_image));
                    } else if (!TextUtils.isEmpty(item.getLastMessage().getImage())) {
                        tvi.setText("IMG");
                        tvi.setBackground(ContextCompat.getDrawable(getBaseActivity(), R.drawable.list_item_inbox_message_image));
                    }

                    unaddressed.setVisibility(View.VISIBLE);
                }

                tvi = (TextView) rowView.findViewById(R.id.listitem_alert);
                if ((item.getLastAlert() != null) && (!item.getLastAlert().getAddressed())) {
                    tvi.setVisibility(View.VISIBLE);
                    unaddressed.setVisibility(View.VISIBLE);
                    // Maps the alert type to a short label; the three ROM types share one label
                    // and the three pre-op and joint-class types share another, while any other
                    // type keeps the layout's default text.
                    Integer alertType = item.getLastAlert().getType();
                    if (alertType.equals(getResources().getInteger(R.integer.alert_type_pain))) {
                        tvi.setText(getResources().getString(R.string.alert_type_pain_short_string));
                    } else if (alertType.equals(getResources().getInteger(R.integer.alert_type_infection))) {
                        tvi.setText(getResources().getString(R.string.alert_type_infection_short_string));
                    } else if (alertType.equals(getResources().getInteger(R.integer.alert_type_rom_knee_extension))) {
                        tvi.setText(getResources().getString(R.string.alert_type_rom_short_string));
                    } else if (alertType.equals(getResources().getInteger(R.integer.alert_type_rom_knee_flexion))) {
                        tvi.setText(getResources().getString(R.string.alert_type_rom_short_string));
                    } else if (alertType.equals(getResources().getInteger(R.integer.alert_type_rom_shoulder_flexion))) {
                        tvi.setText(getResources().getString(R.string.alert_type_rom_short_string));
                    } else if (alertType.equals(getResources().getInteger(R.integer.alert_type_pre_op_appointments))) {
                        tvi.setText(getResources().getString(R.string.alert_type_pre_op_short_string));
                    } else if (alertType.equals(getResources().getInteger(R.integer.alert_type_pre_op_medication_management))) {
                        tvi.setText(getResources().getString(R.string.alert_type_pre_op_short_string));
                    } else if (alertType.equals(getResources().getInteger(R.integer.alert_type_joint_class_appointments))) {
                        tvi.setText(getResources().getString(R.string.alert_type_pre_op_short_string));
                    } else if (alertType.equals(getResources().getInteger(R.integer.alert_type_snf))) {
                        tvi.setText(getResources().getString(R.string.alert_type_snf_short_string));
                    }
                }

                if (unaddressed.getVisibility() != View.VISIBLE) {
                    addressed.setVisibility(View.VISIBLE);
                    tvi = (TextView) rowView.findViewById(R.id.listitem_addressed_glyph);
                    // The glyph font is loaded from the assets again for each addressed row.
                    Typeface font = Typeface.createFromAsset(getContext().getAssets(), getResources().getString(R.string.glyphicons_file));
                    tvi.setTypeface(font);
                    tvi.setText(getResources().getString(R.string.glyphicon_circle_ok));

                    tvi = (TextView) rowView.findViewById(R.id.listitem_addressed_name);
                    if (item.getAddressedBy() != null) {
                        // Shows the first and last name of whoever addressed the case, or nothing
                        // when that is unknown.
                        tvi.setText(String.format("%s %s", item.getAddressedBy().getFirstName(), item.getAddressedBy().getLastName()));
                    } else {
                        tvi.setText("");
                    }
                }
            }

            AvatarView iv = (AvatarView) rowView.findViewById(R.id.listitem_avatar);
            // Picasso resizes the image to the avatar's layout size and crops it to a circle, with
            // a placeholder until it loads.
            int height = Math.round(iv.getLayoutParams().height);
            int width = Math.round(iv.getLayoutParams().width);

            String photoUrl = item.getPatient().getAvatarUrl();
            RequestCreator rc;
            rc = Picasso.get().load(photoUrl);
            rc.placeholder(R.drawable.default_avatar_circle);
            rc.resize(width, height);
            rc.transform(new CircleTransformation());
            rc.into(iv.getAvatarImage(), null);
            // Initials are shown over the image when the URL is null, empty or points to the
            // default avatar file.
            if (photoUrl == null || photoUrl.equals("") || photoUrl.contains("/default_avatar.png")) {
                iv.getAvatarInitials().setVisibility(View.VISIBLE);
                iv.getAvatarInitials().setText(item.getPatient().getInitials());
            }

            return rowView;
        }
    }
}
