/*
 * Connects PatientVideosWatchedActivity's progress, content and list fields to views found under
 * the given source view; findRequiredView fails if any id is missing. unbind does nothing.
 */
package com.evnetor.android.provider.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;

import com.evnetor.android.provider.R;

import butterknife.internal.Utils;

public class PatientVideosWatchedActivity_ViewBinding implements Unbinder {
  public PatientVideosWatchedActivity_ViewBinding(PatientVideosWatchedActivity target,
      View source) {
    target.mProgressView = Utils.findRequiredView(source, R.id.progress, "field 'mProgressView'");
    target.mContentView = Utils.findRequiredView(source, R.id.content, "field 'mContentView'");
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
  }

  public void unbind() {
  }
}
