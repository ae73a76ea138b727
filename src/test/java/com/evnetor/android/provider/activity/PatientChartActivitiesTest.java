/*
 * Robolectric tests for the pain-level and steps chart screens of a case, run against the test
 * server that AppTestCase provides. Each test logs in with background tasks run inline. Some tests
 * first add synthetic knee cases to the server store so an average line is drawn. The screen is
 * then opened with the extras the profile screen passes, and the main looper is idled so loading
 * completes. The tests then read the chart's datasets, axis labels, marker text and view
 * visibility. Expected dates are computed relative to 12 days before today, which is the seed
 * case's start date.
 */
package com.evnetor.android.provider.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evnetor.android.provider.R;
import com.evnetor.android.provider.api.ApiClient;
import com.evnetor.android.provider.testing.AppTestCase;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class PatientChartActivitiesTest extends AppTestCase {

    // Seed case 101 (Total Knee Replacement) started 12 days ago; its values begin 5 days before.
    private static final int CASE = 101;

    @Before
    public void logIn() {
        // The executor runs AsyncTask background work synchronously on the calling thread, so a
        // screen's load finishes during setup. Only the results that the task posts still need the
        // main looper to be idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The login must succeed first because every screen below loads case data from the server;
        // a failed login fails the setup here rather than inside a test.
        assertTrue(ApiClient.getApiService().login("dr.smith", "Knee#Recovery1").getStatus());
    }

    /** An average is drawn only from 9999 data points on: 83 knee cases with 121 days each. */
    private void addKneeCasesForAnAverage() {
        JsonArray cases = server.store.getAsJsonArray("cases");
        // 83 cases × 121 days gives 10043 values per series, which clears the 9999 mark; with 82
        // cases it would be 9922 and no average would be drawn.
        for (int i = 0; i < 83; i++) {
            JsonArray pain = new JsonArray(), steps = new JsonArray();
            for (int day = 0; day < 121; day++) {
                // Constant values make the average exactly 6 for pain and 2000 for steps wherever
                // only these cases contribute, as the assertions at index 0 expect.
                pain.add(6);
                steps.add(2000);
            }
            JsonObject compliance = new JsonObject(), c = new JsonObject();
            // A series starting 30 days before the start date lines up with the chart's first
            // index, so value i falls on bar i.
            compliance.addProperty("from", -30);
            compliance.add("pain", pain);
            compliance.add("steps", steps);
            // Ids run from 9000 to 9082, one per added case.
            c.addProperty("id", 9000 + i);
            c.addProperty("program", 1);
            c.add("compliance", compliance);
            cases.add(c);
        }
    }

    private <T extends Activity> T open(Class<T> type, int caseId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("id", caseId)
                .putExtra("patientName", "Maria Lopez").putExtra("patientProcedure", "Total Knee Replacement");
        // setup() drives create, start and resume, so the load task is started before the looper
        // is idled.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Idling delivers the load task's posted result, so the chart and visibility checks see
        // the finished state.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private static String day(int offset, String pattern) {
        // The start date is midnight, in the default zone, 12 days before today, and the offset is
        // added from there. For example, offset -30 is 42 days ago (the chart's index 0) and
        // offset 0 is the case start (index 30).
        Date date = Date.from(LocalDate.now().minusDays(12).plusDays(offset).atStartOfDay(ZoneId.systemDefault()).toInstant());
        // SimpleDateFormat also uses the default zone, so the formatted day matches the midnight
        // computed on the line above.
        return new SimpleDateFormat(pattern).format(date);
    }

    private static String label(CombinedChart chart, float x) {
        XAxis axis = chart.getXAxis();
        // The axis's own formatter is asked, so the test sees the same string the chart would draw
        // at that x value.
        return axis.getValueFormatter().getFormattedValue(x, axis);
    }

    private static String text(View marker, int id) {
        return ((TextView) marker.findViewById(id)).getText().toString();
    }

    /**
     * The marker's day line for the row, dated 2027-03-15, of a case started 2027-03-10, with the
     * clock in New York, where March 14 is an hour short.
     */
    private static String dayAcrossSpringChange(MarkerView marker, Date start, List<String> row, Entry entry) throws Exception {
        // The previous zone is kept so the finally block can restore it; otherwise the New York
        // zone would leak into later tests.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            // setTime changes the activity's own start Date object in place. The parse runs after
            // the zone switch, so it yields midnight on March 10 in New York.
            start.setTime(new SimpleDateFormat("yyyy-MM-dd").parse("2027-03-10").getTime());
            // Column 0 of a row holds the row's date string, which the marker reads.
            row.set(0, "2027-03-15");
            // Between midnight March 10 and midnight March 15 in New York only 119 hours pass,
            // because of the one-hour spring change. Dividing elapsed milliseconds by a 24-hour
            // day and truncating would give 4, but the expected text is Day 5.
            marker.refreshContent(entry, new Highlight(entry.getX(), entry.getY(), 0));
            return text(marker, R.id.tvTopContent);
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void painChartHoldsEachDaysLevelAndTheProcedureAverageWithDateLabelsAndMarker() throws Exception {
        // Without these cases there is no average; see the test that expects missing line data.
        addKneeCasesForAnAverage();
        PatientPainLevelsActivity activity = open(PatientPainLevelsActivity.class, CASE);

        CombinedData data = activity.mChart.getData();
        BarDataSet bars = (BarDataSet) data.getBarData().getDataSets().get(0);
        // One bar per day from 30 days before the start date to 90 after; surgery day is index 30.
        assertEquals(121, bars.getEntryCount());
        // Index 25 is day -5 (25 - 30), the first day the seed case has a value.
        assertEquals(4f, bars.getEntryForIndex(25).getY(), 0f);
        // Surgery day carries a zero bar, and it alone is drawn in orange, as the colour checks
        // below show.
        assertEquals(0f, bars.getEntryForIndex(30).getY(), 0f);
        assertEquals(8f, bars.getEntryForIndex(31).getY(), 0f);
        assertEquals(ContextCompat.getColor(activity, R.color.color_orange), (int) bars.getColors().get(30));
        assertEquals(ContextCompat.getColor(activity, R.color.color_navy), (int) bars.getColors().get(31));
        LineDataSet line = data.getLineData().getDataSets().get(0);
        assertEquals(121, line.getEntryCount());
        assertEquals(6f, line.getEntryForIndex(0).getY(), 0f);
        // The pain axis is fixed at a top of 10 rather than scaled to the data.
        assertEquals(10f, activity.mChart.getAxisLeft().axisMaximum, 0f);

        assertEquals(View.VISIBLE, activity.mContentView.getVisibility());
        assertEquals(View.GONE, activity.mPlaceHolderView.getVisibility());
        assertEquals("Maria Lopez", activity.mLegendTopText.getText().toString());
        assertEquals("Patient AVG for Total Knee Replacement", activity.mLegendBottomText.getText().toString());
        assertEquals(day(-30, "MMM d"), label(activity.mChart, 0f));
        assertEquals(day(0, "MMM d"), label(activity.mChart, 30f));
        // Only some indexes get a date label; the index right after surgery day gets an empty
        // string.
        assertEquals("", label(activity.mChart, 31f));

        MarkerView marker = (MarkerView) activity.mChart.getMarker();
        // The highlight's arguments are x, y and dataset index 0; refreshContent rewrites the
        // marker's text views for that entry.
        marker.refreshContent(line.getEntryForIndex(25), new Highlight(25f, 6f, 0));
        // The marker's top line uses a longer date pattern than the axis labels, with a
        // zero-padded day and the year.
        assertEquals("Day -5: " + day(-5, "MMM dd, yyyy"), text(marker, R.id.tvTopContent));
        assertEquals("Pain 4", text(marker, R.id.tvBottomContent));
        assertEquals("AVG Pain 6.0", text(marker, R.id.tvBottomAvgContent));
        marker.refreshContent(line.getEntryForIndex(30), new Highlight(30f, 6f, 0));
        assertEquals("Surgery Day: " + day(0, "MMM dd, yyyy"), text(marker, R.id.tvTopContent));
        // The zero value on surgery day is shown as N/A rather than 0.
        assertEquals("Pain N/A", text(marker, R.id.tvBottomContent));

        // A day after a spring daylight-saving change still counts whole days from the start.
        assertEquals("Day 5: Mar 15, 2027", dayAcrossSpringChange(marker, activity.patientCase.getStartDate(),
                activity.complianceData.getPainData().get(25), line.getEntryForIndex(25)));
    }

    @Test
    public void stepsChartHoldsEachDaysStepsAndTheAverageAndLabelsItsOwnRows() throws Exception {
        addKneeCasesForAnAverage();
        PatientStepsActivity activity = open(PatientStepsActivity.class, CASE);

        CombinedData data = activity.mChart.getData();
        BarDataSet bars = (BarDataSet) data.getBarData().getDataSets().get(0);
        assertEquals(121, bars.getEntryCount());
        // Index 25 is day -5 and index 31 is day 1 of the seed case's steps series.
        assertEquals(3200f, bars.getEntryForIndex(25).getY(), 0f);
        assertEquals(300f, bars.getEntryForIndex(31).getY(), 0f);
        assertEquals(2000f, data.getLineData().getDataSets().get(0).getEntryForIndex(0).getY(), 0f);
        assertEquals("Patient AVG for Total Knee Replacement", activity.mLegendBottomText.getText().toString());
        MarkerView marker = (MarkerView) activity.mChart.getMarker();
        // This marker is refreshed from a bar entry, not a line entry, and still reports the day
        // number and the step count.
        marker.refreshContent(bars.getEntryForIndex(31), new Highlight(31f, 300f, 0));
        assertEquals("Day 1: " + day(1, "MMM dd, yyyy"), text(marker, R.id.tvTopContent));
        assertEquals("Steps 300", text(marker, R.id.tvBottomContent));

        // Labels and their count come from the steps rows, also when a report carries no pain rows.
        activity.complianceData.getPainData().clear();
        // Calling onPostExecute directly rebuilds the chart on the test thread from the now-empty
        // pain rows, with no further network call.
        activity.loadTask.onPostExecute(true);
        // 25 labels still come out, so the label count is derived from the steps rows.
        assertEquals(25, activity.mChart.getXAxis().labelCount);
        assertEquals(day(0, "MMM d"), label(activity.mChart, 30f));

        // A day after a spring daylight-saving change still counts whole days from the start.
        assertEquals("Day 5: Mar 15, 2027", dayAcrossSpringChange(marker, activity.caseInfo.getStartDate(),
                activity.complianceData.getStepsData().get(31), bars.getEntryForIndex(31)));
    }

    @Test
    public void aFailedLoadEndsOnThePlaceholder() {
        // With the server stopped every request fails, so each screen's load ends in its failure
        // path.
        server.stop();
        PatientPainLevelsActivity pain = open(PatientPainLevelsActivity.class, CASE);
        // The progress view must also be hidden on failure, not only when data arrives.
        assertEquals(View.GONE, pain.mProgressView.getVisibility());
        assertEquals(View.VISIBLE, pain.mPlaceHolderView.getVisibility());
        PatientStepsActivity steps = open(PatientStepsActivity.class, CASE);
        assertEquals(View.GONE, steps.mProgressView.getVisibility());
        assertEquals(View.VISIBLE, steps.mPlaceHolderView.getVisibility());
    }

    @Test
    public void averagesFromTooFewDataPointsAreLeftOut() {
        PatientPainLevelsActivity pain = open(PatientPainLevelsActivity.class, CASE);
        // With only the seed data the average is below the threshold, so the chart has no line
        // data at all, not an empty line.
        assertNull(pain.mChart.getData().getLineData());
        assertEquals(121, pain.mChart.getData().getBarData().getDataSets().get(0).getEntryCount());
        assertEquals("N/A", pain.mLegendBottomText.getText().toString());
    }

    @Test
    public void stepsForACaseWithoutDataShowThePlaceholderOrTheNoDataNoticeBesideTheAverage() {
        // Seed case 103 starts in 10 days and has no recorded values.
        PatientStepsActivity alone = open(PatientStepsActivity.class, 103);
        // With neither case values nor an average, the screen shows only the placeholder.
        assertEquals(View.VISIBLE, alone.mPlaceHolderView.getVisibility());
        assertEquals(View.GONE, alone.mContentView.getVisibility());

        addKneeCasesForAnAverage();
        // Once an average exists, the content is shown with the no-data notice in place of the
        // patient's bars, and the placeholder stays hidden.
        PatientStepsActivity withAverage = open(PatientStepsActivity.class, 103);
        assertEquals(View.VISIBLE, withAverage.mContentView.getVisibility());
        assertEquals(View.VISIBLE, withAverage.mNoDataLayoutView.getVisibility());
        assertEquals(View.GONE, withAverage.mPlaceHolderView.getVisibility());
    }
}
