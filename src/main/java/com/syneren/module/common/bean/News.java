/*
 * Holds one news item parsed from the server and adapts it to the IFunctionItem and IShare
 * interfaces. The plain fields are exposed through getters and setters, and the interface methods
 * derive their results from them. Share title and content both come from NewsTitle and the image
 * from CoverUrl. The link and the item type are worked out from HtmlUrl, ShowType and DocType.
 */
package com.syneren.module.common.bean;

import com.syneren.lib.common.bean.IFunctionItem;
import com.syneren.lib.common.bean.config.SourceConfig;
import com.syneren.lib.common.bean.share.IShare;

import java.io.Serializable;

public class News implements IFunctionItem, IShare, Serializable {
    //主键ID
    private String NewsID;
    private String CategoryID;
    private String CategoryName;
    private String NewsTitle;
    private String NewsTime;

    //展示方式，0 时分享地址追加 DeviceType 参数
    private int ShowType;
    //文档类型
    private int DocType;
    private String HtmlUrl; //地址

    private String CoverDocumentID;
    //封面url
    private String CoverUrl;
    //是否显示封面
    private int AppListShowType;
    //是否允许评论
    private boolean IsComment;
    //自定义模板名称
    private String TemplateDisplayName;

    public String getNewsID() {
        return NewsID;
    }

    public void setNewsID(String NewsID) {
        this.NewsID = NewsID;
    }

    public String getCategoryID() {
        return CategoryID;
    }

    public void setCategoryID(String CategoryID) {
        this.CategoryID = CategoryID;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String CategoryName) {
        this.CategoryName = CategoryName;
    }

    public String getNewsTitle() {
        return NewsTitle;
    }

    public void setNewsTitle(String NewsTitle) {
        this.NewsTitle = NewsTitle;
    }

    public String getNewsTime() {
        return NewsTime;
    }

    public void setNewsTime(String NewsTime) {
        this.NewsTime = NewsTime;
    }

    public int getShowType() {
        return ShowType;
    }

    public void setShowType(int ShowType) {
        this.ShowType = ShowType;
    }

    public int getDocType() {
        return DocType;
    }

    public void setDocType(int DocType) {
        this.DocType = DocType;
    }

    public String getHtmlUrl() {
        return HtmlUrl;
    }

    public void setHtmlUrl(String HtmlUrl) {
        this.HtmlUrl = HtmlUrl;
    }

    public String getCoverDocumentID() {
        return CoverDocumentID;
    }

    public void setCoverDocumentID(String CoverDocumentID) {
        this.CoverDocumentID = CoverDocumentID;
    }

    public String getCoverUrl() {
        return CoverUrl;
    }

    public void setCoverUrl(String CoverUrl) {
        this.CoverUrl = CoverUrl;
    }

    public int getAppListShowType() {
        return AppListShowType;
    }

    public void setAppListShowType(int AppListShowType) {
        this.AppListShowType = AppListShowType;
    }

    public boolean isIsComment() {
        return IsComment;
    }

    public void setIsComment(boolean IsComment) {
        this.IsComment = IsComment;
    }

    public String getTemplateDisplayName() {
        return TemplateDisplayName;
    }

    public void setTemplateDisplayName(String TemplateDisplayName) {
        this.TemplateDisplayName = TemplateDisplayName;
    }

    @Override
    public SourceConfig getSource() {
        // No SourceConfig is supplied; callers of getSource receive null.
        return null;
    }

    @Override
    public String getTitle() {
        return getNewsTitle();
    }

    @Override
    public String getContent() {
        // Content repeats the title, so sharing uses the news title for both title and content.
        return getTitle();
    }

    @Override
    public String getImageUrl() {
        return getCoverUrl();
    }

    @Override
    public String getUrl() {
        // With ShowType 0 a DeviceType parameter is added after an ampersand, which joins
        // correctly only when HtmlUrl already has a query string; for example "a.html?id=5"
        // becomes "a.html?id=5&DeviceType=1". Any other ShowType returns HtmlUrl unchanged.
        if (ShowType == 0) {
            return getHtmlUrl() + "&DeviceType=1";
        }
        return getHtmlUrl();
    }

    @Override
    public String getCount() {
        // Returns an empty string, never null, so callers get an empty count rather than null.
        return "";
    }

    @Override
    public int getType() {
        // ShowType 1 gives 1032 and ShowType 2 with DocType 8 gives 1042. Every other combination,
        // such as ShowType 2 with DocType 3 or ShowType 0, falls through to 1032, so only that one
        // pairing yields 1042.
        return ShowType == 1 ? 1032 :
                (ShowType == 2 && DocType == 8) ? 1042 : 1032;
    }

    @Override
    public String getId() {
        // The item ID is the NewsID primary key.
        return getNewsID();
    }
}
