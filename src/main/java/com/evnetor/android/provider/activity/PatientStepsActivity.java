/*
 * Shows a patient's daily step counts as a bar chart, optionally overlaid with a line of average
 * steps for the patient's procedure. Each onStart runs a LoadStepsTask. Its background step loads
 * the case, first from forceApp and then from the API. It then fetches step data for a window
 * running from 30 days before to 90 days after the case start date, and may fetch averages as
 * well. onPostExecute builds the CombinedChart and decides which of the progress, placeholder,
 * content and no-data views are visible. DateAxisFormatter and StepsMarkerView read the task's
 * results from the activity's public fields by bar index, so they depend on a load having
 * finished.
 */
package com.evnetor.android.provider.activity;

import androidx.core.content.ContextCompat;
import timber.log.Timber;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnetor.android.provider.R;
import com.evnetor.android.provider.api.ApiClient;
import com.evnetor.android.provider.application.ForceApp;
import app.model.profile.Program;
import app.model.progress.ProgressReport;
import app.model.steps.StepsAverages;
import com.github.mikephil.charting.charts.CombinedChart;
import chart.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.BaseDataSet;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.DefaultAxisValueFormatter;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PatientStepsActivity extends BaseActivity {
    /**
     * Start of the bar loop, so bar x values are 0, 1, 2 and so on, matching positions in the
     * steps list.
     */
    public static final int DEFAULT_INDEX = 0;

    @BindView(R.id.content) public View mContentView;
    @BindView(R.id.progress) public View mProgressView;
    @BindView(R.id.placeholder) public View mPlaceHolderView;
    @BindView(R.id.placeholder_icon) public TextView mPlaceholderIcon;
    @BindView(R.id.no_data_layout) public View mNoDataLayoutView;
    @BindView(R.id.no_data_icon) public TextView mNoDataInfoIconView;

    @BindView(R.id.chart1) public CombinedChart mChart;
    @BindView(R.id.legendTopText) public TextView mLegendTopText;
    @BindView(R.id.legendTopIcon) public TextView mLegendTopIcon;
    @BindView(R.id.legendBottomText) public TextView mLegendBottomText;
    @BindView(R.id.legendBottomIcon) public TextView mLegendBottomIcon;

    public Integer caseId;
    public String procedureName;
    public Program caseInfo;
    public ProgressReport complianceData;
    public StepsAverages eocAverages;
    public Boolean hasPatientAvg;
    public Map<String, Integer> stepsByDate;

    public LoadStepsTask loadTask;

    /**
     * Needs caseInfo to be loaded, and throws if it is not. For a start date on day D, it returns
     * the yyyy-MM-dd strings for D-30, D and D+90.
     */
    public static List<String> getChartDates(PatientStepsActivity activity) {
        Date patientAssessedDate = activity.caseInfo.getStartDate();
        Calendar startDateCalendar = Calendar.getInstance();
        startDateCalendar.setTime(patientAssessedDate);
        startDateCalendar.add(Calendar.DATE, -30);
        Date startDate = startDateCalendar.getTime();
        Calendar endDateCalendar = Calendar.getInstance();
        endDateCalendar.setTime(patientAssessedDate);
        endDateCalendar.add(Calendar.DATE, 90);
        Date endDate = endDateCalendar.getTime();
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        // Order matters: doInBackground uses elements 0 and 2 as the request range.
        // DateAxisFormatter labels only the bars whose date equals one of these three strings.
        String[] chartLabelDates = {sdf.format(startDate), sdf.format(patientAssessedDate), sdf.format(endDate)};
        return Arrays.asList(chartLabelDates);
    }

    /**
     * The no-data layout is left unchanged. The placeholder shows only when showChart is false.
     */
    public void showContent(boolean showChart) {
        mProgressView.setVisibility(View.GONE);
        mPlaceHolderView.setVisibility(showChart ? View.GONE : View.VISIBLE);
        mContentView.setVisibility(View.VISIBLE);
    }

    /**
     * Toggles between the progress view and the chart views.
     */
    public void showLoading(boolean showLoading) {
        // When loading ends, the placeholder and the content both become visible. No view is left
        // hidden.
        mProgressView.setVisibility(showLoading ? View.VISIBLE : View.GONE);
        mPlaceHolderView.setVisibility(showLoading ? View.GONE : View.VISIBLE);
        mContentView.setVisibility(showLoading ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_patient_steps);
        // ButterKnife fills the @BindView fields through PatientStepsActivity_ViewBinding. This
        // must run after setContentView and before the icon setup below uses those fields.
        ButterKnife.bind(this, getWindow().getDecorView());

        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }

        ActionBar actionBar = getSupportActionBar();
        // Assumes an action bar exists, either the toolbar set above or one supplied by the theme.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);

        // Recover argument values
        caseId = 0;
        procedureName = "";
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // getInt returns 0 when "id" is absent. getString returns null when "patientProcedure"
            // is absent, and that null replaces the empty default.
            caseId = bundle.getInt("id");
            procedureName = bundle.getString("patientProcedure");
        }

        // Prepare activity view
        getSupportActionBar().setTitle("Steps");
        getSupportActionBar().setSubtitle(procedureName);

        // The icons are characters of the glyph font named in resources, so each icon view must
        // get this typeface before its text.
        Typeface font = Typeface.createFromAsset(getAssets(), getResources().getString(R.string.glyphicons_file));
        mPlaceholderIcon.setTypeface(font);
        mPlaceholderIcon.setText(getResources().getString(R.string.glyphicon_shoe_steps));
        mNoDataInfoIconView.setTypeface(font);
        mNoDataInfoIconView.setText(getResources().getString(R.string.glyphicon_info_sign));
        mLegendTopIcon.setTypeface(font);
        mLegendTopIcon.setText(getResources().getString(R.string.glyphicon_stop));
        mLegendBottomIcon.setTypeface(font);
        mLegendBottomIcon.setText(getResources().getString(R.string.glyphicon_stop));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new task is created each time, because an AsyncTask instance can be executed only
        // once. Returning to the activity therefore reloads everything.
        loadTask = new LoadStepsTask();
        loadTask.execute((Void) null);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Runs the network and cache work off the UI thread. It leaves its results in the activity's
     * fields for onPostExecute and the chart helpers.
     */
    public class LoadStepsTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        public void onPreExecute() {
            showLoading(true);
        }

        /**
         * Returns false if both case lookups fail or if any step of the compliance and average
         * loading throws. stepsByDate is built in every case.
         */
        public Boolean doInBackground(Void... params) {
            // Attempt to use stored case info
            Boolean success = true;
            try {
                // Any exception here, from a missing app case or otherwise, falls through to
                // fetching the case from the API.
                caseInfo = forceApp.getCase();
            } catch (Exception exception) {
                Timber.e(exception);
                success = false;
            }

            // If couldn't, refresh case info
            if (!success) {
                try {
                    caseInfo = ApiClient.getApiService().getCase(caseId);
                    // Stores the fetched case back on forceApp so later reads of it find this
                    // case.
                    forceApp.caseInfo = caseInfo;
                    success = true;
                } catch (Exception exception) {
                    Timber.e(exception);
                    success = false;
                }
            }

            // Load compliance data
            try {
                // If both case loads failed, caseInfo is null and this throws. The catch below
                // then turns the result into false.
                List<String> dates = getChartDates(PatientStepsActivity.this);
                complianceData = ApiClient.getApiService().getCaseComplianceData(caseId, "all", dates.get(0), dates.get(2));
                hasPatientAvg = false;
                // Legend views can only be changed on the UI thread. The text starts as "N/A" and
                // is replaced only when the case has a procedure.
                runOnUiThread(() -> mLegendBottomText.setText("N/A"));
                // -1 means no procedure. Averages are requested only for a positive id.
                int procedureId = -1;
                if (caseInfo.getProcedure() != null) {
                    procedureId = caseInfo.getProcedure().getId();
                    hasPatientAvg = true;
                    String legendText = String.format("Patient AVG for %s", caseInfo.getProcedure().getName());
                    runOnUiThread(() -> mLegendBottomText.setText(legendText));
                }
                StepsAverages stepsAverages = null;
                if (procedureId > 0) {
                    stepsAverages = ApiClient.getApiService().getEocAvgSteps(procedureId);
                    // A total below 9999 data points hides the average: hasPatientAvg becomes
                    // false and the legend returns to "N/A". eocAverages is still stored.
                    if (stepsAverages.getTotalDataPoints().intValue() < 9999) {
                        hasPatientAvg = false;
                        runOnUiThread(() -> mLegendBottomText.setText("N/A"));
                    }
                }
                eocAverages = stepsAverages;
            } catch (Exception exception) {
                Timber.e(exception);
                success = false;
            }

            // Maps each date string to its steps, using -1 when the value is null. For example, a
            // row ["<date>", "1200"] gives 1200, and a row with a null count gives -1.
            stepsByDate = new HashMap<>();
            if (complianceData != null) {
                List<List<String>> stepsForDate = complianceData.getStepsData();
                Iterator<List<String>> it = stepsForDate.iterator();
                while (it.hasNext()) {
                    List<String> dataPoint = it.next();
                    int step = (dataPoint.get(1) == null) ? -1 : Integer.valueOf(dataPoint.get(1));
                    stepsByDate.put(dataPoint.get(0), step);
                }
            }

            return success;
        }

        @Override
        public void onPostExecute(final Boolean success) {
            if (success) {
                // Create Bar Chart data
                CombinedData combinedData = new CombinedData();
                List<BarEntry> barChartDataSet = new ArrayList<>();
                List<Integer> colorValues = new ArrayList<>();
                // One bar is drawn per steps row, with x equal to the row index. The color list
                // runs parallel to the bars: orange when the parsed date equals the case start
                // date, navy otherwise. Date.equals compares exact instants, so the start date
                // must fall exactly at the parsed midnight to match.
                for (int index = DEFAULT_INDEX; index < complianceData.getStepsData().size(); index++) {
                    List<String> dataPoint = complianceData.getStepsData().get(index);
                    DateFormat sdf = new SimpleDateFormat("yyy-MM-dd");
                    try {
                        Date date = sdf.parse(dataPoint.get(0));
                        if (date.equals(caseInfo.getStartDate())) {
                            colorValues.add(ContextCompat.getColor(PatientStepsActivity.this, R.color.color_orange));
                        } else {
                            colorValues.add(ContextCompat.getColor(PatientStepsActivity.this, R.color.color_navy));
                        }
                    } catch (ParseException e) {
                        // A row whose date fails to parse adds no color for that bar.
                        Timber.e(e);
                    }
                    // A null count is drawn as a zero-height bar, so every day keeps its position
                    // on the axis.
                    if (dataPoint.get(1) == null) {
                        barChartDataSet.add(new BarEntry((float) index, 0f));
                    } else {
                        barChartDataSet.add(new BarEntry((float) index, Integer.valueOf(dataPoint.get(1)).floatValue()));
                    }
                }
                BaseDataSet barDataSet = new BarDataSet(barChartDataSet, "DataSet");
                barDataSet.setColors(colorValues);
                List barValues = new ArrayList<>();
                barValues.add(barDataSet);
                BarData data = new BarData(barValues);
                // With bar highlighting off, taps highlight only the average line when one is
                // present. The marker appears only from that line.
                data.setHighlightEnabled(false);
                combinedData.setData(data);

                // Create line chart data for the patient average
                if (hasPatientAvg) {
                    LineData lineDataSet = new LineData();
                    List<Entry> lineChartDataSet = new ArrayList<>();
                    // A null eocAverages leaves the line data set empty.
                    if (eocAverages != null) {
                        for (int index = 0; index < eocAverages.getAvgStepsData().size(); index++) {
                            List<Integer> dataPoint = eocAverages.getAvgStepsData().get(index);
                            if (dataPoint.get(1) == null) {
                                lineChartDataSet.add(new Entry((float) index, 0f));
                            } else {
                                lineChartDataSet.add(new Entry((float) index, dataPoint.get(1).intValue()));
                            }
                        }
                    }

                    LineDataSet line = new LineDataSet(lineChartDataSet, "Line DataSet");
                    line.setColor(ContextCompat.getColor(PatientStepsActivity.this, R.color.color_light_red));
                    line.setLineWidth(2.5F);
                    line.setDrawCircles(false);
                    // Draws a smooth curve with no point circles and no value labels.
                    line.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                    line.setHighlightEnabled(true);
                    line.setDrawValues(false);
                    line.setValueTextSize(10f);
                    int textColor = ContextCompat.getColor(PatientStepsActivity.this, R.color.color_light_red);
                    line.setValueTextColor(textColor);
                    lineDataSet.addDataSet(line);
                    lineDataSet.getDataSets().add(line);
                    combinedData.setData(lineDataSet);

                }
                mChart.setData(combinedData);

                // Set Chart attribs
                mChart.setDrawBarShadow(false);
                mChart.setDrawValueAboveBar(true);
                mChart.getDescription().setEnabled(false);
                // The library draws value labels only while fewer than this many entries are
                // visible.
                mChart.setMaxVisibleValueCount(999);
                // The marker reads complianceData, caseInfo and eocAverages by index when a point
                // is highlighted.
                StepsMarkerView mv = new StepsMarkerView(PatientStepsActivity.this, new DefaultAxisValueFormatter(0));
                mv.setChartView(mChart);
                mChart.setMarker(mv);
                mChart.setPinchZoom(false);
                mChart.setDoubleTapToZoomEnabled(false);
                mChart.setDrawGridBackground(false);
                mChart.animateXY(800,800);

                // Customize X Axis
                XAxis xAxis = mChart.getXAxis();
                xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                xAxis.setTextSize(14f);
                xAxis.setDrawGridLines(false);
                // Asks for one label per day. DateAxisFormatter returns an empty string for every
                // day except the three window dates.
                xAxis.setLabelCount(complianceData.getStepsData().size());
                xAxis.setValueFormatter(new DateAxisFormatter());

                // Customize Y axis
                YAxis yAxisLeft = mChart.getAxisLeft();
                yAxisLeft.setEnabled(true);
                yAxisLeft.setTextSize(14f);
                // Fixing the minimum at 0 keeps zero-step bars on the baseline.
                yAxisLeft.setAxisMinimum(0f);
                yAxisLeft.setValueFormatter(new DefaultAxisValueFormatter(0));
                YAxis yAxisRight = mChart.getAxisRight();
                yAxisRight.setEnabled(false);

                // Customize Legend
                Legend legend = mChart.getLegend();
                // The built-in legend is off. The mLegend* TextViews act as the legend instead.
                legend.setEnabled(false);

                // Determine if any steps data exists
                Boolean hasData = false;
                // True as soon as any row has a non-null step count.
                for (List<String> stepData : complianceData.getStepsData()) {
                    if (stepData.get(1) != null) {
                        hasData = true;
                    }
                }

                // With data, the chart is shown. With no data but an average, the chart is shown
                // together with the no-data notice. With neither, only the placeholder is shown.
                if (hasData) {
                    // Show data chart
                    showContent(true);
                } else {
                    if (hasPatientAvg) {
                        // Show chart with no data info
                        showContent(true);
                        mNoDataLayoutView.setVisibility(View.VISIBLE);
                    } else {
                        // Show only the placeholder
                        mProgressView.setVisibility(View.GONE);
                        mPlaceHolderView.setVisibility(View.VISIBLE);
                        mContentView.setVisibility(View.GONE);
                    }
                }

                // Update legend info
                mLegendTopText.setText(caseInfo.getPatientName());
            } else {
                // A failed load ends on the placeholder, as a cancelled one does.
                showLoading(false);
            }
        }

        @Override
        public void onCancelled() {
            // A cancelled load ends the same way as a failed one.
            showLoading(false);
        }
    }

    /**
     * Turns an x value into the date of that bar. The value is truncated to an index, so 3.7 reads
     * row 3, and the index must lie inside the steps list. The result is "MMM d" only when the
     * row's date string is one of the three window dates, and empty otherwise. The window dates
     * are recomputed on every call.
     */
    public class DateAxisFormatter implements IAxisValueFormatter {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            String chartDate = "";
            List chartLabelDates = getChartDates(PatientStepsActivity.this);
            DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat displaySdf = new SimpleDateFormat("MMM d");
            List<String> stepsDataPoint = complianceData.getStepsData().get((int) value);
            try {
                Date date = sdf.parse(stepsDataPoint.get(0));
                if (chartLabelDates.contains(stepsDataPoint.get(0))) {
                    chartDate = displaySdf.format(date);
                }
            } catch (ParseException e) {
                Timber.e(e);
            }
            return chartDate;
        }
    }

    /**
     * Popup for a highlighted point. It shows the day offset and date, that day's steps and the
     * average for the same index.
     */
    public class StepsMarkerView extends MarkerView {
        public TextView topContentView;
        public TextView bottomIconView;
        public TextView bottomContentView;
        public TextView bottomAvgIconView;
        public TextView bottomAvgContentView;

        public StepsMarkerView(Context context, IAxisValueFormatter valueFormatter) {
            // Inflates custom_marker_view. The two bottom icon views draw glyph-font characters.
            super(context, R.layout.custom_marker_view);
            topContentView = findViewById(R.id.tvTopContent);
            bottomContentView = findViewById(R.id.tvBottomContent);
            Typeface font = Typeface.createFromAsset(PatientStepsActivity.this.getAssets(), getResources().getString(R.string.glyphicons_file));
            bottomIconView = findViewById(R.id.tvBottomIcon);
            bottomIconView.setTypeface(font);
            bottomIconView.setText(getResources().getString(R.string.glyphicon_stop));
            bottomAvgContentView = findViewById(R.id.tvBottomAvgContent);
            bottomAvgIconView = findViewById(R.id.tvBottomAvgIcon);
            bottomAvgIconView.setTypeface(font);
            bottomAvgIconView.setText(getResources().getString(R.string.glyphicon_stop));
        }

        @Override
        public void refreshContent(com.github.mikephil.charting.data.Entry e, Highlight highlight) {
            // The entry's x is a list position. It indexes both the steps list and the averages
            // list.
            float xIndex = e.getX();
            List<String> stepsDataPoint = complianceData.getStepsData().get((int) xIndex);
            DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String date = "N/A";
            try {
                Date dateObject = sdf.parse(stepsDataPoint.get(0));
                // Whole days since the start date, rounded so that a daylight-saving hour does not
                // change the day. A day 72 hours after the start gives 3; one 120 hours before
                // gives -5.
                long day = Math.round((dateObject.getTime() - caseInfo.getStartDate().getTime()) / (24 * 60 * 60 * 1000.0));
                sdf = new SimpleDateFormat("MMM dd, yyyy");
                date = String.format("Day %s: %s", day, sdf.format(dateObject));
                // On the case start date, this replaces the "Day 0" text. As with the bars, the
                // match needs exactly equal instants.
                if (dateObject.equals(caseInfo.getStartDate())) {
                    date = String.format("Surgery Day: %s", sdf.format(dateObject));
                }
            } catch (ParseException e1) {
                Timber.e(e1);
            }
            topContentView.setText(date);

            // Shows "N/A" when the count is null or the literal string "null".
            String steps = (stepsDataPoint.get(1) == null) || (stepsDataPoint.get(1).equals("null")) ? "N/A" : stepsDataPoint.get(1);
            bottomContentView.setText(String.format("Steps %s", steps));

            // Bottom Avg Content
            List<Integer> avgStepsDataPoint = new ArrayList<>();
            // Without an average, the list stays empty. The && below stops before get(1) is
            // called, so the empty list is never indexed.
            if (hasPatientAvg) {
                // Requires eocAverages to be present and to have a row at this index.
                avgStepsDataPoint = eocAverages.getAvgStepsData().get((int) xIndex);
            }
            String avgStepsText = (hasPatientAvg && avgStepsDataPoint.get(1) != null) && (!avgStepsDataPoint.get(1).equals("null")) ? String.format("AVG Steps %s", avgStepsDataPoint.get(1).toString()) : "N/A";
            bottomAvgContentView.setText(avgStepsText);

            // Called after the texts are set, because MarkerView.refreshContent measures and lays
            // out the view with its current contents.
            super.refreshContent(e, highlight);
        }

        /**
         * Draws the marker with its left edge clamped to 100–350 px, and always at the top of the
         * canvas. For example, with a width of 200, posX 40 gives -60, which is raised to 100, and
         * posX 500 gives 400, which is lowered to 350.
         */
        @Override
        public void draw(Canvas canvas, float posX, float posY) {
            // Keep the marker horizontally within fixed bounds
            float x = posX + getOffset().x;
            if (x < 100) x = 100;
            if (x > 350) x = 350;
            canvas.translate(x, 0);
            draw(canvas);
            // Undoes the translation so later chart drawing is not shifted.
            canvas.translate(-x, -0);
        }

        @Override
        public MPPointF getOffset() {
            // Centers the marker horizontally on the point and places it one full height above.
            // getWidth() / 2 uses integer division.
            return new MPPointF(-(getWidth() / 2), -getHeight());
        }
    }
}
