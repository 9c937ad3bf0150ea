/*
 * Gathers the server endpoints the app calls, plus a few shared settings. Most URLs append a query
 * of app, mod and act parameters to API_DEFAULT_HOST, so they share one host; some carry a full
 * address of their own or start from API_DEFAULT_HOST_Test instead. Static final fields built only
 * from literals and other such constants are compile-time constants, so classes using them embed
 * the finished string and must be recompiled when a host changes. Non-final fields can be
 * reassigned at run time, and every reader sees the single shared value.
 */
package com.example.user.poverty2_1;

public class HttpConst {
    /**
     * Base for most endpoints; it ends in a slash, so most appended paths start directly with the
     * script name.
     */
    public static final String API_DEFAULT_HOST = "http://203.0.113.1:801/";
    /**
     * Second base host; only some of the unsuffixed wtsy_ endpoints below are built on it.
     */
    public static final String API_DEFAULT_HOST_Test = "http://203.0.113.2:825/";
    /**
     * Absolute addresses that do not depend on any base host, so changing API_DEFAULT_HOST leaves
     * these download and update file addresses untouched.
     */
    public static final String UPDATE = "http://www.app.example/data/upload/version/Bzfp.apk";
    public static final String NEW_VERSION_DOWNLOAD_URL = "http://files.example/downloads/Bzfp/Bzfp.apk";
    public static final String NEW_VERSION_DOWNLOAD_URL_LEADER = "http://files.example/downloads/Bzfp/Bzfp_Leader.apk";
    public static final String UPDATE_URL_NORMAL = "http://files.example/downloads/Bzfp/update_file.txt";
    public static final String UPDATE_URL_LEADER = "http://files.example/downloads/Bzfp/update_file_leader.txt";

    /**
     * Has the same text as API_DEFAULT_HOST but is a separate constant, so editing one does not
     * change the other; no endpoint in this class is built from it.
     */
    public static final String WTSY_API_DEFAULT_HOST = "http://203.0.113.1:801/";



    /**
     * Starts at 1 and, being a non-final static, can be reassigned by any code; all readers in the
     * process share the one value.
     */
    public static int userType = 1;

    /**
     * Absolute address of an installer file, independent of both base hosts.
     */
    public static final String WPS_DOWNLOAD_URL =
            "http://www.app.example/data/upload/version/WPS.apk";

    /**
     * Compile-time constant true, so a condition on it is fixed when the calling class is
     * compiled, and changing it means recompiling those classes.
     */
    public static final boolean fd = true;

    /**
     * Not final, so it is not inlined into callers; it is evaluated once during class
     * initialization, and code can replace the whole URL at run time.
     */
    public static String CUN_NUM = API_DEFAULT_HOST + "api.php?app=api&mod=FupinVerTwo&act=getClassArea";

    /** 2.县区 */
    public static final String county_get = API_DEFAULT_HOST + "api.php?app=api&mod=AreaVerTwo&act=getAreas";

    /** 3.乡镇街道 */
    public static final String street_get = API_DEFAULT_HOST + "api.php?app=api&mod=AreaVerTwo&act=getTowns";

    /** 4.村 */
    public static final String cun_get = API_DEFAULT_HOST + "api.php?app=api&mod=AreaVerTwo&act=getAllVillages";


    /**5. 贫困户、贫困人口文章 */
    public static final String article_get_Leader = API_DEFAULT_HOST + "api.php?app=api&mod=PostVerTwo&act=leadershipAttention";
    /**
     * Same string as HELP_PEOPLE_COUNTY_ARTICLE below, so both reach the same action.
     */
    public static final String article_get = API_DEFAULT_HOST + "api.php?app=api&mod=PostVerTwo&act=getPost_two";

    /**
     * Posting goes through the same PostVerTwo mod as fetching, and only the act parameter selects
     * the upload.
     */
    public static final String article_upload = API_DEFAULT_HOST + "api.php?app=api&mod=PostVerTwo&act=doPost";
    /**
     * The three archive queries share mod PostVerTwo and differ only in act.
     */
    public static final String article_get_DangAn = API_DEFAULT_HOST + "api.php?app=api&mod=PostVerTwo&act=getArchives";
    public static final String article_get_DangAnCun = API_DEFAULT_HOST + "api.php?app=api&mod=PostVerTwo&act=getFuPinArchivesCun";
    public static final String article_get_DangAnXiangmu = API_DEFAULT_HOST + "api.php?app=api&mod=PostVerTwo&act=getProject";

    /**包扶责任人 */
    public static final String HELP_PEOPLE_LIST = API_DEFAULT_HOST  + "api.php?app=api&mod=PostVerTwo&act=getMyHelps";
    /**删除 包扶责任人 里的帮扶记录 */
    public static final String HELP_RECORD_DEL = API_DEFAULT_HOST  + "api.php?app=api&mod=DetailsVerTwo&act=delHelps";
    /**包扶责任人 新增发布动态 */
    public static final String HELP_RECORD_PUBLISH = API_DEFAULT_HOST  + "api.php?app=api&mod=DynamicVerTwo&act=addFeed";
    /**包扶责任人 县区扶贫动态 */
    public static final String		HELP_PEOPLE_COUNTY_DYNAMIC 	= API_DEFAULT_HOST + "api.php?app=api&mod=DynamicVerTwo&act=getFeedOthers2";
    /**包扶责任人 县区扶贫文章 */
    public static final String		HELP_PEOPLE_COUNTY_ARTICLE 	= API_DEFAULT_HOST + "api.php?app=api&mod=PostVerTwo&act=getPost_two";
    /**包扶责任人 新增 提交动态列表数据 */
    public static final String		   TO_COMMIT_HELP_REQUIRE 	= API_DEFAULT_HOST + "api.php?app=api&mod=PostVerTwo&act=postRequires";
    /**包扶责任人 获取当前帮扶户 帮扶需求及帮扶措施 列表数据*/
    public static final String		   GET_DIFFCULT_DEMAND_LIST 	= API_DEFAULT_HOST + "api.php?app=api&mod=DetailsVerTwo&act=getReqs";
    /** 包扶责任人 获取当前帮扶户 帮扶需求及帮扶措施 列表的删除接口*/
    public static final String		   DELETE_HELP_REQURE_URL 	= API_DEFAULT_HOST + "api.php?app=api&mod=DetailsVerTwo&act=delReq";
    /** 变动信息 反馈 */
    public static final String		   info_change_feedback_url 	= API_DEFAULT_HOST + "api.php?app=api&mod=PostVerTwo&act=postInfos";
    /**获取某户当前需求详情和帮扶措施列表详情 */
    public static final String		   GET_DIFFCULT_DEMAND_DETIAL_AND_HELP_MEASURES 	= API_DEFAULT_HOST + "api.php?app=api&mod=DetailsVerTwo&act=getCuoShis";
    /**获取某户当前需求信息是否解决*/
    public static final String		   DIFFCULT_DEMAND_SETTING_SOVLDED 	= API_DEFAULT_HOST + "api.php?app=api&mod=DetailsVerTwo&act=isJiejue";

    /**包扶责任人 村户列表数据 */
    public static final String		INFO_CUN_LIST_URL 	= API_DEFAULT_HOST + "api.php?app=api&mod=Fupin&act=getCunHus";
    /**包扶责任人 村户列表数据 中的变动信息*/
    public static final String		info_change_list_url 	= API_DEFAULT_HOST + "api.php?app=api&mod=DetailsVerTwo&act=getInfos";
    /**包扶责任人 村户列表数据 中的删除变动信息*/
    public static final String		info_change_delete_item_url 	= API_DEFAULT_HOST + "api.php?app=api&mod=DetailsVerTwo&act=delInfo";

    /**
     * 搜索乡镇
     */
    public static String INFO_PLACE_XIANGZHEN = "http://203.0.113.1:824/api.php?app=api&mod=Area&act=getTowns";

    /**
     * 搜索村
     */
    public static String INFO_PLACE_CUN = "http://203.0.113.1:824/api.php?app=api&mod=Area&act=getVillagesEx";

    /**
     * Like the two area searches above, this is a full address on its own port rather than derived
     * from API_DEFAULT_HOST, and it is reassignable at run time, so a host change must be made
     * here separately.
     */
    public static String INFO_PLACE_XIANQU = "http://203.0.113.1:824/api.php?app=api&mod=Area&act=getAreas";

    /**
     * Differs from the _Leader variant below only by the trailing s in act; both fields are
     * reassignable.
     */
    public static String INFO_LEFT_MENU = API_DEFAULT_HOST + "api.php?app=api&mod=StatisticsVerTwo&act=floatSidePulls";

    public static String INFO_LEFT_MENU_Leader = API_DEFAULT_HOST + "api.php?app=api&mod=StatisticsVerTwo&act=floatSidePull";

    /**
     * Reassignable, and it targets the same mod and act as getVillageInfo further down.
     */
    public static String INFO_HU = API_DEFAULT_HOST + "/api.php?app=api&mod=FupinQueryVerTwo&act=getVillageInfo";

    /**
     * Written out in full instead of derived from API_DEFAULT_HOST, so it stays fixed if the base
     * host changes; huDetails and getInfoFamily name the same action.
     */
    public static String INFO_HU_DETAIL ="http://203.0.113.1:801/api.php?app=api&mod=DetailsVerTwo&act=huDetails";
    /**
     * 6.删除我的关注里的数据
     */
    public static final String mycollect_deal = API_DEFAULT_HOST + "api.php?app=api&mod=MineVerTwo&act=delMyCollection";


    /**
     * 文章上报优化提取----贫困户对象
     */
    public static final String getPoorObject = API_DEFAULT_HOST + "api.php?app=api&mod=PostVerTwo&act=searchPoorObject";

    /**
     * 7.搜索我的关注的结果
     */
    public static final String mycollect_search = API_DEFAULT_HOST + "api.php?app=api&mod=MineVerTwo&act=searchMyCollection";

    /**
     * 8.查询我的所有关注
     */
    public static final String mycollect_get_all = API_DEFAULT_HOST + "api.php?app=api&mod=MineVerTwo&act=myCollection";


    /**
     * 里程碑1:获取用户统计数据页数据
     */
    public static final String getStatistics = API_DEFAULT_HOST + "api.php?app=api&mod=StatisticsVerTwo&act=option";
    /***
     * 里程碑2:获取用户统计数据页--对象提取
     */
    public static final String getObjectsHu = API_DEFAULT_HOST + "api.php?app=api&mod=PostVerTwo&act=getPoorHouseholds";
    /**
     * The Hu and Ren lookups, like the standard and village lookups after them, come from the
     * PostVerTwo mod and differ only in act.
     */
    public static final String getObjectsRen = API_DEFAULT_HOST + "api.php?app=api&mod=PostVerTwo&act=getPoorPeople";
    public static final String getoptStandard = API_DEFAULT_HOST + "api.php?app=api&mod=PostVerTwo&act=optStandard";
    public static final String getPoorVillage = API_DEFAULT_HOST + "api.php?app=api&mod=PostVerTwo&act=getPoorVillage";
    /**
     * Uses the ProjectVerTwo mod, as getProgress at the end of the class does.
     */
    public static final String getProgressDetailUrl = API_DEFAULT_HOST + "api.php?app=api&mod=ProjectVerTwo&act=detailProjectTwo";

    /**
     * 户详情
     */
    public static final String huDetails=API_DEFAULT_HOST + "api.php?app=api&mod=DetailsVerTwo&act=huDetails";

    /**
     * Each wtsy_ name pairs with a _139 variant; a pair may differ in host, mod or act, so the two
     * cannot be assumed to match.
     */
    public static final String wtsy_get_zhuzhuangtu = API_DEFAULT_HOST + "api.php?app=api&mod=PostVerTwo&act=getFiveTenColumn";
    public static final String wtsy_get_zhuzhuangtu_139 = API_DEFAULT_HOST + "api.php?app=api&mod=FiveTenVerTwo&act=getFiveTenColumns";
    public static final String wtsy_get_liebiao = API_DEFAULT_HOST + "api.php?app=api&mod=PostVerTwo&act=getFiveLinksTen";
    /**
     * Identical to wtsy_get_liebiao, so choosing between the two does not change the request.
     */
    public static final String wtsy_get_liebiao_139 = API_DEFAULT_HOST + "api.php?app=api&mod=PostVerTwo&act=getFiveLinksTen";
    /**
     * Same string as dynamic_get.
     */
    public static final String wtsy_getdongtai = API_DEFAULT_HOST + "api.php?app=api&mod=DynamicVerTwo&act=getFeed";
    /**
     * Same string as wtsy_getxiangxineirong_139, not a getFeed request like wtsy_getdongtai.
     */
    public static final String wtsy_getdongtai_139 = API_DEFAULT_HOST + "api.php?app=api&mod=FiveTenVerTwo&act=detailFiveTen";
    /**
     * From here on, every unsuffixed wtsy_ endpoint starts from API_DEFAULT_HOST_Test, while each
     * _139 partner stays on API_DEFAULT_HOST.
     */
    public static final String wtsy_getxiangxineirong = API_DEFAULT_HOST_Test + "api.php?app=api&mod=FiveTen&act=detailFiveTen";
    public static final String wtsy_getxiangxineirong_139 = API_DEFAULT_HOST + "api.php?app=api&mod=FiveTenVerTwo&act=detailFiveTen";
    public static final String wtsy_shanchu =API_DEFAULT_HOST_Test + "api.php?app=api&mod=FiveTenVerTwo&act=delFiveTen";
    /**
     * Differs from wtsy_shanchu only in host.
     */
    public static final String wtsy_shanchu_139 = API_DEFAULT_HOST  + "api.php?app=api&mod=FiveTenVerTwo&act=delFiveTen";
    public static final String wtsy_shoucang = API_DEFAULT_HOST_Test + "api.php?app=api&mod=Dynamic&act=collectFeed";
    /**
     * Unlike wtsy_shoucang, this partner changes mod and act as well as host.
     */
    public static final String wtsy_shoucang_139 = API_DEFAULT_HOST  + "api.php?app=api&mod=FiveTenVerTwo&act=fiveTenCollect";
    public static final String wtsy_quxiaoshoucang =API_DEFAULT_HOST_Test + "api.php?app=api&mod=Dynamic&act=cancelColFeed";
    /**
     * Matches dynamic_collect_cancel exactly.
     */
    public static final String wtsy_quxiaoshoucang_139 = API_DEFAULT_HOST  + "api.php?app=api&mod=DynamicVerTwo&act=cancelColFeed";
    public static final String wtsy_fabu =API_DEFAULT_HOST_Test + "api.php?app=api&mod=FiveTenVerTwo&act=fiveTenPost";
    /**
     * Same mod and act as wtsy_fabu; only the host differs.
     */
    public static final String wtsy_fabu_139 = API_DEFAULT_HOST  + "api.php?app=api&mod=FiveTenVerTwo&act=fiveTenPost";
    public static final String wtsy_search =API_DEFAULT_HOST_Test + "api.php?app=api&mod=Area&act=searchRegion";
    /**
     * Compared with wtsy_search, both host and mod differ, with AreaVerTwo in place of Area.
     */
    public static final String wtsy_search_139 = API_DEFAULT_HOST  + "api.php?app=api&mod=AreaVerTwo&act=searchRegion";

    /**
     * 事件点赞列表
     */
    public static final String getWeiba_repost = API_DEFAULT_HOST + "api.php?app=api&mod=ForwardVerTwo&act=getWeiba_repost";

    /**
     * 好文推荐 新版：首页
     */
    public static final String getWorkPost = API_DEFAULT_HOST   + "api.php?app=api&mod=Post&act=getWorkPost";
    /**
     * 好文推荐 新版：帮扶
     */
    public static final String getFollowPost = API_DEFAULT_HOST + "api.php?app=api&mod=Post&act=getFollowPost";
    /**
     * 好文推荐 新版：推荐
     */
    public static final String getArchivesPost = API_DEFAULT_HOST + "api.php?app=api&mod=Post&act=getArchivesPost";
    /**
     * 好文推荐 新版：花样
     */
    public static final String getCasePost = API_DEFAULT_HOST + "api.php?app=api&mod=Post&act=getCasePost";
    /**
     * 好文推荐 新版：基础
     */
    public static final String getBasePost = API_DEFAULT_HOST + "api.php?app=api&mod=Post&act=getBasePost";

    /****************************************动态**************************************/
    /**
     * 动态：发表
     */
    public static  String dynamic_upload = API_DEFAULT_HOST + "api.php?app=api&mod=DynamicVerTwo&act=postFeed";

    /**
     * 动态：分类获取
     */
    public static final String dynamic_get = API_DEFAULT_HOST + "api.php?app=api&mod=DynamicVerTwo&act=getFeed";
    /**
     * Other and leader feeds share the DynamicVerTwo mod with dynamic_get and differ only in act;
     * HELP_PEOPLE_COUNTY_DYNAMIC uses yet another act, getFeedOthers2.
     */
    public static final String dynamic_other_get = API_DEFAULT_HOST + "api.php?app=api&mod=DynamicVerTwo&act=getFeedOthers";
    public static final String dynamic_leader_get = API_DEFAULT_HOST + "api.php?app=api&mod=DynamicVerTwo&act=getFeedsByMark";

    /**
     * 动态：删除
     */
    public static final String dynamic_delete = API_DEFAULT_HOST + "api.php?app=api&mod=DynamicVerTwo&act=removeFupinFeed";

    /**
     * 动态：收藏
     */
    public static final String dynamic_collect = API_DEFAULT_HOST + "api.php?app=api&mod=DynamicVerTwo&act=collectFeed";

    /**
     * 动态：取消收藏
     */
    public static final String dynamic_collect_cancel = API_DEFAULT_HOST + "api.php?app=api&mod=DynamicVerTwo&act=cancelColFeed";

    /**
     * 里程碑1:动态排名数据
     */
    public static final String dynamic_sort_get = API_DEFAULT_HOST + "api.php?app=api&mod=DynamicVerTwo&act=feedRankList";
    /**
     * Identical to dynamic_sort_get, so both fetch the same ranking.
     */
    public static final String dynamic_sort_get1 = API_DEFAULT_HOST + "api.php?app=api&mod=DynamicVerTwo&act=feedRankList";



    /****************************************文章**************************************/
    /**
     * 文章：删除
     */
    public static final String article_delete = API_DEFAULT_HOST + "api.php?app=api&mod=PostVerTwo&act=delPost";

    /**
     * 文章：收藏
     */
    public static final String article_collect = API_DEFAULT_HOST + "api.php?app=api&mod=PostVerTwo&act=collectPost";

    /**
     * 文章：取消收藏
     */
    public static final String article_collect_cancel = API_DEFAULT_HOST + "api.php?app=api&mod=PostVerTwo&act=cancelColPost";


    /************************************************文章************************************************/



    /****************************************补充**************************************/
    /**
     * 按乡镇、类型、年度获取基本情况
     */
    public static final String getPopulation = API_DEFAULT_HOST + "api.php?app=api&mod=FupinVerTwo&act=getPopulation";

    /**
     * 按乡镇、类型、年度获取困难类型
     */
    public static final String getPoorReason = API_DEFAULT_HOST + "api.php?app=api&mod=FupinVerTwo&act=getPoorReason";

    /**
     * 按乡镇、类型、年度获取劳动力状况
     */
    public static final String getLabour = API_DEFAULT_HOST + "api.php?app=api&mod=FupinVerTwo&act=getLabour";

    /**
     * 按乡镇、类型、年度获取文化程度
     */
    public static final String getCulture = API_DEFAULT_HOST + "api.php?app=api&mod=FupinVerTwo&act=getCulture";
    /**
     * 按乡镇、类型、年度获取家庭总收入
     */
    public static final String getIncome = API_DEFAULT_HOST + "api.php?app=api&mod=FupinVerTwo&act=getIncome";

    /**
     * 精准扶贫确认标签
     */
    public static final String getVillageSign = API_DEFAULT_HOST + "api.php?app=api&mod=FupinVerTwo&act=getVillageSign";

    /**
     * 村扶贫人口列表
     */
    public static final String getVillagePopulation = API_DEFAULT_HOST + "api.php?app=api&mod=FupinVerTwo&act=getVillagePopulation";


    /**
     * 村扶贫户列表
     */
    public static final String getVillageFamily = API_DEFAULT_HOST + "api.php?app=api&mod=FupinVerTwo&act=getVillageFamily";


    /**
     * 村50户查询
     */
    public static final String villageDetails = API_DEFAULT_HOST + "api.php?app=api&mod=DetailsVerTwo&act=villageDetails";

    /**
     * 返回扶贫首页 村信息查询
     */
    public static final String getVillageInfo = API_DEFAULT_HOST + "api.php?app=api&mod=FupinQueryVerTwo&act=getVillageInfo";

    /**
     * 人员详情
     */
    public static final String getInfoPersion = API_DEFAULT_HOST + "api.php?app=api&mod=DetailsVerTwo&act=peopleDetails";

    /**
     * 家庭详情
     */
    public static final String getInfoFamily = API_DEFAULT_HOST + "api.php?app=api&mod=DetailsVerTwo&act=huDetails";

    /**
     * Same mod as getInfoFamily but a distinct act, so the server treats it as a separate request.
     */
    public static final String getInfoFamily_2017 = API_DEFAULT_HOST + "api.php?app=api&mod=DetailsVerTwo&act=huDetails_2017";

    /**
     * 村详情
     */
    public static final String getInfoVillage = API_DEFAULT_HOST + "api.php?app=api&mod=DetailsVerTwo&act=villageDetails";


    /**
     * 按乡镇、类型、年度获取家庭属性
     */
    public static final String getFamilyProperty = API_DEFAULT_HOST + "api.php?app=api&mod=FupinVerTwo&act=getFamilyProperty";


    /**
     * 获取健康和危房信息
     */
    public static final String getHealthy = API_DEFAULT_HOST + "api.php?app=api&mod=FupinVerTwo&act=getHealthy";


    /**
     * 获取扶贫列表信息
     */
    public static final String getHelpPeople = API_DEFAULT_HOST + "api.php?app=api&mod=FupinVerTwo&act=getHelpPeople";

    /**
     * 获取扶贫基本信息
     */
    public static final String getBaseInfo = API_DEFAULT_HOST + "api.php?app=api&mod=FupinVerTwo&act=getBaseInfo";


    /**
     * 项目进展
     */
    public static final String getProgress = API_DEFAULT_HOST + "/api.php?app=api&mod=ProjectVerTwo&act=getProjectsAreaTwo";

}
