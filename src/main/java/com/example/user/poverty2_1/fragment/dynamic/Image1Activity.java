/*
 * Shows a comma-separated list of image addresses as full-screen pages the user swipes through,
 * starting at a chosen index, with a "position/total" label. Tapping any picture closes the
 * screen. onCreate parses and clamps the extras, then builds a pager adapter whose pages are plain
 * ImageViews filled by Picasso. The page-change listener keeps the label in step with the current
 * page.
 */
package com.example.user.poverty2_1.fragment.dynamic;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.user.poverty2_1.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 看图：extra images 是逗号连接的图片地址（末尾可带逗号），从 currentItem（下标字符串）那张开始，左右滑动翻页，点图关闭。
 */
public class Image1Activity extends Activity {
    ViewPager viewPager;
    TextView tvIndex;
    /**
     * Image addresses in display order, filled once in onCreate; both the adapter's count and the
     * label's total read it.
     */
    List<String> images = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image1);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        tvIndex = (TextView) findViewById(R.id.text_index);
        String all = getIntent().getStringExtra("images");
        if (all != null) {
            // Each piece is trimmed and blank pieces are dropped, so "a.jpg, b.jpg," gives two
            // images, not three.
            for (String url : all.split(",")) {
                if (url.trim().length() > 0) {
                    images.add(url.trim());
                }
            }
        }
        int current = 0;
        // A missing or non-numeric currentItem makes parseInt throw, and the screen then opens at
        // the first image.
        try {
            current = Integer.parseInt(getIntent().getStringExtra("currentItem"));
        } catch (Exception e) {
            current = 0;
        }
        // Clamps the index into 0..size-1: with 3 images "5" becomes 2, and with no images min
        // gives -1, which max lifts back to 0.
        current = Math.max(0, Math.min(current, images.size() - 1));
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so comparing
                // identity is enough to match a view to its page.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(Image1Activity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Picasso.with(Image1Activity.this).load(images.get(position))
                        .placeholder(R.drawable.grid_image_placeholder)
                        .error(R.drawable.grid_image_placeholder).into(image);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
                container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // showIndex is also called directly, because no selection change is reported when the
        // pager is already on current, as with index 0.
        viewPager.setCurrentItem(current, false);
        showIndex(current);
    }

    void showIndex(int position) {
        // Positions count from 0, so page 0 of 4 reads "1/4"; an empty list shows no label at all.
        tvIndex.setText(images.isEmpty() ? "" : (position + 1) + "/" + images.size());
    }
}
