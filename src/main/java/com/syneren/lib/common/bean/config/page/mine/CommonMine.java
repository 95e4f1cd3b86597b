/*
 * Page configuration for the mine page, holding only its about-us text.
 */
package com.syneren.lib.common.bean.config.page.mine;

import com.syneren.lib.common.bean.config.page.IAppPage;

import java.io.Serializable;

public class CommonMine implements IAppPage, Serializable {

    public String aboutUs;

}
