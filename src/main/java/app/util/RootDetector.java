package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.List;

/**
 * Checks whether the app is debuggable or a hooking framework is installed on the device.
 */
public class RootDetector {
    /**
     * Declares no methods; the listener is only stored.
     */
    public interface RootCheckListener {
    }

    public RootCheckListener listener;

    public Context context;

    public RootDetector(Context context, RootCheckListener listener) {
        this.listener = listener;
        this.context = context;
    }

    /**
     * Checks whether the application is flagged as debuggable.
     * @return true if it is debuggable, false if not or if the check fails
     */
    public final Boolean isDebuggable() {
        // check if debuggable
        try {
            // Looks up the context's own package. If any call throws, the result is false.
            ApplicationInfo appinfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
            // True only when the debuggable bit is set in the flags.
            return (0 != (appinfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Checks whether xposed/cydia is installed on the device
     * @return true if device has xposed or cydia installed
     */
    public final Boolean hasHookingFramework() {
        PackageManager pm = context.getPackageManager();

        List<ApplicationInfo> packages = pm.getInstalledApplications(
                PackageManager.GET_META_DATA);

        // scan each package
        for (int i = 0; i < packages.size(); i++) {
            ApplicationInfo applicationinfo = packages.get(i);

            // Returns on the first match of either of two fixed package names; an empty package
            // list gives false.
            if (applicationinfo.packageName.equals("de.robv.android.xposed.installer")) {
                return true;
            }

            if (applicationinfo.packageName.equals("com.saurik.substrate")) {
                return true;
            }
        }

        return false;
    }
}
