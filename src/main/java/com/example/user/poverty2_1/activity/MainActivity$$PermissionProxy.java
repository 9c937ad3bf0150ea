/*
 * Routes MPermission callbacks to MainActivity: a grant or denial for request code 2 calls
 * requestSdcardSuccess or requestSdcardFailed, any other code is ignored, and no rationale is ever
 * requested.
 */
package com.example.user.poverty2_1.activity;

import com.zhy.m.permission.PermissionProxy;

/**
 * Generated code from MPermission. Do not modify!
 */
public class MainActivity$$PermissionProxy implements PermissionProxy<MainActivity> {

  @Override
  public void denied(final MainActivity activity, int i) {
    if (i == 2) {
      activity.requestSdcardFailed();
    }
  }

  @Override
  public void grant(final MainActivity activity, int i) {
    if (i == 2) {
      activity.requestSdcardSuccess();
    }
  }

  @Override
  public void rationale(final MainActivity activity, int i) {

  }

  @Override
  public boolean needShowRationale(int i) {
    return false;
  }
}
