/*
 * Shows a news item on the web view base screen, taking the News from the Data intent extra.
 * NewsCommentHelper adds the comment buttons and the share menu action.
 */
package com.syneren.module.home.activity;

import android.view.Menu;
import android.view.MenuItem;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syneren.lib.common.ui.activity.WebViewActivity;
import com.syneren.lib.log.ClickGuard;
import com.syneren.module.common.bean.News;
import com.syneren.module.home.R;

@Route(path = "/module_home/activity/news/detail", extras = Integer.MAX_VALUE)
public class NewsDetailActivity extends WebViewActivity {

    News news;
    NewsCommentHelper commentHelper;

    @Override
    protected void initView() {
        super.initView();
        news = (News) getIntent().getSerializableExtra("Data");
        // The helper is created after super.initView, so the layout with the comment buttons
        // already exists. Every String event received afterwards is posted as a comment.
        commentHelper = new NewsCommentHelper(httpHelper, this, news);
        subscribeEvent(String.class, commentHelper::postComment);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Rapid repeat taps are consumed without reaching the share action or the base class.
        if (ClickGuard.isRapidClick()){
            return true;
        }

        if (item.getItemId() == R.id.action_share) {
            commentHelper.share(getSupportFragmentManager());
        }
        return super.onOptionsItemSelected(item);
    }



    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.action_share);
        // The share item is hidden when no News came with the intent.
        item.setVisible(news != null);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.module_home_activity_news_detail;
    }
}
