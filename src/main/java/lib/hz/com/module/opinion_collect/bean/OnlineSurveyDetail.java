/*
 * Holds a survey's header fields plus a list of items whose element type T the caller chooses.
 * Gson fills the list from the "JsonData" key. Because T is erased at runtime, decoding needs a
 * TypeToken that names the concrete T, or the elements come back as generic maps rather than T.
 */
package lib.hz.com.module.opinion_collect.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OnlineSurveyDetail<T> implements Serializable {
    @SerializedName("CollectID")
    private String ID;
    @SerializedName("CollectType")
    private int Type;
    @SerializedName("CollectTitle")
    private String Title;
    @SerializedName("CollectAbout")
    private String About;
    @SerializedName("JsonData")
    private List<T> DataJson;
    private int CollectAuth;
    private int CollectStatus;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getAbout() {
        return About;
    }

    public void setAbout(String about) {
        About = about;
    }

    public List<T> getDataJson() {
        return DataJson;
    }

    public void setDataJson(List<T> dataJson) {
        DataJson = dataJson;
    }

    public int getCollectAuth() {
        return CollectAuth;
    }

    public void setCollectAuth(int collectAuth) {
        CollectAuth = collectAuth;
    }

    public int getCollectStatus() {
        return CollectStatus;
    }

    public void setCollectStatus(int collectStatus) {
        CollectStatus = collectStatus;
    }
}
