// Stand-in for the Getui push SDK (com.igexin.sdk), which is not served here: the result of a
// command (set tag, bind alias ...) sent to the SDK.
package com.igexin.sdk.message;

public class GTCmdMessage extends GTPushMessage {

    private int action;

    public GTCmdMessage() {
    }

    public GTCmdMessage(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    @Override
    public String toString() {
        return "GTCmdMessage{action=" + action + ", clientId=" + getClientId() + "}";
    }
}
