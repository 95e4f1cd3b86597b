/*
 * Read-only contract for a serializable function entry, exposing its text fields, a source
 * configuration and an integer type code.
 */
package com.syneren.lib.common.bean;

import com.syneren.lib.common.bean.config.SourceConfig;

import java.io.Serializable;

public interface IFunctionItem extends Serializable {

    String getCount();

    String getId();

    SourceConfig getSource();

    String getTitle();

    int getType();

    String getUrl();
}
