// Stand-in for the Tencent map SDK's ItemizedOverlay: the base the app's dead MyItemOverlay extends; it is never added to a map.
package com.tencent.tencentmap.mapsdk.map;

import android.content.Context;
import android.graphics.drawable.Drawable;

public abstract class ItemizedOverlay<Item extends OverlayItem> {
    public ItemizedOverlay(Drawable defaultMarker) {
    }

    public ItemizedOverlay(Context context) {
    }

    protected abstract Item createItem(int i);

    public abstract int size();
}
