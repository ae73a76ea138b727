/*
 * Looks up the toolbar and the web view in the given root view by id and stores them in
 * ProviderStatsActivity's public fields, failing when either view is missing or has another type.
 */
package com.evnetor.android.provider.activity;

import butterknife.internal.Utils;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.evnetor.android.provider.R;

public class ProviderStatsActivity_ViewBinding implements Unbinder {
  public ProviderStatsActivity_ViewBinding(ProviderStatsActivity target, View source) {
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.myWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'myWebView'", WebView.class);
  }

  @Override
  public void unbind() {
  }
}
