// Stand-in for xUtils 2 (com.lidroid.xutils), written from this app's callers.
package com.lidroid.xutils.db.sqlite;

/** Which rows of an entity's table DbUtils.findAll / findFirst read. */
public class Selector {

    private final Class<?> entityType;
    private WhereBuilder whereBuilder;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Selector where(WhereBuilder whereBuilder) {
        this.whereBuilder = whereBuilder;
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    /** The condition, or null for all rows. */
    public WhereBuilder getWhereBuilder() {
        return whereBuilder;
    }
}
