/*
 * Startup settings: a customer name, two login toggles, and two uploaded pictures.
 */
package com.syneren.lib.common.bean.config;

import java.io.Serializable;

public class AppStartup implements Serializable {
    public String customerName;
    public boolean isSmsLoginOn;
    public boolean isPasswordLoginOn;
    public UploadedPicConfig startupPic;
    public UploadedPicConfig loginPic;
}
