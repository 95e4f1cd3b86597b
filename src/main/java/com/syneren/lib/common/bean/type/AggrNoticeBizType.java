package com.syneren.lib.common.bean.type;

/***
 * 聚合消息业务分类
 */
public interface AggrNoticeBizType {

    /**
     * 未知类型
     */
    int  UnKnown = 0;

    /**
     * 提案待办 - 签字
     */
    int Propsal_ToDo_Signature = 257;

    /**
     * 提案待办 - 面对面
     */
    int Propsal_ToDo_FaceToFace = 258;

    /**
     * 提案待办 - 代表评价
     */
    int Propsal_ToDo_DeputyEvaluate = 259;

    /**
     * 履职待办 - 自评
     */
    int Resumption_ToDo_SelfEvaluation = 769;

    /**
     * 选民建议待办
     */
    int VotersSuggest = 1793;

    /**
     * 活动待办(报名或签到)
     */
    int ActiveRcord_ToDo_SignIn = 515;

    /**
     * 审核待办
     */
    int ActiveRcord_ToDo_Check = 514;

    /**
     * 活动提醒
     */
    int ActiveRcord_ActiveNotice = 513;

    /**
     * 新闻消息
     */
    int News = 1024;

    /**
     * 自动化消息APP消息
     */
    int AutoNotice_APPMessage = 1281;

    /**
     * 意见征集
     */
    int OpinionCollect = 1537;

}
