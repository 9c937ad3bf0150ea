/*
 * Keeps one process-wide list of server cookies. add merges new cookies into it and replaces any
 * stored cookie with the same name, domain and path. setCookie drops expired cookies and joins the
 * rest into a single Cookie header. Both methods lock on the class, so request threads can call
 * them concurrently.
 */
package cn.bc.http;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.cookie.Cookie;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * 保存服务端设置的 cookie，并在之后的请求中带上（加密请求 postString 用）。
 */
public class CookieManage {
    /**
     * Every caller shares this list, and it is only touched inside the synchronized methods. It is
     * a plain ArrayList, so the header lists cookies in the order they were stored.
     */
    private static final List<Cookie> sCookies = new ArrayList<Cookie>();

    /**
     * 加入服务端返回的 cookie；同名（同域、同路径）的旧 cookie 被替换。
     */
    public static synchronized void add(List<Cookie> cookies) {
        if (cookies == null) {
            return;
        }
        for (Cookie cookie : cookies) {
            Iterator<Cookie> it = sCookies.iterator();
            while (it.hasNext()) {
                Cookie old = it.next();
                // Every stored match is removed, not just the first. A later cookie in the same
                // batch with the same key also replaces an earlier one, because the earlier one is
                // already in sCookies by then.
                if (same(old.getName(), cookie.getName()) && same(old.getDomain(), cookie.getDomain())
                        && same(old.getPath(), cookie.getPath())) {
                    it.remove();
                }
            }
            sCookies.add(cookie);
        }
    }

    /**
     * 把保存的、未过期的 cookie 作为 Cookie 请求头加到请求上。
     */
    public static synchronized void setCookie(HttpPost post) {
        Date now = new Date();
        StringBuilder header = new StringBuilder();
        Iterator<Cookie> it = sCookies.iterator();
        while (it.hasNext()) {
            Cookie cookie = it.next();
            // Expired cookies are pruned here rather than in add, so the list can hold stale
            // entries until the next request builds a header.
            if (cookie.isExpired(now)) {
                it.remove();
                continue;
            }
            // Two live cookies a=1 and b=2 give the header "a=1; b=2".
            if (header.length() > 0) {
                header.append("; ");
            }
            header.append(cookie.getName()).append('=').append(cookie.getValue());
        }
        if (header.length() > 0) {
            post.addHeader("Cookie", header.toString());
        }
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
