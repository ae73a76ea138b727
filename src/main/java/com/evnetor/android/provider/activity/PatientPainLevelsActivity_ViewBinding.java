/*
 * Fills the activity's @BindView fields from the inflated view tree and clears them again on
 * unbind. Every lookup is required, so a missing id or a view of the wrong type throws an
 * exception while the binding is built.
 */
package com.evnetor.android.provider.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnetor.android.provider.R;
import com.github.mikephil.charting.charts.CombinedChart;

public class PatientPainLevelsActivity_ViewBinding implements Unbinder {
  private PatientPainLevelsActivity target;

  @UiThread
  public PatientPainLevelsActivity_ViewBinding(PatientPainLevelsActivity target, View source) {
    this.target = target;

    target.mContentView = Utils.findRequiredView(source, R.id.content, "field 'mContentView'");
    target.mProgressView = Utils.findRequiredView(source, R.id.progress, "field 'mProgressView'");
    target.mPlaceHolderView = Utils.findRequiredView(source, R.id.placeholder, "field 'mPlaceHolderView'");
    target.mPlaceholderIcon = Utils.findRequiredViewAsType(source, R.id.placeholder_icon, "field 'mPlaceholderIcon'", TextView.class);
    target.mNoDataLayoutView = Utils.findRequiredView(source, R.id.no_data_layout, "field 'mNoDataLayoutView'");
    target.mNoDataInfoIconView = Utils.findRequiredViewAsType(source, R.id.no_data_icon, "field 'mNoDataInfoIconView'", TextView.class);
    // The no_data_text view is looked up as required, so a layout without it still fails, but the
    // result is not stored in any field.
    Utils.findRequiredViewAsType(source, R.id.no_data_text, "field 'mNoDataInfoTextView'", TextView.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'mChart'", CombinedChart.class);
    target.mLegendTopText = Utils.findRequiredViewAsType(source, R.id.legendTopText, "field 'mLegendTopText'", TextView.class);
    target.mLegendTopIcon = Utils.findRequiredViewAsType(source, R.id.legendTopIcon, "field 'mLegendTopIcon'", TextView.class);
    target.mLegendBottomText = Utils.findRequiredViewAsType(source, R.id.legendBottomText, "field 'mLegendBottomText'", TextView.class);
    target.mLegendBottomIcon = Utils.findRequiredViewAsType(source, R.id.legendBottomIcon, "field 'mLegendBottomIcon'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientPainLevelsActivity target = this.target;
    // A second call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any repeated unbind is detected by the null check
    // above.
    this.target = null;

    target.mContentView = null;
    target.mProgressView = null;
    target.mPlaceHolderView = null;
    target.mPlaceholderIcon = null;
    target.mNoDataLayoutView = null;
    target.mNoDataInfoIconView = null;
    target.mChart = null;
    target.mLegendTopText = null;
    target.mLegendTopIcon = null;
    target.mLegendBottomText = null;
    target.mLegendBottomIcon = null;
  }
}
