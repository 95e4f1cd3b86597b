package lib.hz.com.module.evaluation.bean;

import java.io.Serializable;

/**
 * One self-evaluation item (自评项): read from SelfEstimateList, sent back in SaveSelfEstimate with
 * the self score and remark filled in. index and totalPage only number the pages on the phone.
 */
public class Question implements Serializable {

    private String ID;
    private String title;
    private String questionContent;
    private String score;
    private Float maxScore;
    private Float minScore;
    private float selfScore;
    private String remark;
    private int index;
    private int totalPage;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public String getTitle() {
        return title;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public String getScore() {
        return score;
    }

    public boolean hasMaxScore() {
        return maxScore != null;
    }

    public float getMaxScore() {
        return maxScore;
    }

    public boolean hasMinScore() {
        return minScore != null;
    }

    public float getMinScore() {
        return minScore;
    }

    public void setSelfScore(float selfScore) {
        this.selfScore = selfScore;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
