/*
 * Drives TongjiActivity, whose table shows counts per area or households per village, and the
 * SearchActivity it starts to pick that area. `rows` joins each row's id and name cells,
 * `searchResult` builds the extras a search sends back, and `names` with `pick` read and tap the
 * list on one SearchFragment page. Some tests feed a ready result to the statistics screen through
 * `receiveResult`. Others build a real SearchActivity from the started Intent and copy its result
 * code and Intent back. Both kinds check the table, the area path text, the village search, and
 * the figures screen a row opens.
 */
package com.example.user.poverty2_1.hu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.user.poverty2_1.AppDriver;
import com.example.user.poverty2_1.BackendTest;
import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.fragment.dynamic.SearchActivity;
import com.example.user.poverty2_1.fragment.dynamic.SearchFragment;
import com.example.user.poverty2_1.hu.population.HuPopulationDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The statistics screen: the table of the city's counties, then of a chosen town's villages, then a village's households. */
@RunWith(RobolectricTestRunner.class)
public class TongjiActivityTest extends BackendTest {

    /**
     * Every adapter position is read, the heading included, so an area table's heading row appears
     * as one of the strings.
     */
    private static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            android.view.View v = list.getAdapter().getView(i, null, list);
            out.add(((TextView) v.findViewById(R.id.list_tv_id)).getText() + " "
                    + ((TextView) v.findViewById(R.id.list_tv_name)).getText());
        }
        return out;
    }

    /**
     * These keys are the ones the chosen area is read from; an empty village code leaves the
     * choice at town level, as the first result in the first test shows.
     */
    private static Intent searchResult(String county, String nameCounty, String town, String nameTown, String cun, String nameCun) {
        Intent i = new Intent();
        i.putExtra("codeCounty", county);
        i.putExtra("nameCounty", nameCounty);
        i.putExtra("codeStreet", town);
        i.putExtra("nameStreet", nameTown);
        i.putExtra("codeCun", cun);
        i.putExtra("nameCun", nameCun);
        return i;
    }

    @Test
    public void showsTheSignTableOfTheChosenAreaAndTheHouseholdsOfAVillage() throws Exception {
        TongjiActivity activity = Robolectric.buildActivity(TongjiActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list_lv);
        // 国家标准, 未脱贫 households: 张家村 has two, 李家村's is 已脱贫, 赵家村's 返贫
        waitFor(() -> list.getAdapter().getCount() == 3);
        // The heading row is one of the three adapter rows counted by the wait above.
        assertEquals("[地区 人数, 滨城区 2, 惠民县 0]", rows(list).toString());

        activity.findViewById(R.id.ll_diqu).performClick();
        // Tapping the area bar starts SearchActivity; its Intent is kept because `receiveResult`
        // pairs the result with the request that started it.
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // No SearchActivity runs: the town choice comes straight back, and the table switches to
        // that town's villages.
        shadowOf(activity).receiveResult(search, Activity.RESULT_OK,
                searchResult("371602000000", "滨城区", "371602001000", "东风镇", "", ""));
        waitFor(() -> rows(list).contains("张家村 2"));
        assertEquals("[地区 人数, 张家村 2, 李家村 0]", rows(list).toString());
        // The path text starts at the city above the chosen county.
        assertEquals("滨州市>滨城区>东风镇", text(activity, R.id.text_diqu));

        activity.findViewById(R.id.ll_diqu).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                searchResult("371602000000", "滨城区", "371602001000", "东风镇", "371602001001", "张家村"));
        // A village choice replaces the area table with households: no heading row, and the id
        // card and name in the two cells.
        waitFor(() -> rows(list).size() == 2 && !rows(list).contains("地区 人数"));
        assertEquals("[371602195503120017 张大山, 371602196208230024 张秀兰]", rows(list).toString());
    }

    @Test
    public void anAreaWithNothingInItEmptiesTheTable() throws Exception {
        // a town of 滨城区 with no villages yet
        JsonObject town = new JsonObject();
        // The new town has a parent county but no villages under it.
        town.addProperty("code", "371602003000");
        town.addProperty("name", "新立镇");
        town.addProperty("parent", "371602000000");
        server.data().list("areas").add(town);
        TongjiActivity activity = Robolectric.buildActivity(TongjiActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list_lv);
        waitFor(() -> list.getAdapter().getCount() == 3);
        activity.findViewById(R.id.ll_diqu).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                searchResult("371602000000", "滨城区", "371602003000", "新立镇", "", ""));
        // An area with nothing in it keeps only the heading row.
        waitFor(() -> rows(list).toString().equals("[地区 人数]"));

        activity.findViewById(R.id.ll_diqu).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                searchResult("371602000000", "滨城区", "371602001000", "东风镇", "371602001001", "张家村"));
        // A village with households fills the table first, so the next wait proves the table is
        // emptied and not simply never filled.
        waitFor(() -> rows(list).size() == 2 && !rows(list).contains("地区 人数"));
        // 王庄村 has no households
        activity.findViewById(R.id.ll_diqu).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                searchResult("371602000000", "滨城区", "371602002000", "杨柳镇", "371602002001", "王庄村"));
        // A village without households leaves no rows at all, not even the heading, while the path
        // text still shows the choice.
        waitFor(() -> rows(list).isEmpty());
        assertEquals("滨州市>滨城区>杨柳镇>王庄村", text(activity, R.id.text_diqu));
    }

    /** The names a page of SearchActivity lists ("0" counties, "1" towns, "2" villages); none before it is shown. */
    private static List<String> names(SearchActivity search, String type) {
        // Only the page of the asked type that already has a view is read, so a page not yet
        // created adds nothing to the result.
        List<String> out = new ArrayList<>();
        for (Fragment f : search.getSupportFragmentManager().getFragments()) {
            ListView list = ((SearchFragment) f).type.equals(type) && f.getView() != null
                    ? (ListView) f.getView().findViewById(R.id.list_view_article) : null;
            for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
                out.add(text(list.getAdapter().getView(i, null, list), R.id.text_title));
            }
        }
        return out;
    }

    private static void pick(SearchActivity search, String type, String name) throws Exception {
        // Waiting for the name first means the row exists when its index is looked up.
        waitFor(() -> names(search, type).contains(name));
        for (Fragment f : search.getSupportFragmentManager().getFragments()) {
            if (((SearchFragment) f).type.equals(type)) {
                ListView list = (ListView) f.getView().findViewById(R.id.list_view_article);
                // `names` reads positions from 0, so the index of the name is also the adapter
                // position to click.
                int i = names(search, type).indexOf(name);
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
    }

    @Test
    public void theCityChoosesACountyATownAndAVillageByList() throws Exception {
        // A city-level code, level 1 by its trailing zeros, so the county page lists the city
        // itself followed by its counties.
        logIn("371600000000");
        TongjiActivity activity = Robolectric.buildActivity(TongjiActivity.class).setup().get();
        activity.findViewById(R.id.ll_diqu).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        // Three entries: the city first, then its two counties.
        waitFor(() -> names(search, "0").size() == 3);
        assertEquals("[滨州市, 滨城区, 惠民县]", names(search, "0").toString());
        // Each pick fills the next page: a county brings its towns, and a town brings its
        // villages.
        pick(search, "0", "惠民县");
        waitFor(() -> names(search, "1").toString().equals("[清河镇, 石桥镇]"));
        pick(search, "1", "清河镇");
        waitFor(() -> names(search, "2").toString().equals("[赵家村, 陈家村]"));
        pick(search, "2", "赵家村");
        // `text_enter` sets SearchActivity's result, which is then handed by hand to
        // TongjiActivity through `receiveResult` with the Intent that started the search.
        search.findViewById(R.id.text_enter).performClick();
        shadowOf(activity).receiveResult(intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertEquals("滨州市>惠民县>清河镇>赵家村", text(activity, R.id.text_diqu));
        ListView list = activity.findViewById(R.id.list_lv);
        // The chosen village has one household, shown by id card and name.
        waitFor(() -> rows(list).toString().equals("[371621195809140015 赵福田]"));
    }

    @Test
    public void theVillageSearchFindsByInitialsOrNameInTheChosenCounty() throws Exception {
        logIn("371600000000");
        TongjiActivity activity = Robolectric.buildActivity(TongjiActivity.class).setup().get();
        activity.findViewById(R.id.ll_diqu).performClick();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        pick(search, "0", "惠民县");
        // After the county pick, the village page holds that county's four villages before any
        // search.
        waitFor(() -> names(search, "2").size() == 4);
        EditText edit = search.findViewById(R.id.edit_search);
        edit.setText("zjc"); // 张家村 is ZJC too, in 滨城区
        // Each search runs on the editor's search action after the text is set.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Only the village in the chosen county matches the initials.
        waitFor(() -> names(search, "2").toString().equals("[赵家村]"));
        edit.setText("陈家");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Part of a name also finds the village.
        waitFor(() -> names(search, "2").toString().equals("[陈家村]"));
        edit.setText("李家"); // 李家村 is in 滨城区: none here
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> names(search, "2").isEmpty());
    }

    @Test
    public void aTownUserChoosesAVillageOfItsTownAndGetsItsCountyToo() throws Exception {
        logIn("371602001000");
        TongjiActivity activity = Robolectric.buildActivity(TongjiActivity.class).setup().get();
        activity.findViewById(R.id.ll_diqu).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        // A town user still gets three entries in `listCounty`, while the town page lists only its
        // own town.
        waitFor(() -> search.listCounty.size() == 3 && names(search, "1").toString().equals("[东风镇]"));
        pick(search, "2", "张家村");
        // The selection text shows county, town and village, even though only the village was
        // picked here.
        assertEquals("滨城区-东风镇-张家村", search.tvSelect.getText().toString());
        search.findViewById(R.id.text_enter).performClick();
        // The returned extras carry the county code as well, although no county was picked on
        // screen.
        assertEquals("371602000000", shadowOf(search).getResultIntent().getStringExtra("codeCounty"));
    }

    @Test
    public void anAreasRowOpensItsFigures() throws Exception {
        TongjiActivity activity = Robolectric.buildActivity(TongjiActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list_lv);
        waitFor(() -> list.getAdapter().getCount() == 3);
        // Position 1 is the first area row after the heading.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Activity detail = AppDriver.next(5000);
        assertTrue(detail instanceof HuPopulationDetailActivity);
        // The figures screen uses the same two cells for a label and a value per row, starting
        // with the area's name.
        assertEquals("[地区 滨城区, 户数 2, 帮扶责任人 1, 帮扶责任人(基础数据) 1, 已结对帮扶户 2, 已结对帮扶户(基础数据) 2]",
                rows(detail.findViewById(R.id.list_lv)).toString());
    }
}
