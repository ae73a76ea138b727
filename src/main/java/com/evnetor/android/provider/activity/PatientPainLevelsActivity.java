/*
 * Shows a patient's daily pain levels around a case's start date as a bar chart, optionally
 * overlaid with a line of average pain for the case's procedure. Each onStart launches
 * LoadPainDataTask, which on a worker thread gets the case (from the application, else from the
 * API). It then fetches compliance rows for the window from getDateRange and, when a procedure
 * exists, the procedure averages, storing all of them in activity fields. onPostExecute builds bar
 * and line data from those fields, configures the chart, and picks between content, a no-data
 * notice and the placeholder. The axis formatter and the marker view read the same complianceData
 * rows by x index, so bar i always stands for row i of getPainData.
 */
package com.evnetor.android.provider.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnetor.android.provider.R;
import com.evnetor.android.provider.api.ApiClient;
import com.evnetor.android.provider.application.ForceApp;
import com.github.mikephil.charting.charts.CombinedChart;
import chart.components.AxisBase;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.DefaultAxisValueFormatter;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

import app.model.pain.PainAverages;
import app.model.profile.Program;
import app.model.progress.ProgressReport;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * Holds the loaded case, rows and averages in public fields that the task, the chart builders and
 * the inner formatter and marker all read directly.
 */
public class PatientPainLevelsActivity extends BaseActivity {

	public static final int DEFAULT_OFFSET = 0;

	@BindView(R.id.content)
	public View mContentView;
	@BindView(R.id.progress)
	public View mProgressView;

	@BindView(R.id.placeholder)
	public View mPlaceHolderView;
	@BindView(R.id.placeholder_icon)
	public TextView mPlaceholderIcon;

	@BindView(R.id.no_data_layout)
	public View mNoDataLayoutView;
	@BindView(R.id.no_data_icon)
	public TextView mNoDataInfoIconView;

	@BindView(R.id.chart1)
	public CombinedChart mChart;

	@BindView(R.id.legendTopText)
	public TextView mLegendTopText;
	@BindView(R.id.legendTopIcon)
	public TextView mLegendTopIcon;
	@BindView(R.id.legendBottomText)
	public TextView mLegendBottomText;
	@BindView(R.id.legendBottomIcon)
	public TextView mLegendBottomIcon;

	/**
	 * A new task is created on every onStart, so the data reloads each time the screen becomes
	 * visible.
	 */
	public LoadPainDataTask loadTask;

	public Program patientCase;
	public ProgressReport complianceData;
	/**
	 * Filled by doInBackground from the compliance rows: date string to pain value, with -1 where
	 * the pain cell is null; a repeated date keeps the later row's value.
	 */
	public Map<String, Integer> painValuesByDate;

	public PainAverages avgPainData;
	/**
	 * Boxed and null until a load has run; it is read only after a successful load, by which point
	 * doInBackground has assigned it, and it decides both the line overlay and the marker's
	 * average text.
	 */
	public Boolean hasPatientAverage;
	public String procedureName;

	/**
	 * Stays 0 when no extras arrive, and Bundle.getInt also yields 0 when the "id" key is absent.
	 */
	public Integer caseId;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_patient_pain_levels);

		// Must run after setContentView, because the generated binding looks every view up as
		// required and throws if one is not in the inflated layout.
		ButterKnife.bind(this, getWindow().getDecorView());

		Toolbar toolbar = findViewById(R.id.toolbar);
		if (toolbar != null) {
			setSupportActionBar(toolbar);
		}

		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);

		caseId = 0;
		String patientName = "";
		procedureName = "";
		String tabFilter = "";
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// the case id from intent
			caseId = extras.getInt("id");
			// patient name from intent
			patientName = extras.getString("patientName");
			// patient procedure from intent
			procedureName = extras.getString("patientProcedure");
			// origin screen from intent
			tabFilter = extras.getString("from", "");
		}

		getSupportActionBar().setTitle("Pain Levels");
		getSupportActionBar().setSubtitle(procedureName);

		// One typeface from the assets is shared by all icon TextViews; the glyph strings set
		// below render as icons only in this font.
		Typeface font = Typeface.createFromAsset(getAssets(), getResources().getString(R.string.glyphicons_file));

		mPlaceholderIcon.setTypeface(font);
		mPlaceholderIcon.setText(getResources().getString(R.string.glyphicon_cardio));
		mNoDataInfoIconView.setTypeface(font);
		mNoDataInfoIconView.setText(getResources().getString(R.string.glyphicon_info_sign));

		// icons for legends
		mLegendTopIcon.setTypeface(font);
		mLegendTopIcon.setText(getResources().getString(R.string.glyphicon_stop));
		mLegendBottomIcon.setTypeface(font);
		mLegendBottomIcon.setText(getResources().getString(R.string.glyphicon_stop));

		// LIFECYCLE: data loaded on Start()
	}

	/*
	 * Returns the dates 30 days before, on and 90 days after the case start
	 * date, formatted as yyyy-MM-dd.
	 */
	public static List<String> getDateRange(PatientPainLevelsActivity activity) {
		// Needs patientCase to be set. For a start date D the list is D minus 30 days, D, and D
		// plus 90 days; Calendar.add rolls over months and years. Index 0 and 2 are the API query
		// bounds, and the axis formatter labels only rows whose date equals one of the three.
		Date procedureDate = activity.patientCase.getStartDate();

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(procedureDate);
		calendar.add(Calendar.DATE, -30);
		Date daysBefore = calendar.getTime();

		calendar = Calendar.getInstance();
		calendar.setTime(procedureDate);
		calendar.add(Calendar.DATE, +90);
		Date daysAfter = calendar.getTime();

		SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
		String daysBeforeString = dateFormatter.format(daysBefore);
		String daysAfterString = dateFormatter.format(daysAfter);
		String procedureDateString = dateFormatter.format(procedureDate);

		return Arrays.asList(daysBeforeString, procedureDateString, daysAfterString);
	}

	/**
	 * Hides the progress UI and shows the content; the place holder is shown only without data.
	 */
	public void showContent(boolean hasData) {

		// For the loading spinner.
		mProgressView.setVisibility(View.GONE);

		// The placeholder is shown only when hasData is false, and the content is made visible in
		// both cases.
		mPlaceHolderView.setVisibility(!hasData ? View.VISIBLE : View.GONE);
		mContentView.setVisibility(View.VISIBLE);
	}

	public void toggleLoading(boolean isLoading) {

		// Leaving the loading state shows the placeholder and the content together; showContent is
		// used instead where the placeholder must stay hidden.
		mProgressView.setVisibility(isLoading ? View.VISIBLE : View.GONE);

		mPlaceHolderView.setVisibility(isLoading ? View.GONE : View.VISIBLE);
		mContentView.setVisibility(isLoading ? View.GONE : View.VISIBLE);
	}

	/**
	 * Used by the chart to return labels for the x axis.
	 */
	public class DateAxisFormatter implements IAxisValueFormatter {

		/**
		 * value is a bar index into getPainData, truncated by the cast. The date range is
		 * recomputed on each call, and a label is returned only when the row's date is one of the
		 * three dates from getDateRange, so all other bars get an empty label.
		 */
		@Override
		public String getFormattedValue(float value, AxisBase axis) {

			String dateStringFormatted = "";

			List<String> dates = PatientPainLevelsActivity.getDateRange(PatientPainLevelsActivity.this);

			SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
			SimpleDateFormat dateFormatterOut = new SimpleDateFormat("MMM d");
			Date date;

			List<String> row = complianceData.getPainData().get((int) value);

			try {

				date = dateFormatter.parse(row.get(0));

				if (dates.contains(row.get(0))) {
					dateStringFormatted = dateFormatterOut.format(date);
				}

			} catch (ParseException e) {
				Timber.e(e);
			}

			return dateStringFormatted;
		}
	}

	/*
	 * Class: LoadPainDataTask
	 *
	 * Task that queries the api for pain info and displays it in the graph once retrieved.
	 */
	public class LoadPainDataTask extends AsyncTask<Void, Void, Boolean> {

		/**
		 * Runs on the UI thread before doInBackground, so the spinner is up before any network
		 * call.
		 */
		@Override
		public void onPreExecute() {

			// blocked with progress bar until api returns
			toggleLoading(true);
		}

		@Override
		public Boolean doInBackground(Void... args) {

			// use the case held by the application if available
			Boolean caseLoaded = true;
			try {
				// An exception from the application's getCase switches to fetching the case from
				// the API below.
				patientCase = forceApp.getCase();
			} catch (Exception e) {
				Timber.e(e);
				caseLoaded = false;
			}
			// otherwise call api to retrieve info for selected case
			if (!caseLoaded) {
				try {
					// If this also fails, patientCase keeps its earlier value; on a first load
					// that is null, so getDateRange below throws and the load reports failure.
					Program pc = ApiClient.getApiService().getCase(caseId);
					// Stores the fetched case on the application object as well as on this
					// activity.
					forceApp.caseInfo = pc;
					patientCase = pc;
				} catch (Exception e) {
					Timber.e(e);
				}
			}

			// retrieve compliance data for the date range
			Boolean progressDataLoaded = true;
			try {

				List<String> dates = getDateRange(PatientPainLevelsActivity.this);

				// Queries the 120-day window from 30 days before the start date to 90 days after
				// it.
				complianceData = ApiClient.getApiService().getCaseComplianceData(
						caseId,
						"all",
						dates.get(0),
						dates.get(2)
				);

				hasPatientAverage = false;

				// TextViews may only be changed on the main thread, so each legend update from
				// this worker thread is posted; the legend is reset to N/A first and replaced only
				// if the case has a procedure.
				runOnUiThread(() -> mLegendBottomText.setText("N/A"));

				int procedureId = -1;
				if (patientCase.getProcedure() != null) {

					procedureId = patientCase.getProcedure().getId();
					hasPatientAverage = true;

					runOnUiThread(() -> mLegendBottomText.setText(
							String.format(
									"Patient AVG for %s",
									patientCase.getProcedure().getName()
							)
					));
				}

				PainAverages avgPainData = null;
				if (procedureId > 0) {

					avgPainData =
							ApiClient.getApiService().getEocAvgPain(procedureId);

					// When the averages report fewer than 9999 total data points, the overlay and
					// its legend text are dropped, though the averages are still stored below.
					if (avgPainData.getTotalDataPoints() < 9999) {

						hasPatientAverage = false;

						runOnUiThread(() -> mLegendBottomText.setText("N/A"));
					}
				}

				// The local of the same name shadows the field, so the outer instance is named
				// explicitly; the field is null when the case has no procedure.
				PatientPainLevelsActivity.this.avgPainData = avgPainData;

			} catch (Exception e) {
				Timber.e(e);
				progressDataLoaded = false;
			}

			// Rebuilt on each run; row 0 of each entry is the date string and row 1 the pain value
			// as text.
			painValuesByDate = new HashMap<>();
			if (complianceData != null) {
				for (List<String> row : complianceData.getPainData()) {

					int painValue = row.get(1) != null ? Integer.valueOf(row.get(1)) : -1;

					painValuesByDate.put(row.get(0), painValue);
				}
			}

			return progressDataLoaded;
		}

		@Override
		public void onPostExecute(Boolean progressDataLoaded) {

			// A failed load ends on the placeholder, as a load with nothing to show does.
			if (progressDataLoaded) {

				// onPostExecute runs on the UI thread, so the chart and views can be changed
				// directly here.
				CombinedData data = new CombinedData();

				BarData bdata = PatientPainLevelsActivity.this.generateBarData(DEFAULT_OFFSET);
				data.setData(bdata);

				if (hasPatientAverage) {

					// Added only when the average is usable; otherwise the chart holds bars alone.
					LineData ldata = generateLineData();
					data.setData(ldata);
				}
				// set data for the chart
				mChart.setData(data);

				// Runs after setData because it sizes x labels from the row count and installs the
				// formatter and marker that index into complianceData.
				initializeChart();

				// True if any row has a pain value; an empty row list leaves it false.
				Boolean hasData = false;
				for (List<String> row : complianceData.getPainData()) {

					if (row.get(1) != null) {
						hasData = true;
					}
				}
				// Real pain values show the chart; only averages show the chart with the no-data
				// notice; with neither, the screen ends on the placeholder.
				if (hasData) {

					showContent(true);

				} else if (hasPatientAverage) {

					showContent(true);
					mNoDataLayoutView.setVisibility(View.VISIBLE);

				} else {
					// nothing to show
					toggleLoading(false);
				}

				mLegendTopText.setText(patientCase.getPatientName());
			} else {
				toggleLoading(false);
			}
		}

		@Override
		public void onCancelled() {

			// blocked with progress bar until api returns
			toggleLoading(false);
		}
	}

	private void initializeChart() {

		mChart.setDrawBarShadow(false);
		mChart.setDrawValueAboveBar(true);
		mChart.getDescription().setEnabled(false);
		// Bar values are drawn on the chart while fewer than 999 entries are visible.
		mChart.setMaxVisibleValueCount(999);

		MarkerView marker = new PainMarkerView(this, new DefaultAxisValueFormatter(0));
		marker.setChartView(mChart);
		mChart.setMarker(marker);

		mChart.setPinchZoom(false);
		mChart.setDoubleTapToZoomEnabled(false);
		mChart.setDrawGridBackground(false);
		// Bars are drawn first so the average line sits on top of them.
		mChart.setDrawOrder(new CombinedChart.DrawOrder[]{CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE});
		mChart.animateXY(800, 800);

		XAxis xAxis = mChart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setTextSize(14f);
		xAxis.setDrawGridLines(false);
		// One label slot per row, although the formatter leaves all but at most three empty.
		xAxis.setLabelCount(complianceData.getPainData().size());
		xAxis.setValueFormatter(new DateAxisFormatter());

		// pain levels range from 0 to 10
		YAxis leftAxis = mChart.getAxisLeft();
		leftAxis.setEnabled(true);
		// Ten labels over the fixed range 0 to 10 put one label on each whole pain level.
		leftAxis.setLabelCount(10);
		leftAxis.setTextSize(14f);
		leftAxis.setAxisMinimum(0f);
		leftAxis.setAxisMaximum(10f);
		leftAxis.setValueFormatter(new DefaultAxisValueFormatter(0));

		mChart.getAxisRight().setEnabled(false);
		mChart.getLegend().setEnabled(false);
	}

	/**
	 * Creates one bar per compliance row at x equal to its index, with a null pain cell drawn as a
	 * zero-height bar. The start-date bar is orange and the rest navy; Date.equals compares
	 * milliseconds, so only a start date at exactly midnight of the parsed day turns orange.
	 */
	private BarData generateBarData(int i) {

		ArrayList<Integer> colors = new ArrayList<>();
		ArrayList<BarEntry> entries = new ArrayList<>();

		for (int index = 0; index < complianceData.getPainData().size(); index++) {

			List<String> row = complianceData.getPainData().get(index);

			SimpleDateFormat dateFormatter = new SimpleDateFormat("yyy-MM-dd");
			Date date;
			try {

				date = dateFormatter.parse(row.get(0));

				// show the start date differently > orange
				if (date.equals(patientCase.getStartDate())) {

					colors.add(ContextCompat.getColor(this, R.color.color_orange));
				} else {

					colors.add(ContextCompat.getColor(this, R.color.color_navy));
				}

			} catch (ParseException e) {
				Timber.e(e);
			}
			if (row.get(1) == null) {

				entries.add(new BarEntry(index, 0f));

			} else {

				entries.add(new BarEntry(index, Integer.valueOf(row.get(1)).floatValue()));
			}
		}

		BarDataSet set = new BarDataSet(entries, "DataSet");
		set.setColors(colors);

		List<IBarDataSet> list = new ArrayList<>();
		list.add(set);

		BarData d = new BarData(list);
		// Bars cannot be highlighted; only the line set enables highlighting, so taps select
		// points on the average line.
		d.setHighlightEnabled(false);

		for (IBarDataSet s : d.getDataSets()) {

			s.setDrawValues(true);

		}

		return d;
	}

	/**
	 * Turns each averages row into a point at x equal to its list index and y equal to element 1,
	 * with null drawn as 0, so point i sits over bar i. With avgPainData null, the set is empty.
	 */
	private LineData generateLineData() {

		LineData lData = new LineData();

		ArrayList<Entry> entries = new ArrayList<>();

		if (avgPainData != null) {

			for (int index = 0; index < avgPainData.getAvgPainData().size(); index++) {

				List<Float> row = avgPainData.getAvgPainData().get(index);

				if (row.get(1) == null) {

					entries.add(new Entry(index, 0f));

				} else {

					entries.add(new Entry(index, row.get(1)));
				}
			}
		}

		LineDataSet set = new LineDataSet(entries, "Line DataSet");

		set.setColor(ContextCompat.getColor(this, R.color.color_light_red));
		set.setLineWidth(2.5f);
		set.setDrawCircles(false);
		// Cubic Bezier mode smooths the curve between the daily points instead of joining them
		// with straight segments.
		set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
		set.setHighlightEnabled(true);
		set.setDrawValues(false);
		set.setValueTextSize(10f);
		int color = ContextCompat.getColor(this, R.color.color_light_red);
		set.setValueTextColor(color);

		lData.addDataSet(set);

		lData.getDataSets().add(set);

		return lData;
	}

	/*
	 * Function: onOptionsItemSelected()
	 *
	 * Description: Adds handling of actions for options (i.e. clicking the
	 * up button).
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {

		switch (menuItem.getItemId()) {

			// handle click on up button
			case android.R.id.home:

				// Closes the screen with a fade in place of the default transition.
				this.finish();
				overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				return true;

			default:

				return super.onOptionsItemSelected(menuItem);
		}
	}

	@Override
	public void onStart() {

		super.onStart();

		// retrieve data of interest
		loadTask = new LoadPainDataTask();
		// Loading starts here instead of in onCreate, so it runs each time the activity comes back
		// to the foreground.
		loadTask.execute((Void) null);
	}

	@Override
	public void onStop() {

		super.onStop();
	}

	// custom marker view for pain levels chart
	public class PainMarkerView extends MarkerView {

		public TextView topContentView, bottomContentView, bottomAvgContentView;
		public TextView bottomAvgIconView;
		public TextView bottomIconView;

		public PainMarkerView(Context context, IAxisValueFormatter xAxisValueFormatter) {

			super(context, R.layout.custom_marker_view);

			topContentView = findViewById(R.id.tvTopContent);
			bottomContentView = findViewById(R.id.tvBottomContent);

			Typeface font = Typeface.createFromAsset(
					PatientPainLevelsActivity.this.getAssets(),
					getResources().getString(R.string.glyphicons_file)
			);

			bottomIconView = findViewById(R.id.tvBottomIcon);
			bottomIconView.setTypeface(font);
			bottomIconView.setText(getResources().getString(R.string.glyphicon_stop));

			bottomAvgContentView = findViewById(R.id.tvBottomAvgContent);

			bottomAvgIconView = findViewById(R.id.tvBottomAvgIcon);
			bottomAvgIconView.setTypeface(font);
			bottomAvgIconView.setText(getResources().getString(R.string.glyphicon_stop));
		}

		@Override
		public void refreshContent(Entry e, Highlight highlight) {

			String topContent = "N/A", bottomContent = "N/A", bAvgContent = "N/A";

			float x = e.getX(); // x index

			String dateStringFormatted = "N/A";

			// The entry's x is used as a row index, matching how generateBarData and
			// generateLineData place points.
			List<String> painForDate = complianceData.getPainData().get((int) x);

			SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
			Date date;

			try {

				date = dateFormatter.parse(painForDate.get(0));
				// 86,400,000 ms per day, rounded: 3 days after the start gives Day 3, 2 days before
				// gives Day -2, also across a daylight-saving change.
				long dayNumber = Math.round((date.getTime() - patientCase.getStartDate().getTime()) / (24 * 60 * 60 * 1000.0));
				dateStringFormatted = String.format("Day %s: %s", dayNumber, new SimpleDateFormat("MMM dd, yyyy").format(date));
				if (date.equals(patientCase.getStartDate())) {
					dateStringFormatted = String.format("Surgery Day: %s", new SimpleDateFormat("MMM dd, yyyy").format(date));
				}
			} catch (ParseException ex) {
				Timber.e(ex);
			}
			topContent = dateStringFormatted;

			String painLevelString = "N/A";
			// A pain cell that is null or the literal text "null" both show as N/A.
			if (painForDate.get(1)!= null && !painForDate.get(1).equals("null")) {
				painLevelString = painForDate.get(1);
			}
			bottomContent = String.format("Pain %s", painLevelString);

			// The empty list is only a placeholder; it is read only when hasPatientAverage is
			// true, and then it is replaced by the averages row for the same index.
			List<Float> avgPainData = new ArrayList<>();
			if (hasPatientAverage) {
				avgPainData =
						PatientPainLevelsActivity.this.avgPainData.getAvgPainData().get((int) x);
			}

			if (hasPatientAverage && avgPainData.get(1) != null && !avgPainData.get(1).equals("null")) {

				bAvgContent = String.format("AVG Pain %s", avgPainData.get(1).toString());
			}

			topContentView.setText(topContent);
			bottomContentView.setText(bottomContent);
			bottomAvgContentView.setText(bAvgContent);

			// The superclass measures and lays out the marker, so it must run after the texts are
			// set or the size would fit the old content.
			super.refreshContent(e, highlight);
		}

		@Override
		public void draw(Canvas canvas, float posX, float posY) {

			// bounds checking to ensure marker always shows on chart

			MPPointF offset = getOffset();

			// The offset moves posX left by half the marker width. Example: a touch at 60 with a
			// width of 160 gives 60 - 80 = -20, which the clamp below raises to 100.
			posX += offset.x;

			// posX is kept between 100 and 350 pixels; posY is ignored, and the marker is always
			// drawn at the top edge of the canvas.
			int gridMinX = 100, gridMaxX = 350;

			if (posX < gridMinX) {
				posX = gridMinX;
			}

			if (posX > gridMaxX) {
				posX = gridMaxX;
			}

			// The canvas is shifted to the marker's position, the view is drawn, and then the
			// shift is undone so later chart drawing is unaffected.
			canvas.translate(posX, 0);
			draw(canvas);
			canvas.translate(-posX, -0);
		}

		@Override
		public MPPointF getOffset() {
			// Centres the marker horizontally over the point and lifts it by its own height; the
			// integer division rounds odd widths, so a width of 101 gives an x offset of -50.
			return new MPPointF(-(getWidth() / 2), -getHeight());
		}
	}
}
