/*
 * One row of the list shown by ProjectSupervisionFragment. The fragment displays Title and
 * SubmitDateStr. It shows EvaluationStr only when Evaluation is above zero and colors it by that
 * number: 1 green, 2 orange, 3 dark red, anything else gray. ID is handed to the detail screen
 * when the row is tapped.
 */
package lib.hz.com.module.tracking_supervision.bean;

import java.io.Serializable;

public class ProjectSupervision implements Serializable {

    /**
     * An int, so an unset value reads as 0, which hides the status text in the list.
     */
    private int Evaluation;
    private String ID;
    private String Title;
    private String SubmitDateStr;
    private String EvaluationStr;

    public int getEvaluation() {
        return Evaluation;
    }

    public void setEvaluation(int Evaluation) {
        this.Evaluation = Evaluation;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getSubmitDateStr() {
        return SubmitDateStr;
    }

    public void setSubmitDateStr(String SubmitDateStr) {
        this.SubmitDateStr = SubmitDateStr;
    }

    public String getEvaluationStr() {
        return EvaluationStr;
    }

    public void setEvaluationStr(String EvaluationStr) {
        this.EvaluationStr = EvaluationStr;
    }
}
