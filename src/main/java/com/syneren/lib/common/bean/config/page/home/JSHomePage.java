/*
 * Home page configuration holding a top bar of function items and a flag for hiding their icon
 * labels.
 */
package com.syneren.lib.common.bean.config.page.home;

import com.syneren.lib.common.bean.config.page.FunctionItem;
import com.syneren.lib.common.bean.config.page.IAppPage;

import java.io.Serializable;
import java.util.List;

public class JSHomePage implements IAppPage, Serializable {

    public List<FunctionItem> topBar;
    public boolean isHideIconLabel;

}
