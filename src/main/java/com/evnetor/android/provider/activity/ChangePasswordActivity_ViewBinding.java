/*
 * ButterKnife binding for ChangePasswordActivity. Its constructor looks up the five views under
 * the source view and assigns them to the matching public fields. Each lookup passes the field's
 * name, so a missing or wrongly typed view fails with that name in the error.
 */
package com.evnetor.android.provider.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import com.evnetor.android.provider.R;

import butterknife.internal.Utils;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target,
      View source) {
    target.mOldPasswordView = Utils.findRequiredViewAsType(source, R.id.old_password, "field \'mOldPasswordView\'",
        EditText.class);
    target.mNewPasswordView = Utils.findRequiredViewAsType(source, R.id.new_password, "field \'mNewPasswordView\'",
        EditText.class);
    target.mConfirmNewPasswordView = Utils.findRequiredViewAsType(source, R.id.confirm_new_password, "field \'mConfirmNewPasswordView\'",
        EditText.class);
    target.mProgressView = Utils.findRequiredView(source, R.id.progress, "field \'mProgressView\'");
    target.mChangePasswordFormView = Utils.findRequiredView(source, R.id.change_password_form, "field \'mChangePasswordFormView\'");
  }

  /**
   * The bound fields are left as they are, so the activity keeps its view references after unbind.
   */
  @Override
  public void unbind() {
  }
}
