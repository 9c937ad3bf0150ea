/*
 * Drives the map's chart button into ChartActivity and checks its charts against the backend's
 * data. Each test builds a MapHost and clicks the chart button. It then builds ChartActivity from
 * the intent the application recorded, so the charts see exactly the extras the map sent. The
 * first test highlights an area bar, then a breakdown bar and a pie slice, and checks the toasts
 * those selections raise. The second starts from a town with no villages. closeMap closes the host
 * after every test.
 */
package com.example.user.poverty2_1.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.example.user.poverty2_1.BackendTest;
import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.fragment.MapHost;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The map's chart button: the level's areas as bars, one area's breakdown as bars and (a pie data set) a pie. */
@RunWith(RobolectricTestRunner.class)
public class ChartActivityTest extends BackendTest {

    /**
     * Set by each test before use; closeMap closes it after every test.
     */
    private MapHost host;

    @After
    public void closeMap() {
        host.close();
    }

    /**
     * Reads the y values of the chart's first data set in entry order, so the list lines up index
     * by index with the x labels asserted beside it.
     */
    private static List<Float> values(Chart<?> chart) {
        List<Float> out = new ArrayList<>();
        for (Entry e : chart.getData().getDataSetByIndex(0).getYVals()) {
            out.add(e.getVal());
        }
        return out;
    }

    @Test
    public void barsOfTheCountiesThenTheBreakdownOfTheOneSelected() throws Exception {
        host = new MapHost("371600000000");
        // Two markers mean the county-level areas have loaded before the chart button is pressed.
        waitFor(() -> host.markers().size() == 2);
        host.activity.findViewById(R.id.btn_chart).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ChartActivity chart = Robolectric.buildActivity(ChartActivity.class, intent).setup().get();

        assertEquals("贫困人口基本信息统计表", text(chart.getWindow().getDecorView(), R.id.activity_chart_title));
        BarChart areas = (BarChart) chart.findViewById(R.id.chart1);
        assertEquals(Arrays.asList("滨城区", "惠民县"), areas.getData().getXVals());
        assertEquals(Arrays.asList(3f, 1f), values(areas));

        // Highlighting x index 0 of data set 0 selects 滨城区, which fills chart2 and the pie with
        // that area's household-size breakdown.
        areas.highlightValue(0, 0);
        BarChart breakdown = (BarChart) chart.findViewById(R.id.chart2);
        PieChart pie = (PieChart) chart.findViewById(R.id.piechart);
        List<String> sizes = Arrays.asList("1口之家", "2口之家", "3口之家", "4口之家", "5口之家", "6口及以上");
        assertEquals(sizes, breakdown.getData().getXVals());
        assertEquals(Arrays.asList(1f, 2f, 0f, 0f, 0f, 0f), values(breakdown));
        assertEquals(View.VISIBLE, pie.getVisibility());
        assertEquals(sizes, pie.getData().getXVals());
        assertEquals(Arrays.asList(1f, 2f, 0f, 0f, 0f, 0f), values(pie));

        breakdown.highlightValue(1, 0);
        // The bar toast shows the raw value, while the pie toast shows its share: 2 of the
        // 1+2+0+0+0+0 = 3 households is 66.67%.
        assertTrue(ShadowToast.showedToast("2口之家 : 2.0"));
        pie.highlightValue(1, 0);
        assertTrue(ShadowToast.showedToast("2口之家:66.67%"));
    }

    @Test
    public void aTownWithoutVillagesOpensWithNoBarsAndAnEmptyPie() throws Exception {
        host = MapHost.atTownWithoutVillages(server.data(), "371602002000");
        host.activity.findViewById(R.id.btn_chart).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ChartActivity chart = Robolectric.buildActivity(ChartActivity.class, intent).setup().get();

        // With no villages the area chart is hidden, and the pie gets no data at all rather than
        // an all-zero data set.
        assertEquals(View.INVISIBLE, chart.findViewById(R.id.chart1).getVisibility());
        assertNull(((PieChart) chart.findViewById(R.id.piechart)).getData());
    }
}
