/*
 * Click handler on the MAO screen that either opens the PIN screen or takes the session token from
 * WebView cookies, then finishes the MAO screen in both cases.
 */
package app.ui.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.webkit.CookieManager;

import com.evnetor.android.provider.R;
import com.evnetor.android.provider.api.ApiClient;
import com.evnetor.android.provider.activity.MAOActivity;
import com.evnetor.android.provider.activity.PinActivity;
import com.evnetor.android.provider.application.ForceApp;

public class SessionRedirectListener implements View.OnClickListener{
    public final MAOActivity maoActivity;

    public SessionRedirectListener(MAOActivity maoActivity) {
        this.maoActivity = maoActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = maoActivity.getIntent();

        // The default is true, so an intent without this extra takes the PIN branch.
        if(intent.getBooleanExtra("comingFromLogin", true)){
            SharedPreferences.Editor editor = maoActivity.preferences.edit();
            // The PIN retry counter restarts at 0 before the PIN screen opens.
            editor.putInt(maoActivity.getResources().getString(R.string.shared_pref_current_pin_retry_count), 0).apply();
            Intent intentForPinActivity = new Intent(maoActivity, PinActivity.class);
            intentForPinActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            maoActivity.startActivity(intentForPinActivity);
        }else{
            // Cookies are read for this dashboard URL under the current endpoint.
            String currentUrl = ApiClient.endpoint + "/provider/patient-dashboard/";
            // The value of the sessionid cookie alone; with none stored the token stays unset.
            ForceApp.userToken = MAOActivity.sessionToken(CookieManager.getInstance().getCookie(currentUrl));
        }

        maoActivity.finish();
    }
}
