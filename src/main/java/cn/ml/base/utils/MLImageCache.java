/*
 * Keeps decoded bitmaps in memory keyed by URL and tracks which were added since the last save.
 * saveDataToDb writes those as PNG files under the app cache directory, in a subfolder named by
 * tag. The file name is the MD5 of the URL, so the disk lookup in the three-argument get and the
 * writer agree on it. Every public method synchronizes on the instance, which guards the LRU map
 * and the unsaved set together.
 */
package cn.ml.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

/**
 * 图片缓存：内存中按地址保存 Bitmap，saveDataToDb 把还没保存过的写到本地缓存目录（cacheDir/tag），
 * 之后 get(context, tag, url) 在内存没有时从那里读回。
 */
public class MLImageCache {
    private final LruCache<String, Bitmap> memory;
    private final Set<String> unsaved = new HashSet<String>();

    public MLImageCache() {
        // The budget is one eighth of the maximum heap, in kilobytes; for example, a 256 MB heap
        // gives 32768 KB, and sizeOf below reports in the same unit.
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        memory = new LruCache<String, Bitmap>(maxKb) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Reported in KB to match maxKb, so a bitmap under 1 KB counts as 0.
                return value.getByteCount() / 1024;
            }
        };
    }

    public synchronized void put(String url, Bitmap bitmap) {
        if (url == null || bitmap == null) {
            return;
        }
        memory.put(url, bitmap);
        // Marks the URL for the next saveDataToDb; a bitmap read back from disk is not marked, so
        // it is not rewritten.
        unsaved.add(url);
    }

    public synchronized Bitmap get(String url) {
        return url == null ? null : memory.get(url);
    }

    public synchronized Bitmap get(Context context, String tag, String url) {
        Bitmap bitmap = get(url);
        if (bitmap == null && url != null && context != null) {
            File file = new File(new File(context.getCacheDir(), tag), MLStrUtil.MD5(url) + ".png");
            if (file.exists()) {
                bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                if (bitmap != null) {
                    // Put straight into memory, not through put, so a file already on disk is not
                    // queued to be saved again.
                    memory.put(url, bitmap);
                }
            }
        }
        return bitmap;
    }

    /**
     * 把新加入且仍在内存中的图片写到 cacheDir/tag 下；没有新图片时什么都不做。
     */
    public synchronized void saveDataToDb(Context context, String tag) {
        if (unsaved.isEmpty() || context == null) {
            return;
        }
        File dir = new File(context.getCacheDir(), tag);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        for (String url : unsaved) {
            // An entry evicted by the LRU since put is skipped and, after the clear below, is
            // never written.
            Bitmap bitmap = memory.get(url);
            if (bitmap == null) {
                continue;
            }
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(new File(dir, MLStrUtil.MD5(url) + ".png"));
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                MLLogUtil.d("MLImageCache", e.getMessage());
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        // the file is left as written
                    }
                }
            }
        }
        // Cleared after the loop, including URLs whose write failed or whose bitmap was evicted,
        // so each is attempted at most once.
        unsaved.clear();
    }
}
