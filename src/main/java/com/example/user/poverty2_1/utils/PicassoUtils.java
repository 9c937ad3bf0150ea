/*
 * Loads images into ImageViews through Picasso from a URL string, a drawable resource id or a
 * File. Each overload builds one request. It may carry a placeholder and error image given by the
 * caller, or, in the Defult variants, the ids held in static fields that the setters on the shared
 * instance fill in. It may also be sized to the view with centerCrop or centerInside. The setters
 * therefore must run before any Defult method is called.
 */
package com.example.user.poverty2_1.utils;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.File;

public class PicassoUtils {
    private String empty_url = "empty_url";
    // 默认显示的图片
    private static int placeHolderImage;
    // 错误图片
    private static int errorImage;

    /**
     * The holder class is initialized only when getInstance first touches it, so the single
     * instance is created lazily and once, under the JVM's class-initialization locking.
     */
    private static class singleHolder {
        private static PicassoUtils picassoUtilsMy = new PicassoUtils();
    }

    // 通过该方法得到
    public static PicassoUtils getInstance() {
        return singleHolder.picassoUtilsMy;
    }

    /**
     * 判断加载的图片Urls是否为空
     */
    private boolean isUrlsEmpty(String... urls) {
        boolean result = true;
        // Only the first element is examined: ("", "a") counts as empty, while ("a", null) does
        // not.
        if (urls == null || urls.length == 0 || urls[0] == null || urls[0].length() == 0) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * 判断链接是否为空，为空即返回 "empty_url"
     */
    private String checkAndHandleUrl(String... urls) {
        if (isUrlsEmpty(urls)) {
            // Because an empty first element is replaced by this marker, the method always returns
            // a non-null string.
            return "empty_url";
        } else {
            return urls[0];
        }
    }

    /**
     * 如果加载的图片路径是空的，则显示该图片
     */
    public void setEmpty_url(String emptyUrl) {
        empty_url = emptyUrl;
    }

    /**
     * 默认显示的图片
     */
    public void setPlaceHolderImage(int placeHolderImageParm) {
        // Stored in a static field, so the value is shared by every caller and read by each Defult
        // method; it stays 0 until set, and Picasso rejects 0 as a placeholder id.
        placeHolderImage = placeHolderImageParm;
    }

    /**
     * 错误图片
     */
    public void setErrorImage(int errorImageParm) {
        // Also static and 0 until set; Picasso throws IllegalArgumentException for an error id of
        // 0, so set this before any Defult call.
        errorImage = errorImageParm;
    }

    /**
     * 加载图片
     * context 上下文
     * resource 资源
     * imageview 图片控件
     */
    public static void loadImage(Context context, String url, ImageView im) {
        // Picasso.with returns Picasso's shared instance; a null url cancels any pending load into
        // the view and leaves it unchanged, while a blank string makes Picasso throw
        // IllegalArgumentException.
        Picasso.with(context).load(url).into(im);
    }

    /**
     * 加载图片
     * context 上下文
     * resource 资源
     * imageview 图片控件
     */
    public static void loadImage(Context context, int res, ImageView im) {
        // A res of 0 makes Picasso throw IllegalArgumentException before any loading starts.
        Picasso.with(context).load(res).into(im);
    }

    /**
     * 加载图片
     * context 上下文
     * resource 资源
     * imageview 图片控件
     */
    public static void loadImage(Context context, File file, ImageView im) {
        // A null file is treated like a null url: the request is dropped and the view keeps its
        // current image.
        Picasso.with(context).load(file).into(im);
    }

    /**
     * 加载图片
     * context 上下文
     * resource 资源
     * imageview 图片控件
     */
    public static void loadImage(Context context, String url, int placeHolder, int error, ImageView im) {
        // The placeholder shows until loading ends, and the error image replaces it on failure;
        // both ids must be non-zero or Picasso throws.
        Picasso.with(context).load(url).placeholder(placeHolder).error(error).into(im);
    }

    /**
     * 加载图片
     * context 上下文
     * resource 资源
     * imageview 图片控件
     */
    public static void loadImage(Context context, int res, int placeHolder, int error, ImageView im) {
        // Same as the url version, but the source is a drawable; res must also be non-zero.
        Picasso.with(context).load(res).placeholder(placeHolder).error(error).into(im);
    }

    /**
     * 加载图片
     * context 上下文
     * resource 资源
     * imageview 图片控件
     */
    public static void loadImage(Context context, File file, int placeHolder, int error, ImageView im) {
        // A null file shows the placeholder and starts no load.
        Picasso.with(context).load(file).placeholder(placeHolder).error(error).into(im);
    }

    /**
     * 加载图片
     * 默认图片，错误图片
     */
    public static void loadImageDefult(Context context, String url, ImageView im) {
        // The static ids are read at call time, so a later setter call affects every following
        // load; both must be non-zero by then.
        Picasso.with(context).load(url).placeholder(placeHolderImage).error(errorImage).into(im);
    }

    /**
     * 加载图片
     * 默认图片，错误图片
     */
    public static void loadImageDefult(Context context, int res, ImageView im) {
        // The resource and both stored ids must be non-zero.
        Picasso.with(context).load(res).placeholder(placeHolderImage).error(errorImage).into(im);
    }

    /**
     * 加载图片
     * 默认图片，错误图片
     */
    public static void loadImageDefult(Context context, File file, ImageView im) {
        // A null file leaves only the stored placeholder in the view.
        Picasso.with(context).load(file).placeholder(placeHolderImage).error(errorImage).into(im);
    }


    /**
     * 加载网络图片百分百
     * 和ImageView的大小一致
     * 裁剪处理
     */
    public static void loadCenterCrop(Context context, String url, ImageView im) {
        // fit() waits until the view has been measured and then resizes to its exact bounds, which
        // centerCrop needs; the image fills the view and the overflow is cropped.
        Picasso.with(context).load(url).centerCrop().fit().into(im);
    }

    /**
     * 加载本地图片百分百
     * 和ImageView的大小一致
     * 裁剪处理
     */
    public static void loadCenterCrop(Context context, int res, ImageView im) {
        // Same sizing as the url version; res must be non-zero.
        Picasso.with(context).load(res).centerCrop().fit().into(im);
    }

    /**
     * 和ImageView的大小一致
     * 裁剪处理
     */
    public static void loadCenterCrop(Context context, File file, ImageView im) {
        // Same sizing; a null file means no load and no change to the view.
        Picasso.with(context).load(file).centerCrop().fit().into(im);
    }

    /**
     * 加载网络图片百分百
     * 和ImageView的大小一致
     * 裁剪处理
     */
    public static void loadCenterCrop(Context context, String url, int placeHolder, int error, ImageView im) {
        // The placeholder and error images are not cropped; the crop applies only to the loaded
        // image.
        Picasso.with(context).load(url).placeholder(placeHolder).error(error).centerCrop().fit().into(im);
    }

    /**
     * 加载本地图片百分百
     * 和ImageView的大小一致
     * 裁剪处理
     */
    public static void loadCenterCrop(Context context, int res, int placeHolder, int error, ImageView im) {
        // The crop works as in the url version; all three resource ids must be non-zero.
        Picasso.with(context).load(res).placeholder(placeHolder).error(error).centerCrop().fit().into(im);
    }

    /**
     * 加载本地图片百分百
     * 和ImageView的大小一致
     * 裁剪处理
     */
    public static void loadCenterCrop(Context context, File file, int placeHolder, int error, ImageView im) {
        // With a null file only the placeholder is shown.
        Picasso.with(context).load(file).placeholder(placeHolder).error(error).centerCrop().fit().into(im);
    }

    /**
     * 百分百加载图片
     * 带默认图片
     */
    public static void loadCenterCropDefult(Context context, String url, ImageView im) {
        // Combines the stored static ids with cropped fitting; both setters must have run first.
        Picasso.with(context).load(url).placeholder(placeHolderImage).error(errorImage).centerCrop().fit().into(im);
    }

    /**
     * 百分百加载图片
     * 带默认图片
     */
    public static void loadCenterCropDefult(Context context, int res, ImageView im) {
        // Needs the stored ids and res all non-zero.
        Picasso.with(context).load(res).placeholder(placeHolderImage).error(errorImage).centerCrop().fit().into(im);
    }

    /**
     * 百分百加载图片
     * 带默认图片
     */
    public static void loadCenterCropDefult(Context context, File file, ImageView im) {
        // With a null file only the stored placeholder is shown.
        Picasso.with(context).load(file).placeholder(placeHolderImage).error(errorImage).centerCrop().fit().into(im);
    }

    /**
     * 百分百加载图片
     */
    public static void loadCenterInside(Context context, String url, ImageView im) {
        // centerInside scales the whole image down to fit within the measured view, so nothing is
        // cropped but empty bands may remain.
        Picasso.with(context).load(url).centerInside().fit().into(im);
    }


    /**
     * 百分百加载图片
     */
    public static void loadCenterInside(Context context, int res, ImageView im) {
        // Same fitting; res must be non-zero.
        Picasso.with(context).load(res).centerInside().fit().into(im);
    }

    /**
     * 百分百加载图片
     */
    public static void loadCenterInside(Context context, File file, ImageView im) {
        // Same fitting; a null file leaves the view unchanged.
        Picasso.with(context).load(file).centerInside().fit().into(im);
    }

    /**
     * 百分百加载图片
     * 带默认图片
     */
    public static void loadCenterInside(Context context, String url, int placeHolder, int error, ImageView im) {
        // Caller-given placeholder and error images with whole-image fitting; both ids must be
        // non-zero.
        Picasso.with(context).load(url).placeholder(placeHolder).error(error).centerInside().fit().into(im);
    }


    /**
     * 百分百加载图片
     * 带默认图片
     */
    public static void loadCenterInside(Context context, int res, int placeHolder, int error, ImageView im) {
        // Resource variant; res, placeHolder and error must all be non-zero.
        Picasso.with(context).load(res).placeholder(placeHolder).error(error).centerInside().fit().into(im);
    }

    /**
     * 百分百加载图片
     * 带默认图片
     */
    public static void loadCenterInside(Context context, File file, int placeHolder, int error, ImageView im) {
        // File variant; a null file shows only the placeholder.
        Picasso.with(context).load(file).placeholder(placeHolder).error(error).centerInside().fit().into(im);
    }

    /**
     * 百分百加载图片
     * 带默认图片
     */
    public static void loadCenterInsideDefult(Context context, String url, ImageView im) {
        // Uses the static ids set earlier through the shared instance, read when this is called.
        Picasso.with(context).load(url).placeholder(placeHolderImage).error(errorImage).centerInside().fit().into(im);
    }

    /**
     * 百分百加载图片
     * 带默认图片
     */
    public static void loadCenterInsideDefult(Context context, int res, ImageView im) {
        // The resource and both stored ids must be non-zero.
        Picasso.with(context).load(res).placeholder(placeHolderImage).error(errorImage).centerInside().fit().into(im);
    }

    /**
     * 百分百加载图片
     * 带默认图片
     */
    public static void loadCenterInsideDefult(Context context, File file, ImageView im) {
        // A null file shows the stored placeholder and starts no load.
        Picasso.with(context).load(file).placeholder(placeHolderImage).error(errorImage).centerInside().fit().into(im);
    }


}
