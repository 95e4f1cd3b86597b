// Stand-in for youth banner 1.4.x (com.youth.banner), class transformer.DefaultTransformer: the
// plain sliding page change (pages keep their place; ViewPager slides them).
package com.youth.banner.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class DefaultTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(1f);
        page.setTranslationX(0f);
    }
}
