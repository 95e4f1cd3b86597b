package lib.hz.com.module.evaluation.bean;

import java.io.Serializable;

/**
 * One cell of the evaluation result grid: the question number and whether its answer accords.
 */
public class QuestionResult implements Serializable {

    private int index;
    private boolean accordResult;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isAccordResult() {
        return accordResult;
    }

    public void setAccordResult(boolean accordResult) {
        this.accordResult = accordResult;
    }
}
