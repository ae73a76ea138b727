/*
 * Sets each view field of InboxFragment to the view with the matching id in the inflated layout,
 * and clears those fields again on unbind. The constructor runs when the fragment calls
 * ButterKnife.bind in onCreateView; every lookup is required, so a missing id or a wrong view type
 * fails at bind time with a message naming the field.
 */
package com.evnetor.android.provider.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.evnetor.android.provider.R;

import butterknife.internal.Utils;

public class InboxFragment_ViewBinding implements Unbinder {
    /**
     * Kept only so unbind can clear its fields; null once unbound.
     */
    private InboxFragment target;

    public InboxFragment_ViewBinding(InboxFragment target, View source) {
        this.target = target;
        target.mSwitchCompat = Utils.findRequiredViewAsType(source, R.id.switch_compat, "field 'mSwitchCompat'", SwitchCompat.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.cases_listview, "field 'mListView'", ListView.class);
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_content, "field 'mEmptyLayout'", LinearLayout.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.cases_swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mProgressView = Utils.findRequiredView(source, R.id.progress, "field 'mProgressView'");
        target.mInboxView = Utils.findRequiredView(source, R.id.inbox, "field 'mInboxView'");
        target.relativeCoverage = Utils.findRequiredViewAsType(source, R.id.relative_coverage, "field 'relativeCoverage'", RelativeLayout.class);
        target.coverageText = Utils.findRequiredViewAsType(source, R.id.textView_coverage_text, "field 'coverageText'", TextView.class);
    }

    @Override
    public void unbind() {
        InboxFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields leaves the fragment holding no references to the views of the old
        // layout.
        target.mSwitchCompat = null;
        target.mListView = null;
        target.mEmptyLayout = null;
        target.mSwipeRefreshLayout = null;
        target.mProgressView = null;
        target.mInboxView = null;
        target.relativeCoverage = null;
        target.coverageText = null;
    }
}
