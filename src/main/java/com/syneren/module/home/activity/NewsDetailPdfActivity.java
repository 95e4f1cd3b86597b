/*
 * Gives the same comment and share behaviour as the web news screen, but on the document viewer
 * base with its own PDF layout. The News comes from the Data intent extra.
 */
package com.syneren.module.home.activity;

import android.view.Menu;
import android.view.MenuItem;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syneren.lib.common.ui.activity.DocumentViewActivity;
import com.syneren.lib.log.ClickGuard;
import com.syneren.module.common.bean.News;
import com.syneren.module.home.R;

@Route(path = "/module_home/activity/news/detail/pdf", extras = Integer.MAX_VALUE)
public class NewsDetailPdfActivity extends DocumentViewActivity {

    News news;
    NewsCommentHelper commentHelper;

    @Override
    protected int getContentLayoutId() {
        return R.layout.module_home_activity_news_detail_pdf;
    }

    @Override
    protected void initView() {
        super.initView();

        news = (News) getIntent().getSerializableExtra("Data");

        // Needs super.initView to have set up the layout that holds the comment buttons. Each
        // String event received afterwards is posted as a comment on this news.
        commentHelper = new NewsCommentHelper(httpHelper, this, news);

        subscribeEvent(String.class, commentHelper::postComment);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A rapid repeat tap returns true at once, which skips both the share action and the base
        // handler.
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
        // Without a News extra, the share item is hidden.
        item.setVisible(news != null);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return super.onCreateOptionsMenu(menu);
    }
}
