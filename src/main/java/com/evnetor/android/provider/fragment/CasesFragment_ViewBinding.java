package com.evnetor.android.provider.fragment;

import android.view.View;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.evnetor.android.provider.R;

import d.b.a;

/**
 * Binds the four CasesFragment views by id from fragment_cases. mProgressView and mCasesView keep
 * the plain View type.
 */
public class CasesFragment_ViewBinding implements Unbinder {
    public CasesFragment_ViewBinding(CasesFragment target, View source) {
        target.mListView = a.b(source, R.id.cases_listview, "field 'mListView'", ListView.class);
        target.mSwipeRefreshLayout = a.b(source, R.id.cases_swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mProgressView = a.a(source, R.id.progress, "field 'mProgressView'");
        target.mCasesView = a.a(source, R.id.cases, "field 'mCasesView'");
    }
}
