/*
 * Ties face data, household info and four lists together at the root of the detail model. Every
 * part is created up front, so a field that is never assigned yields an empty object or list, not
 * null.
 */
package com.example.user.poverty2_1.hu.population.hupopulationdetailmodel;

import java.util.ArrayList;
import java.util.List;

public class HuDetail {
    public FaceInfo 头像信息 = new FaceInfo();
    public HuInfo 贫困户信息 = new HuInfo();
    public List<FamilyMember> 家庭成员 = new ArrayList<>();
    public List<HelpHeader> 帮扶责任人 = new ArrayList<>();
    public List<HelpUnit> 帮扶单位 = new ArrayList<>();
    public List<String> 相册视频 = new ArrayList<>();
}
