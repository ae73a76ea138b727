package app.drawer;

import com.evnetor.android.provider.fragment.NavigationDrawerFragment;

/**
 * Syncs the fragment's drawer toggle with the drawer state when run.
 */
public class DrawerDelayedUpdate implements Runnable {
    public final NavigationDrawerFragment fragment;

    public DrawerDelayedUpdate(NavigationDrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // drawerToggle is read at run time, so it must be assigned before this runs.
        fragment.drawerToggle.syncState();
    }
}
