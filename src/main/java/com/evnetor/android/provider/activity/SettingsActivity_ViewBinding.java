/*
 * Finds the settings list view by id in the given root view and assigns it to SettingsActivity's
 * public field, failing when it is missing or is not a ListView.
 */
package com.evnetor.android.provider.activity;

import butterknife.internal.Utils;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;

import com.evnetor.android.provider.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
    target.mSettingsListView = Utils.findRequiredViewAsType(source, R.id.settings_listview, "field 'mSettingsListView'", ListView.class);
  }

  @Override
  public void unbind() {
  }
}
