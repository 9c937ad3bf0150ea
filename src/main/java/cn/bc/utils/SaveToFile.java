/*
 * Loads a local image into a Bitmap after checking that the path points at a regular file.
 */
package cn.bc.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * 本地图片文件工具类。
 */
public class SaveToFile {

    /**
     * @return 该路径的图片；文件不存在或不是图片时返回 null
     */
    public static Bitmap getDiskBitmap(String path) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        // decodeFile returns null for content it cannot decode as an image.
        return BitmapFactory.decodeFile(path);
    }
}
