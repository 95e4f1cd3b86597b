/*
 * Contract for shareable content: a title, text content, an image URL and a target URL, all
 * serializable.
 */
package com.syneren.lib.common.bean.share;

import java.io.Serializable;

public interface IShare extends Serializable {

    String getTitle();

    String getContent();

    String getImageUrl();

    String getUrl();

}
