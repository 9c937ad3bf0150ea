/*
 * Fixes BaseDataProject's parameters: info is a list of ordered string maps, feed a list of
 * ProjectProgressFeed and earnings a list of ProjectProgressEarning.
 */
package com.example.user.poverty2_1.model;

import java.util.LinkedHashMap;
import java.util.List;

public class ProjectInfoData  extends BaseDataProject<List<LinkedHashMap<String ,String>>,List<ProjectProgressFeed>,List<ProjectProgressEarning>> {

}
