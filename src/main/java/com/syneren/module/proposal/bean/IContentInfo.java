/*
 * Common view of an entity's text, image list and document list; DealProgressInfo implements it.
 */
package com.syneren.module.proposal.bean;

import java.util.List;

public interface IContentInfo {
    String getContent(); //现将不同的实体进项同一

    List<?> getImageList();

    List<?> getDocList();
}
