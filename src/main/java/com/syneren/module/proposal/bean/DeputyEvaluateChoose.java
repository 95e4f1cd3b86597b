package com.syneren.module.proposal.bean;

import java.io.Serializable;

/**
 * One item of a DeputyEvaluate: its title, whether it must be rated, and the chosen result
 * (0 = none yet, 101/201/301/401 as the segments map them).
 */
public class DeputyEvaluateChoose implements Serializable {
    private String title;
    private int result;
    private boolean isRequired;

    public String getTitle() {
        return title;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public boolean isRequired() {
        return isRequired;
    }
}
