/*
 * Plain database row whose public fields xUtils maps to columns.
 */
package cn.ml.base.http;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;

/**
 * 请求结果的磁盘缓存（xUtils 数据库的一行）。
 * key 是请求参数的 MD5，也是主键，所以 saveOrUpdate 会覆盖同一请求的旧结果。
 * expiry 是以秒计的绝对过期时间，0 表示永不过期。
 */
public class MLHttpCacheEntity {

    @Id
    @Column
    public String key;

    @Column
    public String value;

    @Column
    public long expiry;

    /**
     * The no-argument constructor lets the database layer create an instance before filling its
     * fields from a row.
     */
    public MLHttpCacheEntity() {
    }

    public MLHttpCacheEntity(String key, String value, long expiry) {
        this.key = key;
        this.value = value;
        this.expiry = expiry;
    }
}
