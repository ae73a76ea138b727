/*
 * Shows the settings screen: a list whose row positions map to fixed actions, a notifications
 * switch on the first row, the app version and a rate button. The terms, privacy and store rows
 * open external pages with request code 1005, and coming back from any of them sends the user
 * through PinActivity before settings is shown again. Resetting the PIN deletes the stored "pin",
 * so PinActivity starts its setup flow. Rows are rebuilt from a fixed label array whose order must
 * match the position switch in the click listener.
 */
package com.evnetor.android.provider.activity;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnetor.android.provider.R;
import com.evnetor.android.provider.application.ForceApp;

import java.util.Arrays;
import java.util.List;

public class SettingsActivity extends BaseActivity {

    @BindView(R.id.settings_listview)
    public ListView mSettingsListView;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Code 1005 is used by the terms, privacy and store rows, so returning from any of them
        // lands here.
        if (requestCode == 1005) {

            // Resetting the failure counter gives the PIN check a full five tries.
            preferences.edit().putInt(getResources().getString(R.string.shared_pref_current_pin_retry_count), 0).apply();

            final Intent intent = new Intent(SettingsActivity.this, PinActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // comingFromSettings makes PinActivity just finish after a correct PIN, which reveals
            // this screen again.
            intent.putExtra("comingFromSettings", true);
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);

        ButterKnife.bind(this, getWindow().getDecorView());

        final Toolbar toolbar = findViewById(R.id.toolbar);
        // The layout's toolbar, when present, becomes the action bar whose up button is handled in
        // onOptionsItemSelected.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }

        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setTitle(getResources().getString(R.string.action_settings));

        mSettingsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {

                // Positions follow the order of settingsArray below; changing the order of one
                // needs the same change in the other.
                switch (position) {

                    // No action here: notifications are toggled by the switch inside the row
                    // itself.
                    case 0://Notifications

                        break;

                    case 1://Change Password
                        final Intent changePasswordIntent = new Intent(SettingsActivity.this, ChangePasswordActivity.class);
                        startActivity(changePasswordIntent);
                        break;

                    case 2://Reset Pin
                        SharedPreferences.Editor editor = preferences.edit();
                        // Writing null for a key removes it from SharedPreferences, so PinActivity
                        // finds no stored PIN and asks for a new one; it is started without
                        // comingFromSettings, so after setup it navigates onward instead of coming
                        // back here.
                        editor.putString("pin", null);
                        editor.apply();
                        final Intent pinIntent = new Intent(SettingsActivity.this, PinActivity.class);
                        startActivity(pinIntent);
                        break;

                    case 3://Terms
                        Intent termsIntent = new Intent(Intent.ACTION_VIEW);
                        Bundle termsExtras = new Bundle();
                        // A browser that supports Custom Tabs opens this view intent as a custom
                        // tab only when EXTRA_SESSION is present, so it is added with a null
                        // binder; the other extras set page-title display, toolbar colours and
                        // instant apps.
                        termsExtras.putBinder(CustomTabsIntent.EXTRA_SESSION, null);
                        termsIntent.putExtras(termsExtras);
                        termsIntent.putExtra(CustomTabsIntent.EXTRA_TITLE_VISIBILITY_STATE, CustomTabsIntent.SHOW_PAGE_TITLE);
                        termsIntent.putExtra(CustomTabsIntent.EXTRA_TOOLBAR_COLOR, ContextCompat.getColor(SettingsActivity.this, R.color.primary));
                        termsIntent.putExtra(CustomTabsIntent.EXTRA_SECONDARY_TOOLBAR_COLOR, ContextCompat.getColor(SettingsActivity.this, R.color.primary_dark));
                        termsIntent.putExtra(CustomTabsIntent.EXTRA_ENABLE_INSTANT_APPS, true);
                        termsIntent.setData(Uri.parse("https://app.provider.example/terms/"));
                        startActivityForResult(termsIntent, 1005);
                        break;

                    case 4://Privacy
                        // Same custom-tab setup as the terms row, for the privacy page; it also
                        // returns through request code 1005.
                        Intent privacyIntent = new Intent(Intent.ACTION_VIEW);
                        Bundle privacyExtras = new Bundle();
                        privacyExtras.putBinder(CustomTabsIntent.EXTRA_SESSION, null);
                        privacyIntent.putExtras(privacyExtras);
                        privacyIntent.putExtra(CustomTabsIntent.EXTRA_TITLE_VISIBILITY_STATE, CustomTabsIntent.SHOW_PAGE_TITLE);
                        privacyIntent.putExtra(CustomTabsIntent.EXTRA_TOOLBAR_COLOR, ContextCompat.getColor(SettingsActivity.this, R.color.primary));
                        privacyIntent.putExtra(CustomTabsIntent.EXTRA_SECONDARY_TOOLBAR_COLOR, ContextCompat.getColor(SettingsActivity.this, R.color.primary_dark));
                        privacyIntent.putExtra(CustomTabsIntent.EXTRA_ENABLE_INSTANT_APPS, true);
                        privacyIntent.setData(Uri.parse("https://app.provider.example/privacy/"));
                        startActivityForResult(privacyIntent, 1005);
                        break;

                    case 5:
                        Intent storeIntent = new Intent(Intent.ACTION_VIEW);
                        // Opens the store link from string resources, read through
                        // ForceApp.appContext.
                        storeIntent.setData(Uri.parse(ForceApp.appContext.getResources().getString(R.string.STORE_LINK)));
                        startActivityForResult(storeIntent, 1005);
                        break;

                }

            }

        });

        // Row labels; their order defines the positions handled in the click listener above.
        String[] settingsArray = {"Notifications", "Change Password", "Reset PIN", "Terms of Service", "Privacy Policy", "Rate on App Store"};

        mSettingsListView.setAdapter(new SettingsAdapter(getBaseContext(), settingsArray));

        final TextView appVersion = (TextView) findViewById(R.id.version);
        // Shows the version string held by ForceApp.
        appVersion.setText(ForceApp.appVersion);

        final Button rateButton = (Button) findViewById(R.id.rate_button);
        rateButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View itemView) {

                // Same store link as row 5, but started with startActivity, so returning from it
                // does not reach onActivityResult and needs no PIN.
                Intent storeIntent = new Intent(Intent.ACTION_VIEW);
                storeIntent.setData(Uri.parse(ForceApp.appContext.getResources().getString(R.string.STORE_LINK)));
                startActivity(storeIntent);
            }

        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (id) {

            // Up arrow enabled in onCreate: closes the screen with a fade instead of the default
            // transition.
            case android.R.id.home:
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                return true;

            default:
                return super.onOptionsItemSelected(item);

        }

    }

    /**
     * Adapter over the fixed label array; item ids equal positions, and each row carries a label
     * and a notifications switch.
     */
    public class SettingsAdapter extends BaseAdapter {

        public Context context;
        public List<String> items;

        public SettingsAdapter(Context context, String[] items) {

            this.context = context;
            // Arrays.asList gives a fixed-size list backed by the array, which is enough since the
            // rows never change.
            this.items = Arrays.asList(items);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new row is inflated on every call; convertView is not reused.
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            @SuppressLint({"ViewHolder", "InflateParams"}) View listItem = layoutInflater.inflate(R.layout.list_item_settings, parent, false);

            final TextView name = (TextView) listItem.findViewById(R.id.listitem_name);
            name.setText(items.get(position));

            final Switch switchButton = (Switch) listItem.findViewById(R.id.listitem_switch);
            // Every row's switch is bound to the same notifications_setting preference.
            switchButton.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    if (isChecked) {

                        preferences.edit().putBoolean(getResources().getString(R.string.notifications_setting), true).apply();

                    } else {

                        preferences.edit().putBoolean(getResources().getString(R.string.notifications_setting), false).apply();

                    }

                }
            });

            // Defaults to true when unset. The listener is attached before setChecked, so setting
            // the initial state fires it and writes the same value back.
            Boolean notificationsOn = preferences.getBoolean(getResources().getString(R.string.notifications_setting), true);
            if (notificationsOn) {

                switchButton.setChecked(true);

            } else {

                switchButton.setChecked(false);
            }

            // Only the first row's switch is made visible here; the other rows keep the visibility
            // given in the row layout.
            if (position == 0) {

                switchButton.setVisibility(View.VISIBLE);
            }

            return listItem;
        }

    }

}
