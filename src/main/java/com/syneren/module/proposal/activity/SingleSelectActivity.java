/*
 * Shows a list of key/value options with a check box each, lets the user mark one, and posts the
 * result on the RxBus. initData injects the routed title and event, binds the views, builds the
 * list in onPostLoad and fills it from the event in onRetry. Confirming posts the event and closes
 * the screen once the event holds a selection; otherwise a toast asks the user to choose.
 */
package com.syneren.module.proposal.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syneren.lib.common.base.BaseActivity;
import com.syneren.lib.common.bean.KeyValue;
import com.syneren.lib.common.bean.SingleSelectEvent;
import com.syneren.lib.log.ClickGuard;
import com.syneren.lib.log.ToastHelper;
import com.syneren.lib.common.rxjava.bus.RxBus;
import com.syneren.module.proposal.R;

/**
 * @descriptionn 单选Activity页面
 */
@Route(path = "/module_proposal/activity/singleSelect")
public class SingleSelectActivity extends BaseActivity {

    /**
     * Set by ARouter injection from the "Title" extra, which replaces the empty default, and with
     * null if the extra is absent.
     */
    @Autowired(name = "Title")
    String title = "";


    /**
     * Parsed from the "Data" extra, it supplies the options shown and receives the chosen one; it
     * stays null when no SerializationService is registered.
     */
    @Autowired(name = "Data")
    SingleSelectEvent event;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Created in onPostLoad; onRetry and the click handler use it, so onPostLoad must run first.
     */
    BaseQuickAdapter<KeyValue, BaseViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_single_select);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Injection and view binding must come first, because onPostLoad reads title, toolbar and
        // recyclerView, and onRetry fills the adapter that onPostLoad creates.
        ARouter.getInstance().inject(this);
        ButterKnife.bind(this);

        onPostLoad();
        onRetry();
    }

    @Override
    protected void onPostLoad() {
        super.onPostLoad();
        setupToolbar(toolbar, title);

        adapter = new BaseQuickAdapter(R.layout.item_single_select) {

            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                bind(helper, (KeyValue) item);
            }

            protected void bind(BaseViewHolder holder, KeyValue data) {
                holder.setText(R.id.tv_name, data.getKey());
                holder.setChecked(R.id.checkbox, data.isSelected());
                // The event records a selected item here, while its row is drawn, so a tap reaches
                // the event only through the redraw that notifyDataSetChanged triggers.
                if (data.isSelected()){
                    event.setSelected(data);
                }
            }
        };
        // Every item's flag is rewritten on each tap and is true only at the tapped position: with
        // three items and a tap at position 1, the flags become false, true, false.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // 单选功能
            for (int i = 0; i < adapter1.getData().size(); i++) {
                adapter.getItem(i).setSelected(i == position);
            }
            adapter.notifyDataSetChanged();
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        // With no event, or an event without an option list, the adapter stays empty.
        if (event != null) {
            if (event.getData() != null) {
                adapter.replaceData(event.getData());
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_confirm, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (ClickGuard.isRapidClick()) {
            // When ClickGuard reports a rapid click, the tap is consumed and nothing is posted.
            return true;
        }
        if (item.getItemId() == R.id.action_confirm) {
            if (event == null || event.getSelected() == null) {
                ToastHelper.showToast("请选择");
            } else {
                RxBus.getInstance().post(event);
                finish();
            }
        }

        return super.onOptionsItemSelected(item);
    }
}
