/*
 * Describes one step of a proposal's process display: its number, its name and two flags.
 */
package com.syneren.module.proposal.bean;

import java.io.Serializable;

public class ProposalProcessBean implements Serializable {
    private int DisplayNumber;
    private String DisplayName;
    private boolean IsStatus;
    private boolean IsPass;

    public String getDisplayName() {
        return DisplayName;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }

    public int getDisplayNumber() {
        return DisplayNumber;
    }

    public void setDisplayNumber(int displayNumber) {
        DisplayNumber = displayNumber;
    }

    public boolean isStatus() {
        return IsStatus;
    }

    /**
     * The accessors drop the Is prefix, so setStatus writes IsStatus and setPass writes IsPass;
     * both flags default to false.
     */
    public void setStatus(boolean status) {
        IsStatus = status;
    }

    public boolean isPass() {
        return IsPass;
    }

    public void setPass(boolean pass) {
        IsPass = pass;
    }
}
