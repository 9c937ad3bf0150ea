/*
 * Static wrapper over one xUtils DbUtils for the database file, created lazily from
 * MLApplication's context. Every operation fetches it through getDbUtils. A missing context or a
 * DbException becomes a null result or a no-op, so callers do not see DbException.
 */
package cn.ml.base.utils;

import android.content.Context;

import cn.ml.base.MLApplication;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

/**
 * 本地数据库工具类（xUtils DbUtils，库文件 ml_base.db，用 MLApplication 保存的应用上下文）。
 * 出错时记日志，查询返回 null。
 */
public class MLDBUtils {
    private static final String DB_NAME = "ml_base.db";
    private static DbUtils sDbUtils;
    private static Context sDbContext;

    /**
     * Synchronized so two threads cannot create DbUtils at once. It returns null before
     * Application.onCreate has set the context.
     */
    private static synchronized DbUtils getDbUtils() {
        Context context = MLApplication.getContext();
        if (context == null) {
            return null;
        }
        // A new application context (a new process, or a new test) gets its own DbUtils.
        if (sDbUtils == null || sDbContext != context) {
            sDbUtils = DbUtils.create(context, DB_NAME);
            sDbContext = context;
        }
        return sDbUtils;
    }

    /**
     * @return 该类的全部记录；没有记录（或出错）时返回 null，不返回空列表
     */
    public static List getAll(Class cls) {
        DbUtils db = getDbUtils();
        if (db == null) {
            return null;
        }
        try {
            List list = db.findAll(cls);
            // An empty result is turned into null, so callers need to test only for null.
            if (list == null || list.isEmpty()) {
                return null;
            }
            return list;
        } catch (DbException e) {
            MLLogUtil.d("MLDBUtils", e.getMessage());
            return null;
        }
    }

    /**
     * @return 符合条件的第一条记录，没有时返回 null
     */
    public static Object getFirst(Selector selector) {
        DbUtils db = getDbUtils();
        if (db == null) {
            return null;
        }
        try {
            return db.findFirst(selector);
        } catch (DbException e) {
            MLLogUtil.d("MLDBUtils", e.getMessage());
            return null;
        }
    }

    /**
     * 按主键保存：已有同主键的记录时更新，否则新增。
     */
    public static void saveOrUpdate(Object entity) {
        DbUtils db = getDbUtils();
        // A null entity is ignored rather than passed to DbUtils.
        if (db == null || entity == null) {
            return;
        }
        try {
            db.saveOrUpdate(entity);
        } catch (DbException e) {
            MLLogUtil.d("MLDBUtils", e.getMessage());
        }
    }
}
