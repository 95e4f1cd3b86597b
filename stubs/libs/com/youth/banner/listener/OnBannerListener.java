// Stand-in for youth banner 1.4.x (com.youth.banner), interface listener.OnBannerListener: a tap on
// a banner page, with the page's 0-based position in the image list.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
