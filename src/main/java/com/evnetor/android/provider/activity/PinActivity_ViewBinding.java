/*
 * Copies the four views of PinActivity's layout into its public @BindView fields by id; each
 * lookup fails, quoting the field name in its message, when the view is missing or has another
 * type.
 */
package com.evnetor.android.provider.activity;

import butterknife.internal.Utils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evnetor.android.provider.R;

public class PinActivity_ViewBinding implements Unbinder {
  public PinActivity_ViewBinding(PinActivity target, View source) {
    target.mPinTitle = Utils.findRequiredViewAsType(source, R.id.pin_title, "field 'mPinTitle'", TextView.class);
    target.mPinView = Utils.findRequiredViewAsType(source, R.id.pin, "field 'mPinView'", EditText.class);
    target.mPinError = Utils.findRequiredViewAsType(source, R.id.pin_error, "field 'mPinError'", TextView.class);
    target.mPinForgot = Utils.findRequiredViewAsType(source, R.id.forgot_pin, "field 'mPinForgot'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
