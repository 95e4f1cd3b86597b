// Stand-in for youth banner 1.4.x (com.youth.banner), class Transformer: the page animations that
// Banner.setBannerAnimation takes (only Default is used).
package com.youth.banner;

import android.support.v4.view.ViewPager;

import com.youth.banner.transformer.DefaultTransformer;

public class Transformer {
    public static Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;
}
