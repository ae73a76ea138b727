/*
 * Fills the outcomes screen's progress, content and list fields by id from source at construction.
 * Each id is required, and the list must be a ListView.
 */
package com.evnetor.android.provider.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;

import com.evnetor.android.provider.R;

import butterknife.internal.Utils;

public class PatientOutcomesActivity_ViewBinding implements Unbinder {
    public PatientOutcomesActivity_ViewBinding(PatientOutcomesActivity target, View source) {
        target.mProgressView = Utils.findRequiredView(source, R.id.progress, "field 'mProgressView'");
        target.mContentView = Utils.findRequiredView(source, R.id.content, "field 'mContentView'");
        target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
    }

    /**
     * Clears nothing, so the fields keep their views after unbind.
     */
    @Override
    public void unbind() {
    }
}
