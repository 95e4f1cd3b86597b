package com.syneren.lib.common.bean;

import java.io.Serializable;

/**
 * The content of an app QR code: its type and the id it points at.
 */
public class QRCodeResult implements Serializable {

    private int type;
    private String id;

    public int getType() {
        return type;
    }

    public String getId() {
        return id;
    }
}
