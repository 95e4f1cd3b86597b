/*
 * Carries one deputy's signature entry: the deputy's name, a URI string for the signature image,
 * and a flag marking whether this deputy is the leader.
 */
package com.syneren.module.proposal.bean;

import java.io.Serializable;

/**
 * 人大代表签名 bean
 */
public class Signature implements Serializable {

    private String DeputyName;
    private String DeputySignatureUri;
    private boolean IsLeader;

    public String getDeputyName() {
        return DeputyName;
    }

    public void setDeputyName(String deputyName) {
        DeputyName = deputyName;
    }

    public String getDeputySignatureUri() {
        return DeputySignatureUri;
    }

    public void setDeputySignatureUri(String deputySignatureUri) {
        DeputySignatureUri = deputySignatureUri;
    }

    /**
     * The getter keeps the isIsLeader name, formed from the IsLeader field with the is prefix
     * added.
     */
    public boolean isIsLeader() {
        return IsLeader;
    }

    public void setIsLeader(boolean isLeader) {
        IsLeader = isLeader;
    }
}
