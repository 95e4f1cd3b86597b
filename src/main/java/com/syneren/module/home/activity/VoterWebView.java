/*
 * A web view screen whose only addition is a close item in its options menu, which finishes the
 * activity.
 */
package com.syneren.module.home.activity;

import android.view.Menu;
import android.view.MenuItem;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syneren.lib.common.ui.activity.WebViewActivity;
import com.syneren.module.home.R;

@Route(path = "/module_home/activity/VoterWebView", extras = Integer.MAX_VALUE)
public class VoterWebView extends WebViewActivity {


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_closed) {
            finish();
        }
        // After finish is called, the close item still falls through to the base handler.
        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_closed, menu);
        return super.onCreateOptionsMenu(menu);
    }
}
