/*
 * Feeds a ViewPager one BarChart per page and keeps each page's data apart from its view. Callers
 * store BarData, and optionally x labels, by position. instantiateItem builds and styles a chart,
 * records it in charts and calls showPage. showPage binds the data only when both the chart and
 * its data exist, so data may arrive before or after its page is created.
 */
package com.zalriro.squashspark.profile.adapter;

import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.formatter.DynamicXAxisValuesFormatter;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * One bar chart per page (a week, a month or a year of the historical data). Data set for a page
 * is kept, so a page created later, or again after it was destroyed, shows it too.
 */
public class BarChartPagerAdapter extends PagerAdapter {

    private int pageCount;
    private final SparseArray<BarData> pageData = new SparseArray<>();
    private final SparseArray<String[]> pageLabels = new SparseArray<>();
    /**
     * Holds a chart only from instantiateItem until destroyItem for that position.
     */
    private final SparseArray<BarChart> charts = new SparseArray<>();

    public BarChartPagerAdapter(int pageCount) {
        this.pageCount = pageCount;
    }

    /**
     * Changes only the count and does not call notifyDataSetChanged.
     */
    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    /**
     * Bars at x = 0, 1, 2 ... labelled 1, 2, 3 ... (days of the week, months of the year).
     */
    public void setBarData(BarData data, int position) {
        pageData.put(position, data);
        // Dropping old labels makes showPage fall back to 1-based numbers, so a page that once had
        // week labels does not keep them.
        pageLabels.remove(position);
        showPage(position);
    }

    /**
     * Bars labelled with the given texts, one per bar (the weeks of a month).
     */
    public void setChartData(BarData data, int position, String[] labels) {
        pageData.put(position, data);
        pageLabels.put(position, labels);
        showPage(position);
    }

    private void showPage(int position) {
        BarChart chart = charts.get(position);
        BarData data = pageData.get(position);
        // Data for a page not yet created waits in pageData until instantiateItem calls this
        // again. A chart without data stays blank, since its no-data text is "".
        if (chart == null || data == null) {
            return;
        }
        String[] labels = pageLabels.get(position);
        if (labels != null) {
            DynamicXAxisValuesFormatter formatter = new DynamicXAxisValuesFormatter();
            formatter.setXAxisValue(labels);
            chart.getXAxis().setValueFormatter(formatter);
        } else {
            chart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // Turns a 0-based x into a 1-based label: the bar at x = 0 shows "1", the bar
                    // at x = 6 shows "7".
                    return String.valueOf((int) value + 1);
                }
            });
        }
        chart.setData(data);
        // Redraws at once when the chart is already on screen.
        chart.invalidate();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        BarChart chart = new BarChart(container.getContext());
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.setTouchEnabled(false);
        chart.setNoDataText("");
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(Color.WHITE);
        chart.getAxisLeft().setTextColor(Color.WHITE);
        chart.getAxisLeft().setGridColor(Color.DKGRAY);
        // Starts the left axis at 0.
        chart.getAxisLeft().setAxisMinimum(0f);
        chart.getAxisRight().setEnabled(false);
        container.addView(chart);
        charts.put(position, chart);
        showPage(position);
        return chart;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // The identity check removes the entry only if it still holds this chart, so a newer chart
        // already recorded for the same position is kept.
        if (charts.get(position) == object) {
            charts.remove(position);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are never reported as moved or removed, so notifyDataSetChanged keeps the existing
        // charts; new data reaches them through showPage instead.
        return POSITION_UNCHANGED;
    }
}
