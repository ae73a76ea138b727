package com.evnetor.android.provider.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evnetor.android.provider.R;

public class PinActivity_ViewBinding implements Unbinder {
  public PinActivity_ViewBinding(PinActivity target, View source) {
    target.mPinTitle = d.b.a.b(source, R.id.pin_title, "field 'mPinTitle'", TextView.class);
    target.mPinView = d.b.a.b(source, R.id.pin, "field 'mPinView'", EditText.class);
    target.mPinError = d.b.a.b(source, R.id.pin_error, "field 'mPinError'", TextView.class);
    target.mPinForgot = d.b.a.b(source, R.id.forgot_pin, "field 'mPinForgot'", TextView.class);
  }
}
