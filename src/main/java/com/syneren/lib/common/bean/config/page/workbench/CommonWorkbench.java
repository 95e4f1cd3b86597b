/*
 * Workbench page configuration whose only content is a list of function categories.
 */
package com.syneren.lib.common.bean.config.page.workbench;

import com.syneren.lib.common.bean.config.page.FunctionCategory;
import com.syneren.lib.common.bean.config.page.IAppPage;

import java.io.Serializable;
import java.util.List;

public class CommonWorkbench implements IAppPage, Serializable {

    public List<FunctionCategory> categories;

}
