/*
 * Home page configuration in three sections: a banner and a bottom area, each with a function type
 * and a data source, and a center area that lists function items and can hide their icon labels.
 */
package com.syneren.lib.common.bean.config.page.home;

import com.syneren.lib.common.bean.config.SourceConfig;
import com.syneren.lib.common.bean.config.UploadedPicConfig;
import com.syneren.lib.common.bean.config.page.FunctionItem;
import com.syneren.lib.common.bean.config.page.IAppPage;

import java.io.Serializable;
import java.util.List;

public class CommonHomePage implements IAppPage, Serializable {

    public CommonBanner banner;
    public CommonBottom bottom;
    public CommonCenter center;

    public static class CommonBanner implements Serializable {

        public int funcType;
        public int showNum;
        public int interval;
        public UploadedPicConfig defaultPic;
        public SourceConfig source;

        /**
         * Returns the source's type, or an empty string when no source is set, so a missing source
         * never yields null here.
         */
        public String getSettingID() {
            return source != null ? source.type : "";
        }

    }

    public static class CommonBottom implements Serializable {

        public int funcType;
        public SourceConfig source;

        /**
         * Same rule as the banner: an empty string when source is null.
         */
        public String getSettingID() {
            return source != null ? source.type : "";
        }

    }

    public static class CommonCenter implements Serializable {

        public boolean isHideIconLabel;
        public List<FunctionItem> items;

    }

}
