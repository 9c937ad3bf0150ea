// Stand-in for PermissionProxy of the MPermissions library (com.zhy.m.permission).
package com.zhy.m.permission;

/** Implemented by the class named {@code <Activity>$$PermissionProxy}; it routes a request code to the activity. */
public interface PermissionProxy<T> {

    void grant(T source, int requestCode);

    void denied(T source, int requestCode);

    void rationale(T source, int requestCode);

    boolean needShowRationale(int requestCode);
}
