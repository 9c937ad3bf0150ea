/*
 * Starts Image1Activity with the Intent the rows' picture grids build, then checks two things:
 * that the ViewPager opens on the given index, and that the counter shows a one-based position
 * over the picture count.
 */
package com.example.user.poverty2_1.fragment.dynamic;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.example.user.poverty2_1.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The picture viewer, started as the rows' picture grids start it: all urls with a trailing comma, the tapped index. */
@RunWith(RobolectricTestRunner.class)
public class Image1ActivityTest {

    @Test
    public void opensAtTheTappedPicture() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Image1Activity.class);
        intent.putExtra("images", "http://files.example/uploads/dynamics/house_1.png,"
                + "http://files.example/uploads/dynamics/house_2.png,http://files.example/uploads/dynamics/house_3.png,");
        // The index goes in as a String extra, not an int; "1" is the second url, which gives 2/3,
        // because the empty piece after the trailing comma does not become a fourth page.
        intent.putExtra("currentItem", "1");
        Image1Activity activity = Robolectric.buildActivity(Image1Activity.class, intent).setup().get();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals("2/3", ((TextView) activity.findViewById(R.id.text_index)).getText().toString());
    }
}
