/*
 * Process-wide singleton that holds a text size level, from 0 (largest) to 3 (smallest), and maps
 * it to three font sizes for titles, content and extra text, each tier 2 smaller than the one
 * above.
 */
package com.example.user.poverty2_1.utils;

import android.content.Context;

public class TextSizeUtils {

    /**
     * 0： 特大字体
     * 1： 大号字体
     * 2： 中号字体
     * 3： 小号字体
     */
    private static int size;
    private static TextSizeUtils textSizeUtils;
    /**
     * Sets the level to 2, the medium level; this runs only once, when the singleton is created.
     */
    private TextSizeUtils(Context context){
        size = 2;
    }

    /**
     * Double-checked creation; later calls ignore the context and return the same instance.
     */
    public static TextSizeUtils getIntence(Context context){
        if (textSizeUtils == null){
            synchronized (TextSizeUtils.class){
                if (textSizeUtils == null)
                    textSizeUtils = new TextSizeUtils(context);
            }
        }
        return textSizeUtils;
    }


    public void setSize(int textSize){
        // size is static, so the new level applies to every caller; values outside 0–3 fall to the
        // defaults, which match level 2.
        this.size = textSize;
    }

    public float getTitleSize(){
        // Example: level 1 gives title 18, content 16 and extra 14.
        switch (size){
            case 0:
                return 20.0f;
            case 1:
                return 18.0f;
            case 2:
                return 16.0f;
            case 3:
                return 14.0f;
            default:
                return 16.0f;
        }
    }

    public float getContentSize(){
        switch (size){
            case 0:
                return 18.0f;
            case 1:
                return 16.0f;
            case 2:
                return 14.0f;
            case 3:
                return 12.0f;
            default:
                return 14.0f;
        }
    }

    public float getExtraSize(){
        switch (size){
            case 0:
                return 16.0f;
            case 1:
                return 14.0f;
            case 2:
                return 12.0f;
            case 3:
                return 10.0f;
            default:
                return 12.0f;
        }
    }
}
