/*
 * Binds CasesFragment's list, swipe layout, progress and content views from its root view, and
 * clears them again on unbind.
 */
package com.evnetor.android.provider.fragment;

import android.view.View;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.evnetor.android.provider.R;

import butterknife.internal.Utils;

public class CasesFragment_ViewBinding implements Unbinder {
    /**
     * Kept only so that unbind knows which fragment to clear; null once unbound.
     */
    private CasesFragment target;

    public CasesFragment_ViewBinding(CasesFragment target, View source) {
        this.target = target;
        target.mListView = Utils.findRequiredViewAsType(source, R.id.cases_listview, "field 'mListView'", ListView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.cases_swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mProgressView = Utils.findRequiredView(source, R.id.progress, "field 'mProgressView'");
        target.mCasesView = Utils.findRequiredView(source, R.id.cases, "field 'mCasesView'");
    }

    @Override
    public void unbind() {
        CasesFragment target = this.target;
        // A second unbind throws IllegalStateException, since the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the fragment drop its views after unbind.
        target.mListView = null;
        target.mSwipeRefreshLayout = null;
        target.mProgressView = null;
        target.mCasesView = null;
    }
}
