/*
 * Tests the settings list by building each row through the adapter and clicking it at its
 * position. Row 2 forgets the stored PIN and opens the PIN screen. Row 0's switch writes the
 * notification setting. Row 3 opens the terms page in a custom tab for a result and, on return,
 * asks for the PIN with the comingFromSettings extra.
 */
package com.evnetor.android.provider.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.Switch;

import com.evnetor.android.provider.R;
import com.evnetor.android.provider.testing.AppTestCase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class SettingsActivityTest extends AppTestCase {

    private SettingsActivity activity;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    private View row(int position) {
        ListView list = activity.mSettingsListView;
        View row = list.getAdapter().getView(position, null, list);
        // The position is passed as both the position and the item id. The row built above is
        // returned, so a test can work the same view it clicked.
        list.performItemClick(row, position, position);
        return row;
    }

    @Test
    public void resetPinForgetsThePinAndOpensThePinScreen() {
        // apply() is enough here because SharedPreferences shows the new value in memory at once.
        activity.preferences.edit().putString("pin", "1234").apply();
        row(2);
        assertEquals(PinActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(activity.preferences.contains("pin"));
    }

    @Test
    public void notificationSwitchIsStoredAndTermsAskForThePinOnReturn() {
        Switch notifications = row(0).findViewById(R.id.listitem_switch);
        // The notifications switch starts checked.
        assertTrue(notifications.isChecked());
        notifications.setChecked(false);
        // The push service reads the same key from the "FORCE" file.
        assertFalse(activity.getSharedPreferences("FORCE", Context.MODE_PRIVATE).getBoolean("notifications_setting", true));

        row(3);
        ShadowActivity.IntentForResult terms = shadowOf(activity).getNextStartedActivityForResult();
        // The terms page is opened for a result with request code 1005.
        assertEquals(1005, terms.requestCode);
        assertEquals(Uri.parse("https://app.provider.example/terms/"), terms.intent.getData());
        // The custom-tabs session extra marks the intent as a custom tab launch rather than a
        // plain browser view.
        assertTrue(terms.intent.hasExtra("android.support.customtabs.extra.SESSION"));

        // Even a cancelled result leads to the PIN screen.
        shadowOf(activity).receiveResult(terms.intent, Activity.RESULT_CANCELED, null);
        Intent pin = shadowOf(activity).getNextStartedActivity();
        assertEquals(PinActivity.class.getName(), pin.getComponent().getClassName());
        assertTrue(pin.getBooleanExtra("comingFromSettings", false));
    }
}
