/*
 * Opens InfoDetailActivity for households, a village and a person, plus HuDetailActivity, and
 * checks what each screen shows and where clicks lead. row builds the extras a list row sends,
 * texts collects every TextView text under a section container, and rowOf finds a section row by
 * its text. dialog finds the section dialog by its fragment tag, and rows reads name=value from a
 * list adapter while skipping hidden rows. Tests log in as a town account or as the helper
 * 13800000001, and the login decides whether the publish button is shown.
 */
package com.example.user.poverty2_1.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.bc.utils.SPUtils;

import com.example.user.poverty2_1.BackendTest;
import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.fragment.dynamic.Image1Activity;
import com.example.user.poverty2_1.fragment.dynamic.UploadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** A list row → InfoDetailActivity: the sections of a household, village or person, dialogs, help records, publishing. */
@RunWith(RobolectricTestRunner.class)
public class InfoDetailActivityTest extends BackendTest {

    /** The extras hu/ObjectFragment's rows send (type "2" households, "3" villages, "1" people). */
    static Intent row(InfoDetailActivity.DataType type, String guid) {
        // The same id goes into guid and HuZhuID, and year is fixed at "2", unlike the empty year
        // the publish test sends.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), InfoDetailActivity.class);
        i.putExtra("currentType", type);
        i.putExtra("guid", guid);
        i.putExtra("HuZhuID", guid);
        i.putExtra("year", "2");
        return i;
    }

    /**
     * Returns the texts under the container found by id, in depth-first child order.
     */
    static List<String> texts(View group, int id) {
        List<String> out = new ArrayList<>();
        collect(group.findViewById(id), out);
        return out;
    }

    /**
     * A TextView adds its text and is not searched further, a ViewGroup's children are visited in
     * index order, and any other view adds nothing.
     */
    private static void collect(View v, List<String> out) {
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The row of a section container whose text is {@code text}. */
    static TextView rowOf(View group, int id, String text) {
        // The first view withText returns is taken and cast to TextView.
        return (TextView) withText(group.findViewById(id), text).get(0);
    }

    /**
     * Section dialogs are shown under the tag infoDialogFragment, so null means no such dialog is
     * attached.
     */
    static DialogFragment dialog(InfoDetailActivity a) {
        return (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("infoDialogFragment");
    }

    /** name → value of the rows of a dialog's or screen's list (HuInfoDetailAdapter), visible rows only. */
    public static List<String> rows(ListView list) {
        // Each row is inflated fresh. A row whose ll container is not visible is left out, while a
        // row with no ll at all is kept.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View v = list.getAdapter().getView(i, null, list);
            View ll = v.findViewById(R.id.ll);
            if (ll == null || ll.getVisibility() == View.VISIBLE) {
                out.add(((TextView) v.findViewById(R.id.name)).getText() + "=" + ((TextView) v.findViewById(R.id.value)).getText());
            }
        }
        return out;
    }

    @Test
    public void aHouseholdShowsItsSectionsAndASectionDialogAndCallsTheHelper() throws Exception {
        logIn("371602000000");
        InfoDetailActivity a = Robolectric.buildActivity(InfoDetailActivity.class, row(InfoDetailActivity.DataType.FAMILY, "hu0001"))
                .setup().get();
        // tv_name exists only once the loaded household's view is in place.
        waitFor(() -> a.findViewById(R.id.tv_name) != null);
        assertEquals("张大山", text(a, R.id.tv_name));
        assertEquals("男", text(a, R.id.tv_sex));
        View content = a.findViewById(R.id.content);
        // The five section headings appear in this order in base_info_layout.
        assertEquals(List.of("基本情况", "生产条件", "生活条件", "收入信息", "卫计信息"), texts(content, R.id.base_info_layout));
        assertEquals(List.of("张大山", "刘桂芬"), texts(content, R.id.base_family_layout));
        assertEquals(List.of("王明"), texts(content, R.id.base_person_layout));
        assertEquals(List.of("张家村光伏扶贫电站"), texts(content, R.id.base_project_layout));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_difficult_demand).getVisibility());
        // For a town login the publish button stays invisible; the helper's publish test expects
        // it visible.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.publish).getVisibility());

        rowOf(content, R.id.base_info_layout, "基本情况").performClick();
        waitFor(() -> dialog(a) != null && dialog(a).getView() != null);
        View d = dialog(a).getView();
        assertEquals("基本情况", text(d, R.id.titlebar_tv));
        List<String> basic = rows((ListView) d.findViewById(R.id.listview));
        // The row list is the failure message, so a failed check shows what the dialog did
        // contain.
        assertTrue(basic.toString(), basic.contains("家庭人口=2"));
        assertTrue(basic.toString(), basic.contains("主要致贫原因=因病"));
        d.findViewById(R.id.img_close).performClick();
        // Closing removes the dialog fragment, so the tag lookup returns null again.
        waitFor(() -> dialog(a) == null);

        // With CALL_PHONE granted, tapping the phone row starts ACTION_CALL directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        rowOf(content, R.id.base_person_layout, "王明").performClick();
        waitFor(() -> dialog(a) != null && dialog(a).getView() != null);
        ListView helper = dialog(a).getView().findViewById(R.id.listview);
        assertEquals(List.of("姓名=王明", "联系电话=13800000001", "所在单位=张家村"), rows(helper));
        // Row 1 is the 联系电话 row.
        helper.getAdapter().getView(1, null, helper).performClick();
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000001", call.getDataString());

        // a household whose head's sex is not on record
        synchronized (server.data()) {
            // The edit is made while holding the data object's lock, and it leaves hu0003's head
            // without a sex field.
            server.data().find("people", "idcard", "371602194711050039").remove("sex");
        }
        InfoDetailActivity other = Robolectric.buildActivity(InfoDetailActivity.class,
                row(InfoDetailActivity.DataType.FAMILY, "hu0003")).setup().get();
        waitFor(() -> other.findViewById(R.id.tv_name) != null);
        assertEquals("李长河", text(other, R.id.tv_name));
        // A missing sex shows 暂未填写 rather than an empty field.
        assertEquals("暂未填写", text(other, R.id.tv_sex));
    }

    @Test
    public void theHouseholdInfoScreenShowsTheBaseFieldsForALoginNotRemembered() throws Exception {
        logIn("371602000000");
        SPUtils.put(RuntimeEnvironment.getApplication(), "uname", ""); // 记住密码 not ticked
        SPUtils.put(RuntimeEnvironment.getApplication(), "upass", "");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), HuDetailActivity.class);
        i.putExtra("guid", "hu0001");
        i.putExtra("idcard", "371602195503120017");
        HuDetailActivity a = Robolectric.buildActivity(HuDetailActivity.class, i).setup().get();
        // The header reading 性别:男 shows the detail has loaded before the base row is clicked.
        waitFor(() -> text(a, R.id.tv_sex).equals("性别:男"));
        a.findViewById(R.id.base_rl).performClick();
        String base = text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_text);
        // Each field is matched together with its surrounding line breaks, so a label can't match
        // inside another line.
        assertTrue(base, base.contains("\n性别 : 男\n") && base.contains("\n联系电话 : 13905431001\n")
                && base.contains("\n属性 : 一般贫困户\n") && base.contains("\n原因 : 因病\n"));
    }

    @Test
    public void aVillageAndAPersonShowTheirSections() throws Exception {
        logIn("371602000000");
        InfoDetailActivity v = Robolectric.buildActivity(InfoDetailActivity.class,
                row(InfoDetailActivity.DataType.VILLAGE, "371602001001")).setup().get();
        waitFor(() -> v.findViewById(R.id.list_view) != null && ((ListView) v.findViewById(R.id.list_view)).getAdapter() != null);
        ListView list = v.findViewById(R.id.list_view);
        // Position 0 is the village name header, position 1 the 基本情况 section and position 2 the
        // photo row.
        assertEquals("村名称：张家村", text(list.getAdapter().getView(0, null, list), R.id.tv_name));
        View basic = list.getAdapter().getView(1, null, list);
        assertEquals("基本情况", text(basic, R.id.title));
        assertTrue(texts(basic, R.id.content).contains("贫困户数（户）"));
        ViewGroup photos = (ViewGroup) list.getAdapter().getView(2, null, list);
        ((ViewGroup) photos.getChildAt(1)).getChildAt(0).performClick();
        // Tapping the first image under the photo row's second child opens Image1Activity at
        // currentItem "2", with four comma-separated images.
        Intent image = shadowOf(v).getNextStartedActivity();
        assertEquals(Image1Activity.class.getName(), image.getComponent().getClassName());
        assertEquals("2", image.getStringExtra("currentItem"));
        assertEquals(4, image.getStringExtra("images").split(",").length);

        InfoDetailActivity p = Robolectric.buildActivity(InfoDetailActivity.class,
                row(InfoDetailActivity.DataType.PERSION, "371602195503120017")).setup().get();
        waitFor(() -> p.findViewById(R.id.listview) != null && ((ListView) p.findViewById(R.id.listview)).getAdapter() != null);
        // A person's detail shows its fields in the activity's own listview rather than in a
        // dialog.
        List<String> person = rows(p.findViewById(R.id.listview));
        assertTrue(person.toString(), person.contains("姓名=张大山"));
        assertTrue(person.toString(), person.contains("健康状况=长期慢性病"));
        assertTrue(person.toString(), person.contains("联系电话=13905431001"));
    }

    @Test
    public void theHelperDeletesOwnHelpRecord() throws Exception {
        logIn("13800000001"); // the helper 王明, who helps hu0001 and hu0002
        InfoDetailActivity a = Robolectric.buildActivity(InfoDetailActivity.class, row(InfoDetailActivity.DataType.FAMILY, "hu0001"))
                .setup().get();
        // The help record section appears once the household loads, and its first child opens the
        // records dialog.
        waitFor(() -> a.findViewById(R.id.base_record_layout) != null);
        ((ViewGroup) a.findViewById(R.id.base_record_layout)).getChildAt(0).performClick();
        waitFor(() -> dialog(a) != null && dialog(a).getView() != null);
        ListView records = dialog(a).getView().findViewById(R.id.listview);
        // hu0001 has three help records; the first shows the more button and the third does not.
        assertEquals(3, records.getAdapter().getCount());
        View first = records.getAdapter().getView(0, null, records);
        assertEquals("走访张大山家，送去化肥两袋，讲解低保政策。",
                text(first, R.id.content));
        assertEquals(View.VISIBLE, first.findViewById(R.id.image_more).getVisibility());
        View third = records.getAdapter().getView(2, null, records);
        assertEquals(View.GONE, third.findViewById(R.id.image_more).getVisibility());
        // a record with an empty field (its code) before its time and content still shows them
        assertEquals("2020-08-02 10:00", text(third, R.id.time));
        assertEquals("镇扶贫办回访，核实危房改造进度。", text(third, R.id.content));

        // The more button reveals the delete entry, which is clicked on the same row view.
        first.findViewById(R.id.image_more).performClick();
        first.findViewById(R.id.ll_delete).performClick();
        // After the delete two records remain, and the former second record moves to position 0.
        waitFor(() -> records.getAdapter().getCount() == 2);
        assertEquals("陪同户主到镇卫生院复查，办理慢性病卡。", ((TextView) records.getAdapter().getView(0, null, records)
                .findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void theHelperPublishesADiaryForTheHousehold() throws Exception {
        logIn("13800000001"); // the helper 王明, who helps hu0001 and hu0002
        // the extras of HuListActivity's rows, which carry no HuZhuName
        Intent i = new Intent(RuntimeEnvironment.getApplication(), InfoDetailActivity.class);
        i.putExtra("guid", "hu0002");
        i.putExtra("HuZhuID", "hu0002");
        i.putExtra("currentType", InfoDetailActivity.DataType.FAMILY);
        i.putExtra("year", "");
        ActivityController<InfoDetailActivity> c = Robolectric.buildActivity(InfoDetailActivity.class, i).setup();
        InfoDetailActivity a = c.get();
        waitFor(() -> a.findViewById(R.id.tv_name) != null);
        // With year empty and no HuZhuName in the intent, the helper still gets the publish
        // button.
        assertEquals(View.VISIBLE, a.findViewById(R.id.publish).getVisibility());
        a.findViewById(R.id.publish).performClick();
        // The publish button opens a popup window, and its help_day_log entry starts
        // UploadActivity.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.help_day_log).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(UploadActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("hu0002", next.getStringExtra("HuZhuID"));
        // The intent carried no HuZhuName, so 张秀兰 must come from the loaded household.
        assertEquals("张秀兰", next.getStringExtra("HuZhuName"));

        UploadActivity up = Robolectric.buildActivity(UploadActivity.class, next).setup().get();
        ((EditText) up.findViewById(R.id.et_content)).setText("帮张秀兰领取轮椅");
        up.findViewById(R.id.text_publish).performClick();
        // The upload activity finishing marks the diary as published.
        waitFor(up::isFinishing);

        // The fragment in content is captured so the wait below can tell when a reload has
        // replaced it.
        Object before = a.getSupportFragmentManager().findFragmentById(R.id.content);
        c.pause().stop().restart().start().resume(); // back on the detail, which loads again
        waitFor(() -> a.getSupportFragmentManager().findFragmentById(R.id.content) != before);
        ((ViewGroup) a.findViewById(R.id.base_record_layout)).getChildAt(0).performClick();
        waitFor(() -> dialog(a) != null && dialog(a).getView() != null);
        ListView records = dialog(a).getView().findViewById(R.id.listview);
        // hu0002 now has two records, with the new diary second.
        assertEquals(2, records.getAdapter().getCount());
        assertEquals("帮张秀兰领取轮椅", ((TextView) records.getAdapter().getView(1, null, records)
                .findViewById(R.id.content)).getText().toString());
    }
}
