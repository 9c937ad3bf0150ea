/*
 * Opens ArticleDetailActivity as a dynamic-feed row would, with the article's HTML body in "id",
 * its title, and a comma list in "mt", then works its options menu. The body is rendered into
 * text_content. Row 0 of the menu toggles the collection, and its label changes only when the menu
 * is built again. Row 3 deletes the article after a confirm dialog. Each change is checked against
 * the server's data, read under a lock on that data object, and sticky events are cleared after
 * each test.
 */
package com.example.user.poverty2_1.fragment.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.example.user.poverty2_1.BackendTest;
import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.eventmodel.ArticleDeleteEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The article screen as a DyFragment row opens it (id = body, title, mt = type,mid,post,collection,category,poster). */
@RunWith(RobolectricTestRunner.class)
public class ArticleDetailActivityTest extends BackendTest {

    private ArticleDetailActivity activity;
    private ListView menu;

    /**
     * Opens the menu at once, so the tests can read labels and click rows straight away.
     */
    private void open(String mt) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class);
        intent.putExtra("id", "<p>张家村位于东风镇北部。</p>");
        intent.putExtra("title", "张家村基本情况");
        intent.putExtra("mt", mt);
        activity = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        openMenu();
    }

    /**
     * Each click on image_opt builds a new popup, so the latest one is the menu that matches the
     * current state.
     */
    private void openMenu() {
        activity.findViewById(R.id.image_opt).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu = (ListView) popup.getContentView().findViewById(R.id.pop_city);
    }

    /**
     * Renders the row through the adapter and reads its name label, without the popup having to be
     * laid out.
     */
    private String label(int row) {
        View v = menu.getAdapter().getView(row, null, menu);
        return text(v, R.id.tv_name);
    }

    /**
     * Clears events such as the sticky ArticleDeleteEvent that deleting posts.
     */
    @After
    public void clearEvents() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void theBodyIsReadIntoTheTextView() throws Exception {
        logIn("371602001001");
        // The fourth field, -1, marks the post 201 as not collected.
        open("12,104,201,-1,12,103");
        // Trimmed, so whitespace around the rendered paragraph doesn't matter.
        waitFor(() -> text(activity, R.id.text_content).trim().equals("张家村位于东风镇北部。"));
    }

    @Test
    public void collectingTogglesTheCollectionAndTheMenuLabelFollows() throws Exception {
        logIn("371602001001");
        open("12,104,201,1,12,103"); // collected already (mine.json collection 1)
        assertEquals("取消收藏", label(0));
        // Row 0 is the collect toggle; no view is needed for the click.
        menu.performItemClick(null, 0, 0);
        waitForToast("取消收藏成功");
        openMenu();
        assertEquals("收藏", label(0));
        // The server's data is read under its own lock, since requests change it from other
        // threads.
        synchronized (server.data()) {
            assertNull(server.data().find("collections", "collection_id", "1"));
        }
        menu.performItemClick(null, 0, 0);
        waitForToast("收藏成功");
        openMenu();
        assertEquals("取消收藏", label(0));
        synchronized (server.data()) {
            // Collecting again creates a new collection record, with id 7 here, pointing at post
            // 201.
            assertEquals("201", server.data().find("collections", "collection_id", "7").get("post_id").getAsString());
        }
    }

    @Test
    public void deletingOwnArticleAfterConfirmRemovesItAndTellsTheList() throws Exception {
        logIn("371602001000");
        open("12,103,201,-1,12,103");
        // Row 3 is delete, and it asks for confirmation before doing anything.
        menu.performItemClick(null, 3, 3);
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(activity::isFinishing);
        // The sticky event lets the list drop the row after this activity has finished.
        assertNotNull(EventBus.getDefault().getStickyEvent(ArticleDeleteEvent.class));
        synchronized (server.data()) {
            assertNull(server.data().find("articles", "post_id", "201"));
        }
    }
}
