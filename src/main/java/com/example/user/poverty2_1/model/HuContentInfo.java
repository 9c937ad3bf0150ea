/*
 * Groups six fields named in Chinese: one string map, three lists of string maps, a list of
 * strings and a HuPoorInfo.
 */
package com.example.user.poverty2_1.model;

import java.util.HashMap;
import java.util.List;

public class HuContentInfo {

    public HashMap<String ,String> 头像信息;
    public List<HashMap<String ,String>> 帮扶责任人;
    public List<HashMap<String ,String>> 帮扶单位;
    public List<String> 相册视频;
    public List<HashMap<String ,String>> 家庭成员;
    public HuPoorInfo 贫困户信息;



}
