/*
 * Wraps an HTML body fragment into a full page whose viewport is fixed to the device width with
 * zoom disabled, plus inline CSS for layout, colours, paragraph indents and image widths.
 */
package com.example.user.poverty2_1.utils;

public class WebViewUtils {

    /***
     * 对图文内容进行定制
     */
    public static String getHtmlDataNew(String bodyHTML) {
        // The later img{width:100%} rule has the same specificity as img{width:86%}, so it wins
        // and images take the full width.
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> "
                + "<style>*{padding:0;margin-left:auto;margin-right:auto;}"
                + "img{width:86%;}"
                + "p img{ display:block; width:100%; margin:10px 0 ;height:auto !important;} "
                + "body{background:#f0f0f0; letter-spacing: 0.5px;padding-top: 10px;font-size: 16px;text-indent: 28px;color: #333;padding-bottom: 20px;"
                + "line-height: 200%;}"
                + "p{text-indent: 2em;text-align: left;word-break:break-all;text-align: justify;}"
                + "img {width:100%}"
                + "</style></head><body>";
        String end = "</body></html>";
        // bodyHTML is inserted unescaped, and a null body becomes the text "null".
        String html = head + bodyHTML + end;
        return html;
    }

}
