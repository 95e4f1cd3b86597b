/*
 * Integer codes for notification message kinds, mostly built as category * 0x100 + item in the
 * same style as AppFuncType, plus a decimal 1000 + n block for configuration and account events.
 */
package com.syneren.lib.common.bean;

public interface NotificationMsgType {
    int Information = 0;
    /**
     * 1024 is 0x400, the same value as 4 * 0x100 with no item part.
     */
    int News = 1024;

    //代表履职
    int Resumption_ToDo_SelfEvaluation = 0x100 * 3 + 1;//待办--自评

    //建议提议案
    int Propsal_ToDo_Signature = 0x100 + 1;   //议案分党组代表签名
    int Propsal_ToDo_FaceToFace = 0x100 + 2;  //议案面对面反馈
    int Propsal_ToDo_DeputyEvaluate = 0x100 + 3;  //议案代表评议


    /**
     * Decimal 1000 + n, so these run 1001 to 1006, clear of the hex blocks such as 0x301 (769) and
     * 0x501 (1281).
     */
    int ResetPassword = 1000 + 2;//重置密码
    int DeputyTermStatusChange = 1000 + 3;//代表任期状态变更
    int AppFrameworkChange = 1000 + 4;//功能分类状态改变
    int RefreshAppConfig = 1000 + 1;//刷新应用配置
    int RefreshPermissions = 1000 + 6;//刷新权限配置
    int RefreshJSHomePage = 1000 + 5;//刷新首页权限配置


    int ActiveRcord_ActiveNotice = 0x100 * 2 + 1;//活动通知警务/培训
    int ActiveRcord_ToDo_Check = 0x100 * 2 + 2;//活动记录测评
    int ActiveRcord_ToDo_SignIn = 0x100 * 2 + 3;//活动记录签退

    int OpinionCollect = 6 * 0x100 + 1; //意见征集
    int AutoNotice_APPMessage = 5 * 0x100 + 1; //APP自动信息

}
