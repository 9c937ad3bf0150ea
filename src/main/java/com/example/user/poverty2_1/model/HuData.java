package com.example.user.poverty2_1.model;

import java.io.Serializable;
import java.util.List;

/**
 * The households of one village, the FupinQueryVerTwo/getVillageInfo reply:
 * {"code":200,"info":[HuDetailInfo]}.
 */
public class HuData implements Serializable {
    public int code;
    public List<HuDetailInfo> info;
}
