/*
 * Wires the views of the case notes screen into CaseNotesFragment's fields by looking up each id
 * in the given root view. The constructor does all the work at once and keeps no reference to the
 * target, so nothing links the binding back to the fragment afterwards. Each lookup is a required
 * one, so a layout that lacks any of these ids fails at bind time with an exception naming the
 * field, instead of leaving a null field.
 */
package com.evnetor.android.provider.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evnetor.android.provider.R;

import butterknife.internal.Utils;

public class CaseNotesFragment_ViewBinding implements Unbinder {
    public CaseNotesFragment_ViewBinding(CaseNotesFragment target, View source) {
        // Typed lookups also check the view's class, so an id bound to a different widget type in
        // the layout fails here rather than at first use.
        target.mTriageListView = Utils.findRequiredViewAsType(source, R.id.triage_listview, "field 'mTriageListView'", ListView.class);
        target.mReviewBarView = Utils.findRequiredViewAsType(source, R.id.case_notes_review_bar, "field 'mReviewBarView'", LinearLayout.class);
        target.mReviewBarTextView = Utils.findRequiredViewAsType(source, R.id.case_notes_review_bar_text, "field 'mReviewBarTextView'", TextView.class);
        target.mCaseNotesListView = Utils.findRequiredViewAsType(source, R.id.case_notes_listview, "field 'mCaseNotesListView'", ListView.class);
        target.mSendLayout = Utils.findRequiredViewAsType(source, R.id.send_layout, "field 'mSendLayout'", RelativeLayout.class);
        target.mSendMessageLayout = Utils.findRequiredViewAsType(source, R.id.send_message_layout, "field 'mSendMessageLayout'", LinearLayout.class);
        target.mMessageLayout = Utils.findRequiredViewAsType(source, R.id.message_layout, "field 'mMessageLayout'", RelativeLayout.class);
        target.mCaseLogLayout = Utils.findRequiredViewAsType(source, R.id.case_log_layout, "field 'mCaseLogLayout'", RelativeLayout.class);
        target.mPhoneCallLayout = Utils.findRequiredViewAsType(source, R.id.phone_call_layout, "field 'mPhoneCallLayout'", RelativeLayout.class);
        target.mCameraLayout = Utils.findRequiredViewAsType(source, R.id.camera_layout, "field 'mCameraLayout'", RelativeLayout.class);
        target.mMessageTemplateLayout = Utils.findRequiredViewAsType(source, R.id.message_template_layout, "field 'mMessageTemplateLayout'", RelativeLayout.class);
        target.mMessageText = Utils.findRequiredViewAsType(source, R.id.message_text, "field 'mMessageText'", TextView.class);
        target.mCaseLogText = Utils.findRequiredViewAsType(source, R.id.case_log_text, "field 'mCaseLogText'", TextView.class);
        target.mPhoneCallText = Utils.findRequiredViewAsType(source, R.id.phone_call_text, "field 'mPhoneCallText'", TextView.class);
        target.mCameraText = Utils.findRequiredViewAsType(source, R.id.camera_text, "field 'mCameraText'", TextView.class);
        target.mMessageTemplateText = Utils.findRequiredViewAsType(source, R.id.message_template_text, "field 'mMessageTemplateText'", TextView.class);
        // The progress and case notes containers are bound as plain View, so any widget type is
        // accepted for those two ids.
        target.mProgressView = Utils.findRequiredView(source, R.id.progress, "field 'mProgressView'");
        target.mCaseNotesView = Utils.findRequiredView(source, R.id.case_notes, "field 'mCaseNotesView'");
        target.mSendText = Utils.findRequiredViewAsType(source, R.id.send_message_text, "field 'mSendText'", EditText.class);
    }

    /**
     * unbind clears nothing, so the fragment's fields keep their views after it is called.
     */
    @Override
    public void unbind() {
    }
}
