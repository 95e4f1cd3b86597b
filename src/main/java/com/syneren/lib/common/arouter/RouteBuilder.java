/*
 * Thin fluent wrapper over an ARouter Postcard. Each with method forwards to the Postcard and
 * returns this for chaining, and every navigate variant ends in navigateWithCallback.
 */
package com.syneren.lib.common.arouter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;

import com.alibaba.android.arouter.facade.Postcard;

/**
 * 路由构造器
 */
public class RouteBuilder {

    private Postcard postcard;

    /**
     * Leaves postcard null, so every other method needs an instance made with the Postcard
     * constructor, as RouterManager.build does.
     */
    public RouteBuilder() {
    }

    public RouteBuilder(Postcard postcard) {
        this.postcard = postcard;
    }

    public Object navigate(){
        // Delegates with a null context and a null callback.
        return navigate(null);
    }

    public Object navigation(){
        return navigate();
    }

    public Object navigate(Context context){
        return navigateWithCallback(context, null);
    }

    public Object navigateWithCallback(Context context, RouteCallback callback){
        // Returns whatever the Postcard's navigation returns for this route.
        return postcard.navigation(context, callback);
    }



    public RouteBuilder withBundle(Bundle bundle){
        postcard.with(bundle);
        return this;
    }

    public RouteBuilder withString(String key, String entity){
        postcard.withString(key, entity);
        return this;
    }

    public RouteBuilder withInt(String key, int entity){
        postcard.withInt(key, entity);
        return this;
    }

    public RouteBuilder withBundle(String key, Bundle sub){
        postcard.withBundle(key, sub);
        return this;
    }

    public RouteBuilder withFlags(int flags){
        postcard.withFlags(flags);
        return this;
    }

    public RouteBuilder withOptionsCompat(ActivityOptionsCompat optionsCompat){
        postcard.withOptionsCompat(optionsCompat);
        return this;
    }
}
