package app.security.root;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.evnetor.android.provider.R;
import com.evnetor.android.provider.activity.BaseActivity;
import com.evnetor.android.provider.api.ApiClient;
import com.scottyab.rootbeer.RootBeerNative;

import f.i.a.b_2;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Scanner;

/**
 * Runs a chain of root checks off the main thread. Each stage runs only while rooted is still
 * false, and only a true result triggers action in onPostExecute.
 */
public class RootCheckTask extends AsyncTask<Boolean, Integer, Boolean> {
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
        b_2 rootChecker = new b_2(context);
        RootBeerNative rootBeerNative = new RootBeerNative();
        try {
            // A link failure is ignored here. The native stage below checks RootBeerNative.a_4
            // before it relies on the library.
            rootBeerNative.setLogDebugMessages(rootChecker.b);
        } catch (UnsatisfiedLinkError e) {}
        rootChecker.b = true;
        f.i.a.c.a.a = 5;

        // Known root management and dangerous apps, then the su binary
        boolean rooted = rootChecker.c(new ArrayList<>(Arrays.asList(f.i.a.a.a)));
        if (!rooted) {
            ArrayList<String> dangerousApps = new ArrayList<>();
            dangerousApps.addAll(Arrays.asList(f.i.a.a.b));
            rooted = rootChecker.c(dangerousApps) || rootChecker.a("su");
        }

        // System properties that only a debuggable or insecure build sets
        if (!rooted) {
            HashMap<String, String> dangerousProps = new HashMap<>();
            dangerousProps.put("ro.debuggable", "1");
            dangerousProps.put("ro.secure", "0");
            String[] propLines;
            try {
                InputStream inputStream = Runtime.getRuntime().exec("getprop").getInputStream();
                if (inputStream != null) {
                    // The \A delimiter reads the whole output as one token. Empty output throws
                    // NoSuchElementException, which is caught and treated as no lines.
                    propLines = new Scanner(inputStream).useDelimiter("\\A").next().split("\n");
                } else {
                    propLines = null;
                }
            } catch (IOException | NoSuchElementException e) {
                if (f.i.a.c.a.a > 0) {
                    e.printStackTrace();
                }
                propLines = null;
            }
            if (propLines != null) {
                for (String line : propLines) {
                    for (String key : dangerousProps.keySet()) {
                        if (line.contains(key)) {
                            // A line matches when it holds both the key and the bracketed value,
                            // as in "[ro.secure]: [0]".
                            String badValue = "[" + dangerousProps.get(key) + "]";
                            if (line.contains(badValue)) {
                                f.i.a.c.a.c(key + " = " + badValue + " detected!");
                                rooted = true;
                            }
                        }
                    }
                }
            }
        }

        // System paths that are mounted read-write
        if (!rooted) {
            String[] mountLines;
            try {
                InputStream inputStream = Runtime.getRuntime().exec("mount").getInputStream();
                if (inputStream != null) {
                    mountLines = new Scanner(inputStream).useDelimiter("\\A").next().split("\n");
                } else {
                    mountLines = null;
                }
            } catch (IOException | NoSuchElementException e) {
                if (f.i.a.c.a.a > 0) {
                    e.printStackTrace();
                }
                mountLines = null;
            }
            if (mountLines != null) {
                for (String line : mountLines) {
                    // Needs at least four space-separated fields. For "dev /x ext4 rw,y 0 0",
                    // parts[1] is "/x" and parts[3] is "rw,y". Shorter lines are reported and
                    // skipped.
                    String[] parts = line.split(" ");
                    if (parts.length < 4) {
                        f.i.a.c.a.a("Error formatting mount line: " + line);
                    } else {
                        String mountPoint = parts[1];
                        String mountOptions = parts[3];
                        for (String path : f.i.a.a.d) {
                            if (mountPoint.equalsIgnoreCase(path)) {
                                for (String option : mountOptions.split(",")) {
                                    if (option.equalsIgnoreCase("rw")) {
                                        f.i.a.c.a.c(path + " path is mounted with rw permissions! " + line);
                                        rooted = true;
                                        // Stops scanning this mount's options only. Later lines
                                        // are still checked.
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        if (!rooted) {
            String buildTags = Build.TAGS;
            // Build.TAGS may be null, so it is checked before contains.
            rooted = (buildTags != null && buildTags.contains("test-keys")) || rootChecker.b();
        }

        // Native su lookup, then the magisk binary
        if (!rooted) {
            boolean nativeRooted;
            if (!RootBeerNative.a_4) {
                f.i.a.c.a.a("We could not load the native library to test for root");
                nativeRooted = false;
            } else {
                String[] paths = f.i.a.a.a();
                String[] suPaths = new String[paths.length];
                for (int i = 0; i < paths.length; i++) {
                    // Entries are treated as prefixes, so "/x/" becomes "/x/su".
                    suPaths[i] = paths[i] + "su";
                }
                RootBeerNative nativeChecker = new RootBeerNative();
                try {
                    nativeChecker.setLogDebugMessages(rootChecker.b);
                    // Any positive count means rooted. A link failure counts as not rooted.
                    nativeRooted = nativeChecker.checkForRoot(suPaths) > 0;
                } catch (UnsatisfiedLinkError e) {
                    nativeRooted = false;
                }
            }
            rooted = nativeRooted || rootChecker.a("magisk");
        }

        // Several earlier tests run again here whatever the stages above found, and any one of
        // them being true makes the result true.
        return rooted || rootChecker.b() || rootChecker.a("su")
                || rootChecker.c(new ArrayList<>(Arrays.asList(f.i.a.a.a)))
                || rootChecker.c(new ArrayList<>(Arrays.asList(f.i.a.a.b)));
    }

    @Override
    public void onPostExecute(Boolean isDeviceRooted) {
        super.onPostExecute(isDeviceRooted);

        // The listener must be a BaseActivity, or this cast throws ClassCastException.
        BaseActivity activity = (BaseActivity) listener;
        Objects.requireNonNull(activity);
        // A rooted device marks login_status false, clears the session, shows the error and closes
        // the task.
        if (isDeviceRooted) {
            activity.preferences.edit().putBoolean(activity.getResources().getString(R.string.login_status), false).apply();
            ApiClient.getCookieJar().clear();
            activity.showError(activity.getResources().getString(R.string.rooted_device_error));
            activity.finishAndRemoveTask();
        }
    }

    @Override
    public void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }
}
