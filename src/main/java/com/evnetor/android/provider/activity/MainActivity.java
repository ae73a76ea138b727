/*
 * Hosts the signed-in provider's main screen: a navigation drawer that swaps content fragments or
 * opens other activities, a search box that opens a cases fragment filtered by a term, and a
 * banner when the password expires soon. Drawer choices are matched by title text against the list
 * in ForceApp.drawerTitles. Inbox and cases fragments are also stored in ForceApp so other code
 * can reach the instance on screen. onCreate wires the drawer and checks for Google Play services
 * before registering a push token. onResume replays a pending drawer choice. LogoutTask ends the
 * server session and returns to the login screen.
 */
package com.evnetor.android.provider.activity;

import timber.log.Timber;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evnetor.android.provider.R;
import com.evnetor.android.provider.api.ApiClient;
import com.evnetor.android.provider.application.ForceApp;
import com.evnetor.android.provider.exception.ForceDataException;
import com.evnetor.android.provider.fragment.CasesFragment;
import com.evnetor.android.provider.fragment.InboxFragment;
import com.evnetor.android.provider.fragment.NavigationDrawerFragment;
import com.evnetor.android.provider.fragment.ProfileFragment;

import app.drawer.DrawerDelayedUpdate;
import app.drawer.DrawerToggleListener;
import app.model.organization.Provider;
import app.ui.listeners.RegisterMobileIdTask;
import model.flag.StatusFlag;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MainActivity extends BaseActivity
                          implements NavigationDrawerFragment.NavigationDrawerCallbacks
{
    static
    {
        ForceApp.appContext.getResources().getString(R.string.SENDER_ID);
    }

    /**
     * Taken from the layout in onCreate; later code reads its drawerLayout, drawerView and
     * listView without checking for null.
     */
    public NavigationDrawerFragment    navigationDrawerFragment;
    /**
     * Toolbar title text; updateTitle rewrites it and the search collapse handler and menu setup
     * apply it to the action bar.
     */
    public CharSequence                title;
    /**
     * Non-null only while a logout request is running; both completion paths of LogoutTask set it
     * back to null.
     */
    public LogoutTask                  logoutTask         = null;
    public SearchView                  searchView;
    /**
     * Read when the search bar collapses; if true, a fresh unfiltered CasesFragment replaces the
     * search result. Expanding the search bar clears it.
     */
    public boolean                     casesRestorePending= false;
    /**
     * Backs suggestionAdapter, so any change here must be followed by notifyDataSetChanged. It is
     * rebuilt from the RECENTS preference each time the menu is created with the drawer closed.
     */
    public List<String>                recentSearches;
    public ArrayAdapter<String>        suggestionAdapter;
    /**
     * Set in onCreate from ForceApp.getProvider() for the password banner.
     */
    public Provider                    user;


    /**
     * Matches the chosen row by its title string, not by a fixed index, so the order of drawer
     * rows can change without breaking this method. position must be a valid index into
     * ForceApp.drawerTitles. A title that matches no branch only clears the cached fragments and
     * does nothing else.
     */
    @Override

    public void onNavigationDrawerItemSelected(int position)
    {
        FragmentManager fm = getSupportFragmentManager();
        try
        {
            List<String> titles = ForceApp.drawerTitles;
            // Without the title list the screen cannot be built, so the catch below restarts from
            // SplashActivity.
            if (null == titles)
                throw new ForceDataException("Error accessing geNavigationDrawerOptionsList()");

            String title = titles.get(position);

            /* Clear cached fragment instances that the selected item doesn't use */
            if (!title.equals(getResources().getString(R.string.navigation_drawer_inbox)) &&
                !title.equals(getResources().getString(R.string.navigation_drawer_org_view)))
                ForceApp.inboxFragment = null;

            if (!title.equals(getResources().getString(R.string.navigation_drawer_patients)) &&
                !title.equals(getResources().getString(R.string.navigation_drawer_org_view)))
                ForceApp.casesFragment = null;

            if (title.equals(getResources().getString(R.string.navigation_drawer_profile)))
            {
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.replace(R.id.container, new ProfileFragment(), null);
                transaction.commit();
            }
            else
            if (title.equals(getResources().getString(R.string.navigation_drawer_inbox)))
            {
                // Each visit creates a new instance and publishes it in ForceApp, replacing any
                // earlier one.
                InboxFragment fragment = ForceApp.inboxFragment = new InboxFragment();
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.replace(R.id.container, fragment, null);
                transaction.commit();
            }
            else
            if (title.equals(getResources().getString(R.string.navigation_drawer_patients)))
            {
                CasesFragment fragment = ForceApp.casesFragment = new CasesFragment();
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.replace(R.id.container, fragment, null);
                transaction.commit();
            }
            else
            if (title.equals(getResources().getString(R.string.navigation_drawer_org_view)))
            {
                Intent intent = new Intent(this, MAOActivity.class);
                // false tells MAOActivity it was opened from the drawer, not from sign-in.
                intent.putExtra("comingFromLogin",false);
                startActivity(intent);
            }
            else
            if (title.equals(getResources().getString(R.string.navigation_drawer_stats)))
            {
                Intent intent = new Intent(this,ProviderStatsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
            else
            if (title.equals(getResources().getString(R.string.navigation_drawer_settings)))
            {
                Intent intent = new Intent(this, SettingsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
            else
            if (title.equals(getResources().getString(R.string.navigation_drawer_logout)))
            {
                // The logout request is sent only after the user confirms. Cancel closes the
                // dialog and the current screen stays as it is.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.CustomAlertDialogStyleDark);
                alertDialogBuilder.setMessage("Are you sure you want to log out?");

                alertDialogBuilder.setPositiveButton(R.string.action_ok,new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1)
                    {
                        /* .....perform the logout  */
                        logoutTask = new LogoutTask();
                        // AsyncTask runs doInBackground off the main thread and onPostExecute back
                        // on it.
                        logoutTask.execute((Void) null);
                    }
                });

                alertDialogBuilder.setNegativeButton(R.string.action_cancel,new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        //.....Do nothing, simply return
                    }
                });

                alertDialogBuilder.show();
            }

        } catch (ForceDataException e)
        {
            Timber.e(e);
            Intent intent = new Intent(this, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }

    }

    /**
     * Compares position with the position integer resources, not with drawerTitles, and sets title
     * to the matching label. If no branch matches, title keeps its previous value. Example: if
     * navigation_drawer_inbox_position is 1, updateTitle(1) sets the inbox label.
     */
    public void updateTitle(int position)
    {
        try
        {
            if (position == getResources().getInteger(R.integer.navigation_drawer_profile_position))
                title = getString(R.string.navigation_drawer_profile);
            else
            if (position == getResources().getInteger(R.integer.navigation_drawer_inbox_position))
                title = getString(R.string.navigation_drawer_inbox);
            else
    	    if (position == getResources().getInteger(R.integer.navigation_drawer_alerts_position))
                title = getString(R.string.navigation_drawer_alerts);
    	    else
            if (position == getResources().getInteger(R.integer.navigation_drawer_messages_position))
                title = getString(R.string.navigation_drawer_messages);
    	    else
            if (position == getResources().getInteger(R.integer.navigation_drawer_patients_position))
                title = getString(R.string.navigation_drawer_patients);
    	    else
            if (position == getResources().getInteger(R.integer.navigation_drawer_org_view_position)
                    && ForceApp.getProvider().getShowOrgView())  // only show org view if this provider allows it.
                title = getString(R.string.navigation_drawer_org_view);
            else
    	    if (position == getResources().getInteger(R.integer.navigation_drawer_settings_position))
                title = getString(R.string.navigation_drawer_settings);
    	    else
     	    if (position == getResources().getInteger(R.integer.navigation_drawer_logout_position))
                    title = getString(R.string.navigation_drawer_logout);
        } catch (Exception e)
        {
        	Timber.e(e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Marks the drawer row and the title of a fragment that is being shown, without navigating
     * again (onNavigationDrawerItemSelected would replace the fragment and loop).
     */
    public void setDrawerPosition(int position)
    {
        // The position is recorded even when the list view does not exist yet, so the drawer can
        // check it later.
        navigationDrawerFragment.selectedPosition = position;
        if (navigationDrawerFragment.listView != null)
            navigationDrawerFragment.listView.setItemChecked(position, true);
        updateTitle(position);
        // The action bar may be null before setSupportActionBar has run.
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle(title);
    }

    public void selectNavigationItem(int position)
    {
        setDrawerPosition(position);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Without a toolbar in the layout the first toggle is not created. The drawer setup
        // further down still reads the toolbar by id and uses the action bar.
        if (toolbar != null)
        {
            setSupportActionBar(toolbar);
            final DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
            final ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this,drawerLayout,toolbar,R.string.navigation_drawer_open,R.string.navigation_drawer_close);

            // This toggle and the DrawerToggleListener added below both receive drawer open and
            // close events.
            drawerLayout.addDrawerListener(toggle);
            
            ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            toggle.syncState();
        }

        // The layout must contain the navigation_drawer fragment, because the lines below
        // dereference it without a check.
        navigationDrawerFragment = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        title = getTitle();

        // Set up the drawer
        NavigationDrawerFragment drawerFragment = navigationDrawerFragment;
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerFragment.drawerView = drawerFragment.getActivity().findViewById(R.id.navigation_drawer);
        drawerFragment.drawerLayout = drawerLayout;
        drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);
        ActionBar drawerActionBar = drawerFragment.getBaseActivity().getSupportActionBar();
        drawerActionBar.setDisplayHomeAsUpEnabled(true);
        drawerActionBar.setHomeButtonEnabled(true);
        drawerFragment.drawerToggle = new DrawerToggleListener(drawerFragment, drawerFragment.getActivity(), drawerFragment.drawerLayout,
                (Toolbar) drawerFragment.getActivity().findViewById(R.id.toolbar),
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // post() runs DrawerDelayedUpdate after the current layout pass, once the drawer views
        // exist.
        drawerFragment.drawerLayout.post(new DrawerDelayedUpdate(drawerFragment));
        drawerFragment.drawerLayout.addDrawerListener(drawerFragment.drawerToggle);

        /* Determine if user's password expiring soon... */
        try
        {
        	user = ForceApp.getProvider();
        	
        	RelativeLayout rl = (RelativeLayout) findViewById(R.id.password_expiring_layout);
        	TextView tv = (TextView) findViewById(R.id.password_expiring_text);
        	
        	// The banner shows for any value up to 10, including zero and negatives. Example: 3
        	// gives "Your password will be expiring in 3 days." Tapping the banner opens
        	// ChangePasswordActivity. Above 10, the layout keeps the visibility set in the layout
        	// file.
        	if (user.getPasswordExpiresIn() <= 10)
        	{
        		rl.setVisibility(View.VISIBLE);
        		rl.setOnClickListener(new View.OnClickListener()
		      	{
		      		@Override
		      		public void onClick(View v)
		      		{
		      			Intent intent = new Intent(MainActivity.this, ChangePasswordActivity.class);
		      			MainActivity.this.startActivity(intent);
		      		}
		      	});
        		String str = String.format("Your password will be expiring in %s days.\nTap Here to update your password.",user.getPasswordExpiresIn());
        		tv.setText(str);
        	}
        } catch(ForceDataException e)
        {
        	Timber.e(e,"Error with password expire banner");
        }
        
        /* <gcm> */
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        // Push registration needs Google Play services. The check compares the installed version
        // with the version code the client library was built against.
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(this, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE);
        boolean  checkOk;
        // Any other code skips push token registration for this launch.
        if (resultCode != ConnectionResult.SUCCESS)
        {
            // Recoverable problems such as an outdated Play services app show the library's fix
            // dialog with request code 9000. Unsupported devices are only logged.
            if (apiAvailability.isUserResolvableError(resultCode))
                apiAvailability.getErrorDialog(this, resultCode, 9000, null).show();
            else
                Timber.i("This device is not supported.");
            checkOk = false;
        } else
        {
            checkOk = true;
        }

        if (checkOk)
        {
           // The token is registered only when a registration id is stored and the fcm_token_sent
           // flag is still false. If no id is stored yet, nothing is sent on this launch.
           boolean sentToken = preferences.getBoolean(getResources().getString(R.string.fcm_token_sent), false);
           String  deviceId  = preferences.getString("registration_id", null);

           if ( deviceId != null && !sentToken)
           {
               new RegisterMobileIdTask(MainActivity.this,deviceId).execute((Void) null, (Void) null, (Void) null);
           }

        } else
        {
            Timber.i("No valid Google Play Services APK found.");
        }
        /* </gcm> */
    }

    /**
     * While the drawer is open the search menu is not inflated, so the drawer's own menu owns the
     * toolbar. When the drawer is closed, the search view, its listeners and the recent-search
     * list are rebuilt each time the menu is created.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        NavigationDrawerFragment drawerFragment = navigationDrawerFragment;
        DrawerLayout drawerLayout = drawerFragment.drawerLayout;
        boolean drawerOpen = drawerLayout != null && drawerLayout.isDrawerOpen(drawerFragment.drawerView);
        if (!drawerOpen)
        {
            getMenuInflater().inflate(R.menu.menu_main, menu);

            MenuItem searchItem = menu.findItem(R.id.action_search);
            SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

            searchView = (SearchView) searchItem.getActionView();
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
            searchView.setQueryHint(getResources().getString(R.string.search_hint));
            
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener()
            {


                // Every submission replaces the content with a CasesFragment that receives the
                // query as its "term" argument, even for repeated queries. Returning false lets
                // the SearchView run its default submit handling.
                @Override
                public boolean onQueryTextSubmit(String query)
                {
                    FragmentManager fm = getSupportFragmentManager();

                    // replace fragment
                    Fragment fragment = new CasesFragment();
                    Bundle bundle     = new Bundle();
                    bundle.putString("term",query);
                    fragment.setArguments(bundle);

                    FragmentTransaction transaction = fm.beginTransaction();
                    transaction.replace(R.id.container, fragment, null);
                    transaction.commit();
                    
                    // A query already in the list is not stored again, so RECENTS holds no
                    // duplicates from this path.
                    if (recentSearches.contains(query))
                    	return false;

                    SharedPreferences prefs           = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String            prevSearchTerms = prefs.getString("RECENTS","");
                    
                    // New terms go at the front of a comma-separated string. Example: searching
                    // "a" on an empty value stores "a,", then "b" stores "b,a,".
                    prevSearchTerms = query + "," + prevSearchTerms;
                    // commit() writes the preference before the method returns, rather than in the
                    // background as apply() would.
                    prefs.edit().putString("RECENTS", prevSearchTerms).commit();
                    
                    // Index 0 puts the newest query first in the dropdown. The adapter is told so
                    // the view refreshes.
                    recentSearches.add(0, query);
                    suggestionAdapter.notifyDataSetChanged();
                    
                    return false;
                }
                
                @Override
                public boolean onQueryTextChange(String hint)
                {
                	return false;
                }
            });
            
            /* React on collapse and expand a search bar to support automatically havigating */
            /* to the most recently selected menu item or fragment.                          */
            searchItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener()
            {

                // Returning true lets the search bar collapse and expand normally in both
                // handlers.
                @Override
                public boolean onMenuItemActionCollapse(MenuItem item)
                {
                    // The restored CasesFragment has no "term" argument, so it shows the
                    // unfiltered list, and the toolbar title is put back.
                    if (casesRestorePending)
                    {
                        FragmentManager         fm = getSupportFragmentManager();
                        Fragment                fragment = new CasesFragment();
                        FragmentTransaction transaction = fm.beginTransaction();
                        transaction.replace(R.id.container, fragment, null);
                        transaction.commit();
                        
                        ActionBar ab = getSupportActionBar();
                        ab.setDisplayShowHomeEnabled(true);
                        ab.setTitle(title);
                        
                        casesRestorePending = false;
                    }
                    
                    return true;
                }

                @Override
                public boolean onMenuItemActionExpand(MenuItem item)
                {
                    casesRestorePending = false;
                    
                    return true;
                }
            });
    		
            
    		recentSearches  = new ArrayList<String>();
    		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        	String str   = prefs.getString("RECENTS","");
        	// split drops trailing empty strings, and the check below also skips empty items.
        	// Example: "b,a," gives [b, a], which reverse turns into [a, b].
        	String arr[] = str.split(",");

        	for (String item : arr)
        	{
        		if (item.equals(""))
        			continue;
        		recentSearches.add(item);
        	}
        	Collections.reverse(recentSearches);
        	
        	/* Set up the "auto suggest" dropdown menu */
            
            // The suggestion adapter is backed by recentSearches, so a submitted query is offered.
            SearchView.SearchAutoComplete autoComplete = (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text);
            suggestionAdapter = new ArrayAdapter<>(this, R.layout.simple_spinner_dropdown_item, recentSearches);
            autoComplete.setAdapter(suggestionAdapter);
            // Picking a suggestion fills in the search box without submitting it, then opens a
            // CasesFragment for that term directly. This path does not change RECENTS.
            autoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {

                @Override
                public void onItemClick(AdapterView<?> adapter, View view, int itemIndex, long id)
                {
                    // Reads the chosen text from the row's text1 view, which the dropdown row
                    // layout is expected to contain.
                    TextView queryTextView = (TextView) view.findViewById(android.R.id.text1);
                    String query = queryTextView.getText().toString();

                    searchView.setQuery(query,false);
                    FragmentManager fm = getSupportFragmentManager();
                    // replace fragment
                    Fragment fragment = new CasesFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("term", query);
                    fragment.setArguments(bundle);

                    FragmentTransaction transaction = fm.beginTransaction();
                    transaction.replace(R.id.container, fragment, null);
                    transaction.commit();
                }
            });

            /* Now toolbar title */     
            ActionBar ab = getSupportActionBar();
            ab.setDisplayShowHomeEnabled(true);
            ab.setTitle(title);
            
            return true;
        }
        // Reached only while the drawer is open.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // A positive pendingCount is treated as a drawer position to open on return. Setting it to
        // -1 before navigating means the same choice is not replayed on the next resume. Example:
        // a value of 2 opens the item at index 2 of drawerTitles once.
        if (ForceApp.pendingCount > 0)
        {
            int pending = ForceApp.pendingCount;
            ForceApp.pendingCount = -1;
            onNavigationDrawerItemSelected(pending);
        }
    }
    
    /**
     * Represents an asynchronous task which will log the user out
     * of the back end.
     */
    public class LogoutTask extends AsyncTask<Void, Void, Boolean>
    {
        /**
         * Starts from a false status so a thrown exception gives false. Otherwise the result is
         * the status returned by the server's logout call.
         */
        @Override
        public Boolean doInBackground(Void... params)
        {
        	StatusFlag res = new StatusFlag();
        	res.setStatus(false);
        	
        	try
        	{
        		// The logout call is made with an empty string argument.
        		res = ApiClient.getApiService().logout("");
	        	
	        } catch (Exception e)
	        {
	        	Timber.e(e);
	        	res.setStatus(false);
	        }
	        
	        return res.getStatus();
    	}

        @Override
        public void onPostExecute(final Boolean success)
        {
            logoutTask = null;

            // On success, stored preferences and session cookies are cleared before the login
            // screen opens. The CLEAR_TASK and NEW_TASK flags start login in a fresh task, so Back
            // cannot return to this screen.
            if (success)
            {
                preferences.edit().putBoolean(getResources().getString(R.string.login_status), false).apply();
                preferences.edit().clear().apply();

                ApiClient.getCookieJar().clear();

                Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                startActivity(intent);
                finish();
            } else
            {
                // On failure the user stays signed in on this screen and sees a short error toast.
                Toast.makeText(getBaseContext(),getResources().getString(R.string.unknown_error), Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Resets the field so a later confirmation can start a new task.
         */
        @Override
        public void onCancelled()
        {
            logoutTask = null;
        }
    }
}
