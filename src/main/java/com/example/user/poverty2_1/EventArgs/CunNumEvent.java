/*
 * Holds one XianQuData value in a public field set by the constructor.
 */
package com.example.user.poverty2_1.EventArgs;

import com.example.user.poverty2_1.model.XianQuData;

public class CunNumEvent {
    public XianQuData xianQuData;
    public CunNumEvent(XianQuData xianQuData){
        this.xianQuData=xianQuData;
    }
}
