package com.evnetor.android.provider.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import com.evnetor.android.provider.R;

import d.b.a;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target,
      View source) {
    target.mOldPasswordView = a.b(source, R.id.old_password, "field \'mOldPasswordView\'",
        EditText.class);
    target.mNewPasswordView = a.b(source, R.id.new_password, "field \'mNewPasswordView\'",
        EditText.class);
    target.mConfirmNewPasswordView = a.b(source, R.id.confirm_new_password, "field \'mConfirmNewPasswordView\'",
        EditText.class);
    target.mProgressView = a.a(source, R.id.progress, "field \'mProgressView\'");
    target.mChangePasswordFormView = a.a(source, R.id.change_password_form, "field \'mChangePasswordFormView\'");
  }
}
