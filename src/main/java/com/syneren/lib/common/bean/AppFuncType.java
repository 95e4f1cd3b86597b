/*
 * Holds the integer codes that identify app functions and screens. Most codes are built as
 * category * 0x100 + item, so the high byte groups related screens and the low byte picks one:
 * ActRecordList is 2 * 0x100 + 2 = 0x202 (514). Interface fields are implicitly public static
 * final, so each is a compile-time constant usable in switch cases.
 */
package com.syneren.lib.common.bean;

public interface AppFuncType {
    /**
     * Empty is 0xffff (65535), far above every block below; the largest of those is
     * deputy_district, 25 * 0x100 + 4 = 0x1904 (6404).
     */
    int Empty = 0xffff;
    /**
     * 0 is the default value of an int field, so a type that was never set reads as UnKnown.
     */
    int UnKnown = 0;

    //全局底部TAB
    int CommonHome = 1;
    int CommonWorkbench = 2;
    int CommonMine = 3;

    /**
     * 33 is 0x21, also below 0x100, so it cannot collide with the 0x1nn interaction codes.
     */
    int JSHome = 33;

    /**
     * The 0x1000 block is category 0x10 (16): SyncData is 0x1007 = 4103.
     */
    int SyncData = 0x1007;//同步数据
    int Exit = 0x1006;//退出
    int Doc = 0x1000 + 8;//文件管理

    int UpdateApp = 0x1000 + 5;
    int ChangeRole = 0x1000 + 3;
    int Setting = 0x1000 + 1;
    int AboutUs = 0x1000 + 2;
    int ChangePwd = 0x1000 + 4;

    /**
     * 0x1100 is category 0x11 (17).
     */
    int Search = 0x1100 + 1;//最新的全局查询功能

    int NoticeSend = 0x1100 + 4;//代表--"我的通知"

    //互动交流
    int MeetingSuggest = 0x100 + 6;//会议建议
    int UnMeetingSuggest = 0x100 + 8;//闭会期间建议
    int DeputyEvaluate = 0x100 + 9;//代表评价
    int MeetingProposal = 0x100 + 5;//会议提议案
    int UnMeetingProposal = 0x100 + 7;//闭会期间提议案
    int DelegationProposal = 0x100 + 0x20;//代表团议案
    int ProposalListWithAdd = 0x100 + 0x21;//提议案活动记录（带添加）

    int FaceToFaceEvaluate = 0x100 + 0x10;//面对面意见反馈

    int MeetingProposalDetail = 0x100 + 0x11;//会议提议案--详情
    int FaceToFaceInfo = 0x100 + 0x14;//会议面对面--详情
    int AnswerInfo = 0x100 + 0x16;//答复情况详情
    int ProposalHandleProgress = 0x100 + 0x15;//办理情况反馈
    int MineProposal = 0x100 + 0x13;//我的提议案详情
    int AddMeetingProposal = 0x100 + 0x12;//新增提议案
    int ProposalFilter = 0x100 + 0x17;//提议案过滤
    int ProposalSignDocList = 0x100 + 0x18;//联名签署建议案
    int ProposalDeputySignList = 0x100 + 0x19;//联名签署代表列表

    //活动记录
    int ActRecordList = 2 * 0x100 + 2;//活动记录
    int ActRecordListWithAdd = 2 * 0x100 + 0x14;//活动记录（带添加）
    int ActSigningList = 2 * 0x100 + 5;
    int ActAllSignList = 2 * 0x100 + 6;//全部签到

    int AdminActRecordList = 2 * 0x100 + 0x13;//管理员--活动记录
    int ToDoActRecordDetail = 2 * 0x100 + 0x11;//活动记录待办（签退）
    int AdminActRecordDetail = 2 * 0x100 + 0x10;//活动记录待办（测评）
    int AdminAddActRecord = 2 * 0x100 + 9;
    int AddActRecord = 2 * 0x100 + 3;//新增活动记录
    int ActAttend = 2 * 0x100 + 0x12;//模拟签到签退

    int ActRecordDetail = 2 * 0x100 + 4;//活动详情
    int ActSignDetail = 2 * 0x100 + 1;//签到详情

    int MineActRecordList = 2 * 0x100 + 7;//我的活动记录
    int ActRecordListFilter = 2 * 0x100 + 8;//活动记录过滤

    //履职
    int Chart = 7 * 0x100 + 2;
    int PerformanceFile = 7 * 0x100 + 1;//履职档案审栏
    int SelfEvaluate = 7 * 0x100 + 3;//自评列表
    int ResumptionDoc = 7 * 0x100 + 4;//人大各报来的信息
    int ResumptionScore = 7 * 0x100 + 5;//代表履职考评记录
    int ResumptionArchivesDetailList = 7 * 0x100 + 6;//代表情况（市/独立县列表）
    int ChartWithResumption = 7 * 0x100 + 8;

    int AdminPerformanceFile = 7 * 0x100 + 7;//人大--履职档案审栏

    //监督
    int supervised = 25 * 0x100 + 1;
    int deputy_overview = 25 * 0x100 + 2;
    int deputy_district = 25 * 0x100 + 4;
    int contact_deputy = 25 * 0x100 + 3;

    //意见征集
    int OpinionCollect = 20 * 0x100 + 1;

    //动态监督
    int People_situation = 23 * 0x100 + 1;
    int Tracking_monitoring = 21 * 0x100 + 1;
    int Voter_Suggestion = 24 * 0x100 + 1;


    //电子学习
    int StudyPage = 0x100 * 3 + 2;
    int StudyList = 0x100 * 3 + 6;
    int BulletinPage = 0x100 * 3 + 3;
    int BulletinList = 0x100 * 3 + 4;
    int VideoPlayer = 0x100 * 3 + 5;
    int VideoList = 0x100 * 3 + 8;

    int NewsDetail = 0x100 * 3 + 7;
    /**
     * 0x400 is 4 * 0x100, category 4; NewsList works out to 0x411, matching the decimal in its
     * comment.
     */
    int NewsDiscussList = 0x400 + 9;//新闻评论
    int NewsSaveDiscuss = 0x400 + 0x10;
    int NewsList = 0x400 + 0x11;//1041
    int NewsTextList = 0x400 + 1;
    int NewsImageRightList = 0x400 + 5;
    int NewsImageMidList = 0x400 + 6;
    int NewsDetailNative = 0x400 + 7;
    int NewsDetailWeb = 0x400 + 8;
    int NewsDetailDoc = 0x400 + 0x12;
    int NewsThreeLevelPage = 0x400 + 2;
    int NewsTwoLevelPage = 0x400 + 3;

    int InformationList = 5 * 0x100 + 1;//信息列表
    int InformationDetail = 5 * 0x100 + 2;//信息详情

    //代表团分类
    int CountryContact = 19 * 0x100 + 1;//基层代表--省
    int PrivinceContact = 19 * 0x100 + 2;//基层代表--市
    int CityContact = 19 * 0x100 + 3;//基层代表--县
    int DistrictContact = 19 * 0x100 + 4;//基层代表--区
    int TownContact = 19 * 0x100 + 5;//基层代表--镇
    int StationContact = 19 * 0x100 + 6;//基层代表--站所

    int Webview = 22 * 0x100 + 1;

    int Scan = 9 * 0x100 + 1;
    int DeputyInfo = 9 * 0x100 + 3;
    int SignName = 9 * 0x100 + 2;

    //办公中心

    int ToDoList = 6 * 0x100 + 1;
    int AddConclusion = 8 * 0x100 + 2;
    int ConclusionDetail = 8 * 0x100 + 3;

    int ConclusionList = 8 * 0x100 + 1;//汇总列表

    /**
     * 0x12 * 0x100 = 0x1200, category 18, written in hex unlike the decimal 19 to 25 blocks.
     */
    int SelectDeputy = 0x12 * 0x100 + 1;//选择代表

    int SelectDeputyLevel = 0x12 * 0x100 + 2;//选择代表层级

    int SelectDeputyList = 0x12 * 0x100 + 3;
}
