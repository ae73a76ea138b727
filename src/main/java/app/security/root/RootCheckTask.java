/*
 * Runs a chain of root checks on a background thread and, when any check reports root, logs the
 * user out and closes the app's task on the UI thread. doInBackground tries each later stage only
 * while every earlier stage has found nothing, then reruns several library checks in its return
 * expression. onPostExecute casts the listener to BaseActivity and uses its preferences, the
 * shared cookie jar and its toast, so the listener passed in must be a BaseActivity.
 */
package app.security.root;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.evnetor.android.provider.R;
import com.evnetor.android.provider.activity.BaseActivity;
import com.evnetor.android.provider.api.ApiClient;
import com.scottyab.rootbeer.RootBeerNative;

import com.scottyab.rootbeer.RootBeer;
import com.scottyab.rootbeer.util.QLog;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Scanner;

public class RootCheckTask extends AsyncTask<Boolean, Integer, Boolean> {
    /**
     * Declares no methods; onPostExecute casts it to BaseActivity, so any other implementation
     * throws ClassCastException there.
     */
    public interface RootCheckListener {}

    public final Context context;
    public RootCheckListener listener;

    public RootCheckTask(Context context, RootCheckListener listener) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public Boolean doInBackground(Boolean... booleans) {
        Context context = this.context;
        RootBeer rootChecker = new RootBeer(context);
        RootBeerNative rootBeerNative = new RootBeerNative();
        try {
            // A link failure is ignored here. The native stage below checks that the library
            // loaded before it relies on it.
            rootBeerNative.setLogDebugMessages(true);
        } catch (UnsatisfiedLinkError e) {}
        rootChecker.setLogging(true);
        // This static level also gates the stack trace printed when reading properties fails
        // below.
        QLog.LOGGING_LEVEL = 5;

        // Known root management and dangerous apps, then the su binary
        boolean rooted = rootChecker.detectRootManagementApps();
        if (!rooted) {
            rooted = rootChecker.detectPotentiallyDangerousApps() || rootChecker.checkForBinary("su");
        }

        // System properties that only a debuggable or insecure build sets
        if (!rooted) {
            HashMap<String, String> dangerousProps = new HashMap<>();
            dangerousProps.put("ro.debuggable", "1");
            dangerousProps.put("ro.secure", "0");
            String[] propLines;
            try {
                Process process = Runtime.getRuntime().exec("getprop");
                InputStream inputStream = process.getInputStream();
                if (inputStream != null) {
                    try (Scanner scanner = new Scanner(inputStream)) {
                        // The \A delimiter makes next() return the whole output as one token;
                        // empty output throws NoSuchElementException, caught below.
                        propLines = scanner.useDelimiter("\\A").next().split("\n");
                    } finally {
                        // Runs whether or not the read succeeded, so the getprop process is always
                        // destroyed.
                        process.destroy();
                    }
                } else {
                    // With no stream the property stage is skipped and the device is not flagged
                    // by it.
                    propLines = null;
                }
            } catch (IOException | NoSuchElementException e) {
                if (QLog.LOGGING_LEVEL > 0) {
                    e.printStackTrace();
                }
                propLines = null;
            }
            if (propLines != null) {
                for (String line : propLines) {
                    for (String key : dangerousProps.keySet()) {
                        // Example: the line "[ro.secure]: [0]" contains the key ro.secure and the
                        // value "[0]", so rooted becomes true; scanning continues over all lines.
                        if (line.contains(key)) {
                            String badValue = "[" + dangerousProps.get(key) + "]";
                            if (line.contains(badValue)) {
                                QLog.v(key + " = " + badValue + " detected!");
                                rooted = true;
                            }
                        }
                    }
                }
            }
        }

        // System paths that are mounted read-write
        if (!rooted) {
            rooted = rootChecker.checkForRWPaths();
        }

        if (!rooted) {
            String buildTags = Build.TAGS;
            // Test-keys in the build tags means the system image was not signed with release keys.
            rooted = (buildTags != null && buildTags.contains("test-keys")) || rootChecker.checkSuExists();
        }

        // Native su lookup, then the magisk binary
        if (!rooted) {
            rooted = rootChecker.checkForRootNative() || rootChecker.checkForBinary("magisk");
        }

        // If every stage found nothing, four earlier library checks run again and any true result
        // still marks the device as rooted.
        return rooted || rootChecker.checkSuExists() || rootChecker.checkForBinary("su")
                || rootChecker.detectRootManagementApps()
                || rootChecker.detectPotentiallyDangerousApps();
    }

    @Override
    public void onPostExecute(Boolean isDeviceRooted) {
        super.onPostExecute(isDeviceRooted);

        BaseActivity activity = (BaseActivity) listener;
        Objects.requireNonNull(activity);
        if (isDeviceRooted) {
            // The login flag is cleared under the resource key; apply writes it asynchronously,
            // before the task is finished below.
            activity.preferences.edit().putBoolean(activity.getResources().getString(R.string.login_status), false).apply();
            ApiClient.getCookieJar().clear();
            activity.showToast(activity.getResources().getString(R.string.rooted_device_error));
            activity.finishAndRemoveTask();
        }
    }

    /**
     * Only calls super; doInBackground never publishes progress.
     */
    @Override
    public void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }
}
