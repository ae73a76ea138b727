/*
 * Extends the AppCompat drawer toggle so that each open or close first lets the base class update
 * the toggle. It then asks the hosting activity to rebuild its options menu, but only while the
 * owning fragment is still added. The first open also sets the fragment's hasLearnedDrawer flag
 * and saves the same fact under navigation_drawer_learned in default shared preferences.
 */
package app.drawer;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.evnetor.android.provider.fragment.NavigationDrawerFragment;

/**
 * This allows us to add code for when Drawer opens or closes.
 */
public class DrawerToggleListener extends ActionBarDrawerToggle {

    /**
     * Kept so the callbacks can reach the fragment's activity and its hasLearnedDrawer flag.
     */
    public final NavigationDrawerFragment fragment;

    public DrawerToggleListener(NavigationDrawerFragment fragment,
                                Activity activity,
                                DrawerLayout drawerLayout,
                                Toolbar toolbar,
                                int openDrawerContentDescRes,
                                int closeDrawerContentDescRes) {
        super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.fragment = fragment;
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);

        // Drawer callbacks can arrive after the fragment is detached, when getActivity() may be
        // null, so the menu refresh is skipped.
        if (!fragment.isAdded()) {
            return;
        }

        fragment.getActivity().invalidateOptionsMenu(); // Calls onPrepareOptionsMenu().
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);

        if (!fragment.isAdded()) {
            return;
        }

        // Only the first open writes the preference; later opens find the flag already true and
        // skip the write.
        if (!fragment.hasLearnedDrawer) {
            fragment.hasLearnedDrawer = true;

            // Remember that the user has opened the drawer.
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(fragment.getActivity());
            // apply() writes to disk in the background; the in-memory flag set above reflects the
            // change at once.
            sp.edit().putBoolean("navigation_drawer_learned", true).apply();
        }

        fragment.getActivity().invalidateOptionsMenu(); // Calls onPrepareOptionsMenu().
    }
}
