/*
 * Base for the app's fragments: once onCreate has run, it gives them the host BaseActivity, the
 * ForceApp instance, a short toast helper and a private preferences file.
 */
package com.evnetor.android.provider.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.evnetor.android.provider.R;
import com.evnetor.android.provider.activity.BaseActivity;
import com.evnetor.android.provider.application.ForceApp;

public class BaseFragment extends Fragment {

    public ForceApp app;
    public SharedPreferences preferences;
    public static String logTag;

    // Convenience method to fetch BaseActivity from getActivity()
    public BaseActivity getBaseActivity() {
        // Throws ClassCastException if the host activity is not a BaseActivity.
        return (BaseActivity) getActivity();
    }

    public void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // logTag is static, so each fragment's onCreate rewrites the same value, and it also names
        // the preferences file opened below.
        logTag = getResources().getString(R.string.TAG);
        app = (ForceApp) this.getBaseActivity().getApplication();
        preferences = this.getBaseActivity().getSharedPreferences(logTag, Context.MODE_PRIVATE);
    }
}
