/*
 * Copies views from the given root into PatientStepsActivity's public fields by resource id.
 * ButterKnife.bind finds this class from the target class name plus "_ViewBinding". Each lookup is
 * required, so a missing id or a wrong view type fails the bind, and the error names the field.
 */
package com.evnetor.android.provider.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnetor.android.provider.R;
import com.github.mikephil.charting.charts.CombinedChart;

public class PatientStepsActivity_ViewBinding implements Unbinder {
  /**
   * source is the decor view passed by onCreate, so the lookups search the whole inflated layout.
   */
  public PatientStepsActivity_ViewBinding(PatientStepsActivity target, View source) {
    target.mContentView = Utils.findRequiredView(source, R.id.content, "field 'mContentView'");
    target.mProgressView = Utils.findRequiredView(source, R.id.progress, "field 'mProgressView'");
    target.mPlaceHolderView = Utils.findRequiredView(source, R.id.placeholder, "field 'mPlaceHolderView'");
    target.mPlaceholderIcon = Utils.findRequiredViewAsType(source, R.id.placeholder_icon, "field 'mPlaceholderIcon'", TextView.class);
    target.mNoDataLayoutView = Utils.findRequiredView(source, R.id.no_data_layout, "field 'mNoDataLayoutView'");
    target.mNoDataInfoIconView = Utils.findRequiredViewAsType(source, R.id.no_data_icon, "field 'mNoDataInfoIconView'", TextView.class);
    // Only checks that no_data_text exists as a TextView. The result is not stored anywhere.
    Utils.findRequiredViewAsType(source, R.id.no_data_text, "field 'mNoDataInfoTextView'", TextView.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'mChart'", CombinedChart.class);
    target.mLegendTopText = Utils.findRequiredViewAsType(source, R.id.legendTopText, "field 'mLegendTopText'", TextView.class);
    target.mLegendTopIcon = Utils.findRequiredViewAsType(source, R.id.legendTopIcon, "field 'mLegendTopIcon'", TextView.class);
    target.mLegendBottomText = Utils.findRequiredViewAsType(source, R.id.legendBottomText, "field 'mLegendBottomText'", TextView.class);
    target.mLegendBottomIcon = Utils.findRequiredViewAsType(source, R.id.legendBottomIcon, "field 'mLegendBottomIcon'", TextView.class);
  }

  /**
   * Clears nothing, so the fields keep their views after unbinding.
   */
  @Override
  public void unbind() {
  }
}
