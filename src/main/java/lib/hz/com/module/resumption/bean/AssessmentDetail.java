/*
 * Holds one deputy's assessment as read from JSON: identity, score figures, level texts, flags,
 * and the scored items in ItemList, each a DeputyItem that can expand into its details. Gson fills
 * fields by their exact names, so lower-case canExceed is read from a lower-case key. The class
 * only stores values; it does not total, rank or check any score.
 */
package lib.hz.com.module.resumption.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AssessmentDetail implements Serializable {

    private String ID;
    private String DeputyTermID;
    private String DeputyName;
    private String DeputyImg;
    /**
     * A String, while ScoreNum and the two bounds are ints; no conversion between them happens
     * here.
     */
    private String TotalScore;
    private int ScoreNum;
    private boolean IsSelf;
    /**
     * Plain ints, with no check that EstimateMinScore is at most EstimateMaxScore or that any
     * score lies between them.
     */
    private int EstimateMaxScore;
    private int EstimateMinScore;
    private String AutoEstimateLevelStr;
    private String FinalEstimateLevelStr;
    private boolean IsEstimate;
    private boolean canExceed;
    /**
     * A new instance starts with an empty list, so it can be iterated without a null check until
     * setItemList replaces it with another value.
     */
    private List<DeputyItem> ItemList = new ArrayList<>();

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getDeputyTermID() {
        return DeputyTermID;
    }

    public void setDeputyTermID(String DeputyTermID) {
        this.DeputyTermID = DeputyTermID;
    }

    public String getDeputyName() {
        return DeputyName;
    }

    public void setDeputyName(String DeputyName) {
        this.DeputyName = DeputyName;
    }

    /**
     * Declared to return Object though the field is a String, so callers must cast or call
     * toString to use it as text.
     */
    public Object getDeputyImg() {
        return DeputyImg;
    }

    public void setDeputyImg(String DeputyImg) {
        this.DeputyImg = DeputyImg;
    }

    public String getTotalScore() {
        return TotalScore;
    }

    public void setTotalScore(String TotalScore) {
        this.TotalScore = TotalScore;
    }

    public int getScoreNum() {
        return ScoreNum;
    }

    public void setScoreNum(int ScoreNum) {
        this.ScoreNum = ScoreNum;
    }

    public boolean isIsSelf() {
        return IsSelf;
    }

    public void setIsSelf(boolean IsSelf) {
        this.IsSelf = IsSelf;
    }

    public int getEstimateMaxScore() {
        return EstimateMaxScore;
    }

    public void setEstimateMaxScore(int EstimateMaxScore) {
        this.EstimateMaxScore = EstimateMaxScore;
    }

    public int getEstimateMinScore() {
        return EstimateMinScore;
    }

    public void setEstimateMinScore(int EstimateMinScore) {
        this.EstimateMinScore = EstimateMinScore;
    }

    public String getAutoEstimateLevelStr() {
        return AutoEstimateLevelStr;
    }

    public void setAutoEstimateLevelStr(String AutoEstimateLevelStr) {
        this.AutoEstimateLevelStr = AutoEstimateLevelStr;
    }

    public String getFinalEstimateLevelStr() {
        return FinalEstimateLevelStr;
    }

    public void setFinalEstimateLevelStr(String FinalEstimateLevelStr) {
        this.FinalEstimateLevelStr = FinalEstimateLevelStr;
    }

    public List<DeputyItem> getItemList() {
        return ItemList;
    }

    public void setItemList(List<DeputyItem> ItemList) {
        this.ItemList = ItemList;
    }

    /**
     * isEstimate and setEstimate read and write the IsEstimate field; the JSON key it is filled
     * from is still IsEstimate.
     */
    public boolean isEstimate() {
        return IsEstimate;
    }

    public void setEstimate(boolean Estimate) {
        IsEstimate = Estimate;
    }

    public boolean isCanExceed() {
        return canExceed;
    }

    public void setCanExceed(boolean canExceed) {
        this.canExceed = canExceed;
    }
}
