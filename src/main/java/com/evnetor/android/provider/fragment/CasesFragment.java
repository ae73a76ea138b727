/*
 * Shows the provider's paged list of cases, optionally filtered by a search term passed as the
 * term argument, and opens the case notes screen for a tapped row. onStart and pull-to-refresh
 * load offset 0, and the endless scroll listener loads further pages. Every load goes through
 * loadCases, which lets only one LoadCasesTask run at a time. The task fetches a page off the main
 * thread, then on the main thread replaces or appends to casesList, refreshes the adapter and
 * shows or hides the loading footer.
 */
package com.evnetor.android.provider.fragment;

import timber.log.Timber;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnetor.android.provider.R;
import com.evnetor.android.provider.activity.CaseNotesActivity;
import com.evnetor.android.provider.activity.MainActivity;
import com.evnetor.android.provider.api.ApiClient;
import com.evnetor.android.provider.view.AvatarView;

import f.d.a.a.f.v.Recovery;
import f.d.a.a.f.v.RecoveryPage;
import app.util.CircleTransformation;
import app.util.EndlessScrollListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class CasesFragment extends BaseFragment {

    @BindView(R.id.cases_listview) public ListView mListView;
    @BindView(R.id.cases_swiperefreshlayout) public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.progress) public View mProgressView;
    @BindView(R.id.cases) public View mCasesView;

    public RecoveryPage casesList;
    public NavigationDrawerFragment.NavigationDrawerCallbacks drawerCallbacks;
    public LoadCasesTask loadTask;
    public CasesAdapter adapter;
    public String searchTerm;
    public View rootView;
    public View footerView;
    public EndlessScrollListener scrollListener;

    public void loadCases(int offset) {

        // A new task starts only when none exists or the last one is no longer running; a refresh
        // or scroll request that arrives during a load is dropped, not queued.
        if (loadTask == null || loadTask != null && loadTask.getStatus() != AsyncTask.Status.RUNNING) {
            loadTask = new LoadCasesTask(offset);
            loadTask.execute((Void) null);
        }
    }

    public void showProgress(boolean show) {
        mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
        mCasesView.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * The cast to MainActivity runs outside the try, so a host that is not a MainActivity fails
     * with a plain ClassCastException before the drawer-callbacks check.
     */
    public void onAttach(Context context) {
        super.onAttach(context);

        ((MainActivity) context).setDrawerPosition(getResources().getInteger(R.integer.navigation_drawer_patients_position));

        try {
            drawerCallbacks = (NavigationDrawerFragment.NavigationDrawerCallbacks) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement NavigationDrawerCallbacks.");
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_cases, container, false);
        ButterKnife.bind(this, rootView);

        final Bundle args = this.getArguments();
        searchTerm = null;
        if (args != null) {
            // searchTerm stays null when there are no arguments or no term key, and is passed as
            // is to listCases.
            searchTerm = args.getString("term", null);
        }

        // Replaced wholesale by the first offset-0 result; later pages are appended to it.
        casesList = new RecoveryPage();

        // hook up swipe refresh
        mSwipeRefreshLayout.setColorSchemeResources(R.color.accent);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCases(0);
            }
        });

        adapter = new CasesAdapter(getBaseActivity());
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getBaseActivity(), CaseNotesActivity.class);
                intent.putExtra("id", casesList.getCases().get(i).getId());
                intent.putExtra("patientName", casesList.getCases().get(i).getPatientName());
                intent.putExtra("patientProcedure", casesList.getCases().get(i).getName());
                startActivity(intent);
            }
        });

        scrollListener = new EndlessScrollListener() {
            @Override
            public boolean onLoadMore(int page, int totalItemsCount) {

                // Turns the listener's page number into an item offset: page 1 stays 1 and page 3
                // becomes 2, so with an API_LIMIT of 20 they ask for offsets 20 and 40.
                int pageToLoad;
                if(page > 1) {
                    pageToLoad = page - 1;
                } else {
                    pageToLoad = page;
                }

                loadCases(pageToLoad * Integer.parseInt(getResources().getString(R.string.API_LIMIT)));
                return true;
            }
        };
        mListView.setOnScrollListener(scrollListener);

        // prepare progress footer view
        LayoutInflater layoutInflater = (LayoutInflater) app.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated once and reused; onPostExecute adds or removes this same view as the list
        // fills.
        footerView = layoutInflater.inflate(R.layout.view_footer, null, false);

        // The list stays hidden behind the progress view until the first load finishes.
        this.showProgress(true);
        return rootView;
    }

    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();

        // load the cases
        loadCases(0);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
            // Once cancelled, the task runs onCancelled instead of onPostExecute, so a stopped
            // fragment does not touch its views with a late result.
            loadTask.cancel(true);
        }
    }

    public class LoadCasesTask extends AsyncTask<Void, Void, Boolean> {

        public RecoveryPage result;
        public int offset = 0;

        public LoadCasesTask(int offset) {
            this.offset = offset;

            // The constructor runs on the caller's thread, which is the main thread for the
            // callers here, so it may show the refresh spinner; only first-page loads show it, and
            // later pages rely on the footer.
            if(offset == 0) {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        }

        @Override
        public Boolean doInBackground(Void... params) {

            try {

                ApiClient.ForceApiInterface api = ApiClient.getApiService();
                // Exclusions, sort order and page size come from string resources; any failure,
                // including an API_LIMIT that does not parse, returns false and leaves result
                // null.
                result = api.listCases(
                        getResources().getString(R.string.list_cases_excludes),
                        getResources().getString(R.string.list_cases_sort),
                        searchTerm,
                        Integer.valueOf(getResources().getString(R.string.API_LIMIT)),
                        offset
                );

            } catch(Exception e) {
                Timber.e(e);
                return false;
            }

            return true;
        }


        @Override
        public void onPreExecute() {
        }

        @Override
        public void onPostExecute(final Boolean success) {
            // only run this if the activity still exists
            if(isAdded() && success) {

                CasesFragment.this.showProgress(false);

                // only overwrite if this is the first load
                if(offset == 0) {
                    casesList = result;
                    mListView.setSelection(0);

                    // reset the scroll listener
                    scrollListener.visibleThreshold = 5;
                    scrollListener.currentPage = 0;
                    scrollListener.previousTotal = 0;
                    scrollListener.loading = true;

                // otherwise, add to the end
                } else {
                    casesList.getCases().addAll(result.getCases());
                }

                adapter.notifyDataSetChanged();
                mSwipeRefreshLayout.setRefreshing(false);

                // The footer is removed once the loaded rows match casesList.getCount(); e.g. with
                // a count of 45 and pages of 20, it stays after 20 and 40 rows and goes at 45.
                if(adapter.getCount() == casesList.getCount()) {
                    mListView.removeFooterView(footerView);
                } else if(mListView.getFooterViewsCount() == 0) {
                    mListView.addFooterView(footerView, null, false);
                }
            } else if(isAdded()) {
                // A failed load ends the spinners and says so.
                CasesFragment.this.showProgress(false);
                mSwipeRefreshLayout.setRefreshing(false);
                showToast(getResources().getString(R.string.unknown_error));
            }
        }

        @Override
        public void onCancelled() { }
    }

    public class CasesAdapter extends BaseAdapter {

        public Context context;

        public CasesAdapter(Context c) {
            context = c;
        }

        public int getCount() {
            return casesList.getCases().size();
        }

        /**
         * getItem returns the position, not the case; callers read casesList themselves.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {

            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new row is inflated on every call and convertView is not reused, so no state
            // carries over from a recycled row.
            convertView = layoutInflater.inflate(R.layout.list_item_cases, parent, false);

            final Recovery item = casesList.getCases().get(position);

            // Format patient name
            final TextView nameTextView = (TextView)convertView.findViewById(R.id.listitem_name);
            nameTextView.setText(item.getPatientName());

            // Format day # or delta
            final TextView metaTextView = (TextView)convertView.findViewById(R.id.listitem_meta);
            // Pending cases show a red Pending label in place of the day count.
            if(item.getPending()) {
                metaTextView.setText(Html.fromHtml("<font color='#e16365'>Pending</font>", Html.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE);
            } else {
                metaTextView.setText(Html.fromHtml(item.getCurrentDay() + " days", Html.FROM_HTML_MODE_LEGACY));
            }

            final TextView detailsTextView = (TextView) convertView.findViewById(R.id.listitem_details);
            detailsTextView.setText(Html.fromHtml(item.getName(), Html.FROM_HTML_MODE_LEGACY));

            // Load the avatar photo
            final AvatarView avatar = (AvatarView)convertView.findViewById(R.id.listitem_avatar);

            int target_height = Math.round(avatar.getLayoutParams().height);
            int target_width = Math.round(avatar.getLayoutParams().width);

            String url = item.getPatient().getAvatarUrl();

            // Picasso loads the avatar at the view's layout size, cropped to a circle, and shows
            // the default circle until the image arrives.
            RequestCreator creator = Picasso.get().load(url);
            creator.placeholder(R.drawable.default_avatar_circle);
            creator.resize(target_width, target_height);
            creator.transform(new CircleTransformation());
            creator.into(avatar.getAvatarImage(), null);

            // show default initials if there is no avatar image
            if(url == null || url.equals("") || url.contains("/default_avatar.png")) {
                avatar.getAvatarInitials().setVisibility(View.VISIBLE);
                avatar.getAvatarInitials().setText(item.getPatient().getInitials());
            }

            return convertView;
        }
    }
}
