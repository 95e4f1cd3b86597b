/*
 * Holds one selected image: a URL and an optional id. equals and hashCode compare the URL only.
 * Two items with the same URL but different ids count as equal, and an item with a null URL equals
 * only itself. fromImageBeans turns ImageBean entries into items, skipping any with an empty URL;
 * a null input yields an empty list.
 */
package com.syneren.lib.common.ui.custom.view.media;

import android.text.TextUtils;

import com.syneren.lib.common.bean.ImageBean;

import java.util.ArrayList;
import java.util.List;

public class MediaItem {
    private String url;

    private String id;

    public MediaItem() {
    }

    public MediaItem(String url) {
        this.url = url;
    }

    public MediaItem(String id, String url) {
        this.id = id;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getId() {
        return id;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        MediaItem mediaItem = (MediaItem) obj;

        return url != null ? url.equals(mediaItem.url) : false;
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing only the URL; items with a null URL all hash to 0.
        return url != null ? url.hashCode() : 0;
    }

    public static List<MediaItem> fromImageBeans(List<ImageBean> imageBeans) {
        List<MediaItem> ret = new ArrayList<>();
        if (imageBeans != null) {
            for (ImageBean ib : imageBeans) {
                // Beans with a null or empty URL are dropped, so the result can be shorter than
                // the input.
                if (!TextUtils.isEmpty(ib.getUrl())) {
                    ret.add(new MediaItem(ib.getDocumentID(), ib.getUrl()));
                }
            }
        }
        return ret;
    }
}
