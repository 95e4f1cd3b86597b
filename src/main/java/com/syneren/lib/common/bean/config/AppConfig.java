/*
 * Holds a versioned map from page type codes to JSON strings, and parses the string for one
 * requested page into that page's own config class. getConfig chooses the target class from the
 * AppPageType value it is given.
 */
package com.syneren.lib.common.bean.config;

import com.syneren.lib.common.bean.config.page.home.CommonHomePage;
import com.syneren.lib.common.bean.config.page.home.JSHomePage;
import com.syneren.lib.common.bean.config.page.mine.CommonMine;
import com.syneren.lib.common.bean.config.page.workbench.CommonWorkbench;
import com.syneren.lib.log.JsonUtils;

import java.io.Serializable;
import java.util.HashMap;

public class AppConfig implements Serializable {
    public int version;
    public HashMap<Integer, String> typeToPageStringDict;

    /**
     * Parses again on every call, because nothing is cached. Codes with no case, such as Unknown
     * or None, return null without reading the map.
     */
    public Object getConfig(int pageType) {
        switch (pageType) {
            case AppPageType.Common_HomePage:
                return JsonUtils.fromJson(typeToPageStringDict.get(pageType), CommonHomePage.class);
            case AppPageType.Common_Workbench:
                return JsonUtils.fromJson(typeToPageStringDict.get(pageType), CommonWorkbench.class);
            case AppPageType.Common_Mine:
                return JsonUtils.fromJson(typeToPageStringDict.get(pageType), CommonMine.class);
            case AppPageType.JS_HomePage:
                return JsonUtils.fromJson(typeToPageStringDict.get(pageType), JSHomePage.class);
        }
        return null;
    }
}
