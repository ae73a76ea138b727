package com.evnetor.android.provider.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnetor.android.provider.R;

/**
 * Assigns MAOActivity's web view and cancel button from the given view tree by their layout ids.
 */
public class MAOActivity_ViewBinding implements Unbinder {
  public MAOActivity_ViewBinding(MAOActivity target, View source) {
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.cancel_button, "field 'cancelButton'", Button.class);
  }

  @Override
  public void unbind() {
  }
}
