/*
 * Shows a loading state, waits 500 ms, then opens the assistant route with a fade animation and
 * finishes itself. The timer runs on the io scheduler, and navigation happens on the main thread.
 */
package com.syneren.module.assistant.activity;

import android.support.v4.app.ActivityOptionsCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syneren.lib.common.arouter.RouterManager;
import com.syneren.lib.common.ui.base.activity.SimpleToolbarActivity;
import com.syneren.lib.log.ActivityHelper;
import com.syneren.module.assistant.AssistantModuleResources;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

@Route(path = "/module_assistant/activity/loading_config")
public class LoadingConfigActivity extends SimpleToolbarActivity {
    @Override
    protected int getContentLayoutId() {
        return AssistantModuleResources.layout.module_assistant_activity_loading_config;
    }

    @Override
    protected void initView() {
        // The loading view stays until the timer fires and this activity finishes.
        statusLayoutManager.showLoading("配置加载中...");

        //关闭之前的页面
        ActivityHelper.finishActivity(LoadingConfigActivity.class);

        //模拟一个延时
        Observable.timer(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        launchAssistant(aLong);
                    }

                    public void launchAssistant(Long aLong) {
                        ActivityOptionsCompat options = ActivityOptionsCompat
                                .makeCustomAnimation(context, android.R.anim.fade_in, android.R.anim.fade_out);
                        // Fade-in and fade-out are passed as the navigation's animation options.
                        // Calling finish() right after removes this screen from the back stack, so
                        // pressing back in the assistant does not return here.
                        RouterManager.getInstance().build("/module_assistant/activity/assistant").withOptionsCompat(options).navigate(context);
                        finish();
                    }
                });
    }
}
