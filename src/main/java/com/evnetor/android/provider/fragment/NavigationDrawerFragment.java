/*
 * Builds the navigation drawer's content: a list whose first row shows the avatar, name and
 * organization of the provider from ForceApp.getProvider, and whose other rows show titles with
 * icon glyphs, plus a separate log-out row. The host activity must implement
 * NavigationDrawerCallbacks. It is captured in onAttach and told of selections through selectItem,
 * which also records selectedPosition so that onSaveInstanceState and onCreate can restore it.
 * Provider data and drawer titles come from ForceApp, and a ForceDataException sends the user back
 * to SplashActivity. Logging out asks for confirmation, then runs LogoutTask off the main thread
 * and, on success, restarts at LoginActivity.
 */
package com.evnetor.android.provider.fragment;

import androidx.appcompat.app.ActionBar;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import androidx.appcompat.app.AlertDialog;

import com.evnetor.android.provider.R;
import com.evnetor.android.provider.activity.LoginActivity;
import com.evnetor.android.provider.activity.SplashActivity;
import com.evnetor.android.provider.api.ApiClient;
import com.evnetor.android.provider.application.ForceApp;
import com.evnetor.android.provider.exception.ForceDataException;
import com.evnetor.android.provider.view.AvatarView;

import model.flag.StatusFlag;
import app.model.organization.Provider;
import app.util.CircleTransformation;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

/**
 * Fragment used for managing interactions for and presentation of a navigation drawer.
 */
public class NavigationDrawerFragment extends BaseFragment {

    /**
     * Whether the user has learned the navigation drawer.
     * This is read from the default shared preferences.
     */
    public boolean hasLearnedDrawer;

    /**
     * Whether the selected position was restored from saved state.
     */
    public boolean hasSavedState;

    /**
     * The current navigation position.
     */
    public int selectedPosition = 1;

    /**
     * The default navigation position.
     */
    public static final int DEFAULT_POSITION = 0;

    /**
     * Provider
     */
    public Provider user;

    /**
     * A reference to the {@link DrawerLayout} holding the drawer.
     */
    public DrawerLayout drawerLayout;

    /**
     * A reference to the {@link View} that is the drawer inside the {@link DrawerLayout}.
     */
    public View drawerView;

    /**
     * The content {@link View} inflated by this fragment.
     */
    public View contentView;

    /**
     * The {@link ListView} that acts as the drawer list.
     */
    public ListView listView;

    /**
     * The drawer toggle that works with the {@link DrawerLayout}.
     */
    public androidx.appcompat.app.ActionBarDrawerToggle drawerToggle;

    /**
     * A reference to the {@link NavigationDrawerCallbacks} being used to notify taps on the Navigation Drawer items.
     */
    public NavigationDrawerCallbacks callbacks;

    /**
     * Holds the running logout request. It is set when the user confirms the dialog and reset to
     * null when the task finishes or is cancelled.
     */
    public LogoutTask logoutTask = null;

    public NavigationDrawerFragment() {
        // Required empty public constructor
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Lets this fragment contribute to the options menu, so onCreateOptionsMenu and
        // onOptionsItemSelected are called for it.
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The cast checks the host contract at attach time rather than later, when a row is
            // tapped. A host that does not implement the interface fails at once with a message
            // naming the interface.
            callbacks = (NavigationDrawerCallbacks) context;
        } catch (ClassCastException exception) {
            throw new ClassCastException(context.toString() + " must implement NavigationDrawerCallbacks.");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // drawerToggle is used directly here, so it has to be assigned before any configuration
        // change arrives.
        drawerToggle.onConfigurationChanged(configuration);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A missing preference counts as learned, because the default passed is true.
            hasLearnedDrawer = PreferenceManager.getDefaultSharedPreferences(getActivity())
                    .getBoolean("navigation_drawer_learned", true);
            // On a fresh start savedInstanceState is null and selectedPosition keeps its initial
            // value of 1. After recreation, the value written by onSaveInstanceState under the
            // same key is restored.
            if (null != savedInstanceState) {
                selectedPosition = savedInstanceState.getInt("selected_navigation_drawer_position");
                hasSavedState = true;
            }
            // onAttach has already run, so callbacks is set and the host is told the initial or
            // restored position. listView does not exist yet, so its checked row is applied later,
            // in onCreateView.
            selectItem(selectedPosition);
            // If a ForceDataException arises here, user stays null. The catch logs it, opens
            // SplashActivity with CLEAR_TOP and finishes the host activity.
            user = ForceApp.getProvider();
        } catch (ForceDataException exception) {
            Timber.e(exception);
            Intent intent = new Intent(getBaseActivity(), SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            getActivity().finish();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // The fragment shows the main menu only while the drawer is open, and it then switches the
        // action bar to the app name with no home icon. When the drawer is closed, or drawerLayout
        // is unset, the menu is left to the host.
        if (drawerLayout != null && (drawerLayout.isDrawerOpen(drawerView))) {
            menuInflater.inflate(R.menu.menu_main, menu);
            final ActionBar supportActionBar = getBaseActivity().getSupportActionBar();
            supportActionBar.setDisplayShowHomeEnabled(false);
            supportActionBar.setTitle(R.string.app_name);
        }
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);

        listView = (ListView) contentView.findViewById(R.id.list_view);
        // Tapping a row goes through selectItem, so the checked state, the drawer closing and the
        // host callback are all handled in one place.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                selectItem(position);
            }
        });
        try {
            // A null title list is turned into a ForceDataException, so it takes the same
            // splash-redirect path as a failed provider read.
            List<String> drawerOptionsList = ForceApp.drawerTitles;
            if (drawerOptionsList != null) {
                String[] options = new String[drawerOptionsList.size()];
                options = drawerOptionsList.toArray(options);
                // Adapter position n maps to options[n], but position 0 is drawn as the provider
                // header rather than as a title.
                listView.setAdapter(new DrawerItemAdapter(getActivity().getBaseContext(), options));
                // Applies the position chosen in onCreate now that the list exists.
                listView.setItemChecked(selectedPosition, true);
            } else {
                throw new ForceDataException("Error accessing geNavigationDrawerOptionsList()");
            }
        } catch (ForceDataException exception) {
            Timber.e(exception);
            // navigate back to Splash
            Intent intent = new Intent(getBaseActivity(), SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            getActivity().finish();
        }

        // Execution continues after the catch block, so the log-out row is still wired and the
        // view is still returned even while the activity finishes.
        LinearLayout logoutLayout = (LinearLayout) contentView.findViewById(R.id.log_out_layout);
        logoutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logging out asks for confirmation first, and only the positive button starts any
                // work.
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext(), R.style.CustomAlertDialogStyleDark);
                dialogBuilder.setMessage("Are you sure you want to log out?");

                dialogBuilder.setPositiveButton(R.string.action_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        // A new task is created for each confirmation, because an AsyncTask
                        // instance can execute only once.
                        logoutTask = new LogoutTask();
                        logoutTask.execute((Void) null);
                    }
                });
                // Cancel has an empty listener, so the dialog simply closes.
                dialogBuilder.setNegativeButton(R.string.action_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {}
                });
                dialogBuilder.show();
            }
        });

        // The log-out row is a fixed view in the fragment layout and is filled here rather than by
        // the adapter. Tapping it opens the dialog and never goes through selectItem.
        TextView name = (TextView) contentView.findViewById(R.id.listitem_name);
        name.setText("Log Out");

        // The icon font is loaded from the asset file named by the glyphicons_file string, and the
        // exit glyph is a character drawn in that font.
        Typeface typeface =
                Typeface.createFromAsset(
                        getBaseActivity().getAssets(),
                        getResources().getString(R.string.glyphicons_file)
                );
        TextView icon = (TextView) contentView.findViewById(R.id.listitem_icon);
        icon.setTypeface(typeface);
        icon.setText(getResources().getString(R.string.glyphicon_exit));
        return contentView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so that selectItem stops notifying an activity that is no longer
        // attached.
        callbacks = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Let the drawer toggle handle the home button
        boolean onOptionsItemSelected;
        // Only the home item is consumed here, and only while the drawer indicator is enabled;
        // everything else goes to super.
        if (menuItem != null && menuItem.getItemId() == android.R.id.home && drawerToggle.isDrawerIndicatorEnabled()) {
            drawerToggle.onOptionsItemSelected(menuItem);
            onOptionsItemSelected = true;
        } else {
            onOptionsItemSelected = false;
        }
        if (onOptionsItemSelected) {
            return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("selected_navigation_drawer_position", selectedPosition);
    }

    /**
     * Adapter over the drawer titles. It does not reuse convertView, so each getView call inflates
     * a fresh row.
     */
    public class DrawerItemAdapter extends BaseAdapter {
        public Context context;
        public List<String> items;

        public DrawerItemAdapter(Context context, String[] navigationDrawerOptionsList) {
            this.context = context;
            // Arrays.asList gives a fixed-size list backed by the array.
            this.items = Arrays.asList(navigationDrawerOptionsList);
        }

        @Override
        public int getCount() {return items.size();}

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is simply the position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater =
                    (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view;
            String itemNameString = items.get(position);
            // Row 0 is the profile header. It reads user, which onCreate sets from
            // ForceApp.getProvider.
            if (position == 0) {
                view = inflater.inflate(R.layout.list_item_navigation_drawer_1, parent, false);

                AvatarView avatar = (AvatarView) view.findViewById(R.id.listitem_avatar);
                // The image is resized to the avatar's layout-param width and height, shows a
                // placeholder while loading, and is cropped to a circle before display.
                final int defaultImageHeight = Math.round(avatar.getLayoutParams().height);
                final int defaultImageWidth = Math.round(avatar.getLayoutParams().width);
                RequestCreator requestcreator = Picasso.get().load(user.getAvatarUrl());
                requestcreator.resize(defaultImageWidth, defaultImageHeight);
                requestcreator.placeholder(R.drawable.default_avatar_circle);
                requestcreator.transform(new CircleTransformation());
                requestcreator.into(avatar.getAvatarImage(), null);

                TextView patientName = (TextView) view.findViewById(R.id.listitem_patient_name);
                patientName.setText(user.getFirstName() + " " + user.getLastName());

                TextView orgName = (TextView) view.findViewById(R.id.listitem_case_name);
                orgName.setText(user.getOrganization().getName());
            } else {
                // Every other row shows its title text and an icon glyph from the font asset.
                view = inflater.inflate(R.layout.list_item_navigation_drawer, parent, false);

                TextView name = (TextView) view.findViewById(R.id.listitem_name);
                name.setText(itemNameString);

                // A typeface is created from the asset for each row built.
                Typeface typeface =
                        Typeface.createFromAsset(
                                getBaseActivity().getAssets(),
                                getResources().getString(R.string.glyphicons_file)
                        );
                TextView icon = (TextView) view.findViewById(R.id.listitem_icon);
                icon.setTypeface(typeface);
                // The glyph is chosen by the exact title string. A title not listed here falls to
                // default and leaves the icon text as inflated.
                switch (itemNameString) {
                    case "Inbox":
                        icon.setText(getResources().getString(R.string.glyphicon_envelope));
                        break;
                    case "Messages":
                        icon.setText(getResources().getString(R.string.glyphicon_conversation));
                        break;
                    case "Alerts":
                        icon.setText(getResources().getString(R.string.glyphicon_alert));
                        break;
                    case "Stats":
                        icon.setText(getResources().getString(R.string.glyphicon_charts));
                        break;
                    case "Profile":
                        icon.setText(getResources().getString(R.string.glyphicon_user));
                        break;
                    case "Organization":
                        icon.setText(getResources().getString(R.string.glyphicon_group));
                        break;
                    case "Patients":
                        icon.setText(getResources().getString(R.string.glyphicon_parents));
                        break;
                    case "Exercises":
                        icon.setText(getResources().getString(R.string.glyphicon_dumbbell));
                        break;
                    case "Steps":
                        icon.setText(getResources().getString(R.string.glyphicon_walking));
                        break;
                    case "Settings":
                        icon.setText(getResources().getString(R.string.glyphicon_gear));
                        break;
                    case "Support":
                        icon.setText(getResources().getString(R.string.glyphicon_headset));
                        break;
                    case "Log Out":
                        icon.setText(getResources().getString(R.string.glyphicon_exit));
                        break;
                    default: break;
                }
            }
            return view;
        }
    }

    /**
     * @param position - position that was selected.
     */
    public final void selectItem(int position) {
        // Each step is null-guarded, so the call works from onCreate before the views or drawer
        // exist, and after detach when callbacks is null. selectedPosition is recorded in every
        // case.
        selectedPosition = position;
        if (listView != null) {
            listView.setItemChecked(position, true);
        }
        if (drawerLayout != null) {
            // Passing true animates the drawer closing.
            drawerLayout.closeDrawer(drawerView, true);
        }
        if (callbacks != null) {
            callbacks.onNavigationDrawerItemSelected(position);
        }
    }

    /**
     * Callbacks interface that all activities using this fragment must implement.
     */
    public interface NavigationDrawerCallbacks {
        /**
         * Receives the adapter position, where 0 is the profile header row.
         */
        void onNavigationDrawerItemSelected(int position);
    }

    public class LogoutTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        public Boolean doInBackground(Void... params) {
            // The flag starts false, so a failed call reports failure.
            StatusFlag statusFlag = new StatusFlag();
            statusFlag.setStatus(false);
            try {
                // Runs on a background thread. Any exception from the call is logged and treated
                // as failure.
                statusFlag = ApiClient.getApiService().logout("");
            } catch (Exception exception) {
                Timber.e(exception);
                statusFlag.setStatus(false);
            }
            return statusFlag.getStatus();
        }

        @Override
        public void onCancelled() {
            logoutTask = null;
        }

        @Override
        public void onPostExecute(final Boolean success) {
            // The field is cleared first, so a later confirmation starts a fresh task.
            logoutTask = null;
            if (success) {
                // On success, the stored preferences and the API client's cookies are cleared.
                // LoginActivity is then started with CLEAR_TASK and NEW_TASK, so the existing back
                // stack is removed and Back does not return to this screen.
                SharedPreferences.Editor editor = preferences.edit();
                editor.clear();
                editor.apply();

                ApiClient.getCookieJar().clear();

                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                getActivity().finish();
            } else {
                // On failure the user stays on the current screen and sees a short error toast.
                Toast.makeText(getContext(), getResources().getString(R.string.unknown_error), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
