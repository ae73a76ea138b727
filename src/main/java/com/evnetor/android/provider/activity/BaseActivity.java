/*
 * Shared base for the app's activities. onCreate loads shared preferences, the app object,
 * analytics and an in-app update manager into fields that subclasses and later callbacks use.
 * onResume logs a screen view and checks for an update in progress. onStart runs root, debugger,
 * hooking and signing-certificate checks, and on a failed check handleDebugger or handleTampering
 * signs the user out and ends the task. getNextIntent chooses between the EULA screen and the main
 * screen, and loadProviderData fetches the signed-in provider's data into static ForceApp fields
 * that other screens read.
 */
package com.evnetor.android.provider.activity;

import timber.log.Timber;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.util.Base64;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.evnetor.android.provider.R;
import com.evnetor.android.provider.api.ApiClient;
import com.evnetor.android.provider.application.ForceApp;
import com.evnetor.android.provider.exception.ForceDataException;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.ui.listeners.UpdateAvailableListener;
import app.ui.listeners.UpdateInProgressListener;
import model.coverage.Coverage;
import model.coverage.CoverageGroup;
import app.model.notification.NotificationSettings;
import app.model.organization.Provider;
import app.security.root.RootCheckTask;
import app.util.RootDetector;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sdk.pendo.io.Pendo;

public class BaseActivity extends AppCompatActivity implements
  RootCheckTask.RootCheckListener, RootDetector.RootCheckListener {
  /**
   * Static, so the most recently created activity sets it for all of them; it holds the TAG string
   * resource and names the preferences file opened in onCreate.
   */
  public static String preferencesName;
  public SharedPreferences preferences;
  public ForceApp forceApp;
  /**
   * Rebuilt on every onResume to carry the screen-view event parameters.
   */
  public Bundle screenBundle;
  public FirebaseAnalytics analytics;
  public AppUpdateManager updateManager;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // FLAG_SECURE blocks screenshots and hides the window content in the recent-apps preview; it
    // is applied only when the build's DISABLE_SCREENSHOTS resource is true.
    if (getResources().getBoolean(R.bool.DISABLE_SCREENSHOTS)) {
      getWindow().setFlags(
          WindowManager.LayoutParams.FLAG_SECURE,
          WindowManager.LayoutParams.FLAG_SECURE
      );
    }

    // Must be set before getSharedPreferences, which takes this name, so every BaseActivity opens
    // the same private preferences file.
    preferencesName = getResources().getString(R.string.TAG);
    forceApp = (ForceApp) getApplication();
    preferences = getSharedPreferences(preferencesName, MODE_PRIVATE);

    analytics = FirebaseAnalytics.getInstance(this);

    Timber.i("Checking for update");

    // Creates an instance of AppUpdateManager.
    updateManager = AppUpdateManagerFactory.create(this);

    // Requests the current update info.
    Task<AppUpdateInfo> appUpdateInfo = updateManager.getAppUpdateInfo();

    // Handles the update info once it is available.
    appUpdateInfo.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new UpdateAvailableListener(this));
  }

  @Override
  public void onResume() {
    super.onResume();

    // A fresh Bundle is tagged with the concrete subclass name, for example CaseNotesActivity, so
    // each screen is logged separately.
    screenBundle = new Bundle();
    screenBundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, this.getClass().getSimpleName());
    analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, screenBundle);

    // Checks that the update is not stalled during 'onResume()'.
    Task<AppUpdateInfo> appUpdateInfoTask = updateManager.getAppUpdateInfo();
    appUpdateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new UpdateInProgressListener(this));
  }

  @Override
  public void onStart() {
    super.onStart();

    // The result comes back through the RootCheckListener callback, not here.
    new RootCheckTask(this, this).execute(true);

    RootDetector root = new RootDetector(this, this);

    Timber.d("Check if device is being debugged; debugger attached: " + Debug.isDebuggerConnected()
        + "; hooking framework being used: " + root.hasHookingFramework()
        + "; is debuggable: " + root.isDebuggable());
    // The device counts as clean only when all three probes are negative; any positive passes
    // true, and the handler ends the task. The cast assumes root.listener is a BaseActivity, such
    // as this activity.
    if (!Debug.isDebuggerConnected() && !root.hasHookingFramework() && !root.isDebuggable()) {
      ((BaseActivity) root.listener).handleDebugger(false);
      Timber.d("Not being Debugged");
    } else {
      ((BaseActivity) root.listener).handleDebugger(true);
      Timber.d("Is being Debugged");
    }

    // Compare the package signing certificates against the expected one
    List<String> signatures = new ArrayList<>();
    Timber.d("Collecting Package Signatures");
    // Any failure in this block, such as a missing package entry or digest algorithm, is only
    // logged. The list then stays short or empty, and the check below reports tampering.
    try {
      // From API 28 signing data comes from SigningInfo; older releases only offer the
      // GET_SIGNATURES array.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        Timber.d("Greater than Android P, using GET_SIGNING_CERTIFICATES");
        SigningInfo signingInfo = root.context.getPackageManager()
          .getPackageInfo(root.context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES).signingInfo;
        // With several signers the current signer set is hashed. With one signer the whole
        // certificate history is hashed, so an older rotated certificate can still produce a
        // match.
        if (signingInfo.hasMultipleSigners()) {
          Timber.d("Package has multiple signers");
          for (Signature signature : signingInfo.getApkContentsSigners()) {
            // Each certificate is hashed with the provider's "SHA" algorithm and Base64-encoded;
            // trim() removes the line break that Base64.DEFAULT appends, so contains() can match
            // the stored string.
            MessageDigest digest = MessageDigest.getInstance("SHA");
            digest.update(signature.toByteArray());
            String encoded = Base64.encodeToString(digest.digest(), Base64.DEFAULT);
            Timber.d("Adding Signature: %s", encoded);
            signatures.add(encoded.trim());
          }
        } else {
          Timber.d("Package has single signer");
          for (Signature signature : signingInfo.getSigningCertificateHistory()) {
            MessageDigest digest = MessageDigest.getInstance("SHA");
            digest.update(signature.toByteArray());
            String encoded = Base64.encodeToString(digest.digest(), Base64.DEFAULT);
            Timber.d("Adding Signature: %s", encoded);
            signatures.add(encoded.trim());
          }
        }
      } else {
        Timber.d("Less than Android P, using GET_SIGNATURES");
        for (Signature signature : root.context.getPackageManager()
            .getPackageInfo(root.context.getPackageName(), PackageManager.GET_SIGNATURES).signatures) {
          MessageDigest digest = MessageDigest.getInstance("SHA");
          digest.update(signature.toByteArray());
          String encoded = Base64.encodeToString(digest.digest(), Base64.DEFAULT);
          Timber.d("Adding Signature: %s", encoded);
          signatures.add(encoded.trim());
        }
      }
    } catch (Exception e) {
      Timber.e(e, "Unable to gather package signatures");
    }
    Timber.d("Collected total of %d signatures", signatures.size());
    // Passing needs only one collected digest equal to this constant; an empty list always reports
    // tampering. Both this check and the debugger check run even when the first one has already
    // called finishAndRemoveTask.
    if (signatures.contains("xS5l9QWLGtKl3ZPuYiSVypiNuBw=")) {
      ((BaseActivity) root.listener).handleTampering(false);
      Timber.d("Device is not being tampered with; signatures match.");
    } else {
      Timber.d("Device has been tampered with; signatures don't match.");
      ((BaseActivity) root.listener).handleTampering(true);
    }

    // Checks for a stalled update at this entry point as well.
    Task<AppUpdateInfo> appUpdateInfoTask = updateManager.getAppUpdateInfo();
    appUpdateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new UpdateInProgressListener(this));
  }

  /**
   * Maps the calling activity's class name to a rank, and name should be one of the four mapped
   * names because its rank is unboxed for the comparison. For LoginActivity, 0 < 1, so the stored
   * EULA flag decides the result; for EulaTileActivity, 1 < 1 is false, so MainActivity is
   * returned directly.
   */
  public Intent getNextIntent(String name) {
    HashMap<String, Integer> stackRanks =
      new HashMap<String, Integer>() {
        {
          put(SplashActivity.class.getName(), 0);
          put(LoginActivity.class.getName(), 0);
          put(PinActivity.class.getName(), 0);
          put(EulaTileActivity.class.getName(), 1);
        }
      };

    boolean notAccepted =
      stackRanks.get(name) < stackRanks.get(EulaTileActivity.class.getName());

    Intent nextActivity;
    try {
      if (notAccepted) {
        // Missing notification settings are thrown as an error and caught below, which sends the
        // user to MainActivity rather than the EULA screen.
        NotificationSettings preferences = ForceApp.notifications;
        if (preferences != null) {
          notAccepted = !preferences.getAcceptedEula();
        } else {
          throw new ForceDataException("Error accessing getPreferences()");
        }
      }
      nextActivity = notAccepted
        ? new Intent(this, EulaTileActivity.class)
        : new Intent(this, MainActivity.class);
    } catch (ForceDataException je) {
      Timber.e(je);
      nextActivity = new Intent(this, MainActivity.class);
    }

    return nextActivity;
  }

  /**
   * Each ApiClient call returns its result directly, so this waits on every request in turn.
   * notifications and featureFlags are set here before later code reads them.
   */
  public void loadProviderData() throws ForceDataException {
    // The provider is loaded first because every later step reads its id, organization or flags.
    // ForceApp.provider is assigned before the drawer loop, which reads ForceApp.getProvider().
    Provider user = ApiClient.getApiService().getProvider();

    ForceApp.provider = user;
    String visitorId = String.valueOf(user.getId());
    String accountId = user.getOrganization().getAccountId();

    // The provider id becomes the Pendo visitor id and the organization's account id becomes the
    // account; the same visitor data map is then passed to switchVisitor.
    Pendo.PendoInitParams pendoParams = new Pendo.PendoInitParams();
    pendoParams.setVisitorId(visitorId);
    pendoParams.setAccountId(accountId);

    Map<String, Object> visitorData = new HashMap<>();
    visitorData.put("role", user.getRole());
    visitorData.put("full_name", user.getFullName());
    visitorData.put("email", user.getEmail());
    visitorData.put("is_navigator", String.valueOf(user.getIsNavigator()));
    pendoParams.setVisitorData(visitorData);

    Pendo.switchVisitor(visitorId, accountId, visitorData, null);

    // Set the Crashlytics user id, capped at 1024 characters
    FirebaseCrashlytics crashlytics = ForceApp.crashlytics;
    String userId = String.valueOf(user.getId());
    String trimmedUserId = userId.trim();
    crashlytics.setUserId(trimmedUserId.length() > 1024 ? trimmedUserId.substring(0, 1024) : trimmedUserId);

    ForceApp.notifications = ApiClient.getApiService().getPreferences();
    ForceApp.featureFlags = ApiClient.getApiService().getFeatureFlags();

    // Two template lists are fetched. The first call passes null in place of an organization id
    // and the second passes the user's organization id. Both calls parse the API_LIMIT string
    // resource as an integer, which throws NumberFormatException if the resource is not numeric.
    ForceApp.messageTemplates =
      ApiClient
        .getApiService()
        .listMessageTemplates(
          null,
          Integer.valueOf(getResources().getString(R.string.API_LIMIT))
        );

    ForceApp.orgMessageTemplates =
      ApiClient
        .getApiService()
        .listMessageTemplates(
          user.getOrganization().getId(),
          Integer.valueOf(getResources().getString(R.string.API_LIMIT))
        );

    // Relies on featureFlags being loaded just above; coverages are fetched only when the coverage
    // flag is on.
    if (ForceApp.featureFlags.getCoverage()) {
      CoverageGroup coverage = ApiClient.getApiService().list_coverages();

      // When no coverage is returned, ForceApp.inboundCoverages and outboundCoverages keep whatever
      // values they held before.
      if (coverage != null) {
        List<Coverage> messages = coverage.getInboundCoverages().getActiveCoverages();
        List<Coverage> cases = coverage.getOutboundCoverages().getActiveCoverages();

        ForceApp.inboundCoverages = messages;
        ForceApp.outboundCoverages = cases;
      }
    }

    // The drawer keeps this order. Profile, inbox, patients and settings are always added; stats
    // is added only when the provider has stats enabled, and org view only when getShowOrgView()
    // is true. For example, with stats disabled and org view shown the list is profile, inbox,
    // patients, org view, settings.
    String[] defaultNavTitles = {
      ForceApp.appContext.getString(R.string.navigation_drawer_profile),
      ForceApp.appContext.getString(R.string.navigation_drawer_inbox),
      ForceApp.appContext.getString(R.string.navigation_drawer_patients),
      ForceApp.appContext.getString(R.string.navigation_drawer_org_view),
      ForceApp.appContext.getString(R.string.navigation_drawer_stats),
      ForceApp.appContext.getString(R.string.navigation_drawer_settings),
    };

    // A new list is made on every call, so repeated loads do not append duplicate titles.
    ForceApp.drawerTitles = new ArrayList<>();

    for (String name : defaultNavTitles) {
      if (name.equals(
        ForceApp.appContext.getString(R.string.navigation_drawer_messages)
      )) {
        ForceApp.drawerTitles.add(name);
      } else if (name.equals(
        ForceApp.appContext.getString(R.string.navigation_drawer_stats)
      )) {
        if (user.getStatsEnabled()) {
          ForceApp.drawerTitles.add(name);
        }
      } else if (name.equals(
        ForceApp.appContext.getString(R.string.navigation_drawer_org_view)
      )) {
        if (ForceApp.getProvider().getShowOrgView()) {
          ForceApp.drawerTitles.add(name);
        }
      } else {
        ForceApp.drawerTitles.add(name);
      }
    }
  }

  /**
   * Called with false after a clean check, which does nothing. With true it clears the stored
   * login status and the session cookies before ending the task, so the next launch needs a fresh
   * sign-in.
   */
  public void handleDebugger(boolean isDebuggerDetected) {
    if (isDebuggerDetected) {
      preferences
        .edit()
        .putBoolean(getResources().getString(R.string.login_status), false)
        .apply();

      ApiClient.getCookieJar().clear();

      showToast(getResources().getString(R.string.debugged_device_error));

      finishAndRemoveTask();
    }
  }

  /**
   * Uses the same sign-out and exit sequence as handleDebugger, but shows the tampering message.
   */
  public void handleTampering(boolean isTamperedDevice) {
    if (isTamperedDevice) {
      preferences
        .edit()
        .putBoolean(getResources().getString(R.string.login_status), false)
        .apply();

      ApiClient.getCookieJar().clear();

      showToast(getResources().getString(R.string.tampered_device_error));

      finishAndRemoveTask();
    }
  }

  public void showToast(String message) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Handle the update flow result
    if (requestCode == 100) {
      // Request code 100 is taken as the update flow. Any result other than RESULT_OK, such as the
      // user backing out, shows a short toast, and super still runs afterwards.
      if (resultCode != RESULT_OK) {
        Toast.makeText(this, "Cancel", Toast.LENGTH_SHORT).show();
      }
    }

    // handle other activities
    super.onActivityResult(requestCode, resultCode, data);
  }
}
