/*
 * Shows the deputies already chosen, lets the user remove them one by one, opens a web
 * address-book page to pick more, and posts the final list on confirm. The first list comes from
 * the fragment arguments and is shown after a 500 ms delay. A Bundle delivered through registe
 * with TypeSaveDeputy 5 replaces the list with the deputies parsed from its JSON, minus filterId.
 * Removing a row also deselects that deputy in the shared SelectionManager, and confirming clears
 * the manager before the screen is left.
 */
package com.syneren.module.active.ui.select;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syneren.lib.common.config.ApiHosts;
import com.syneren.lib.common.ui.activity.WebViewNoToolbarActivity;
import com.syneren.lib.common.ui.fragment.BaseListFragment;
import com.syneren.lib.common.rxjava.bus.RxBus;
import com.syneren.lib.log.GlideUtils;
import com.syneren.lib.log.JsonUtils;
import com.syneren.lib.log.DensityUtils;
import com.syneren.lib.log.ListUtils;
import com.syneren.lib.log.SharedPrefs;
import com.syneren.module.active.ActiveModuleResources;
import com.syneren.module.common.bean.Deputy;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 代表选择列表
 */
@Route(path = "/module_active/fragment/person/add")
public class DeputySelectFragment extends BaseListFragment<Deputy> {
    /**
     * Read from the ModuleType argument (default 0) and sent as the module query value of the
     * address-book URL.
     */
    private int moduleType;
    TextView countText;
    Button confirmButton;
    FloatingActionButton addButton;
    /**
     * Rebuilt on each add click as the comma-joined DeputyTermID values of the current list.
     */
    private String selectedIdsParam = "";
    /**
     * A deputy ID that is dropped from lists received in handleSavedDeputies and appended to the
     * selection handed to the web page. It stays empty unless the filterId argument is set.
     */
    private String filterId = "";

    @Override
    protected int contentLayoutId() {
        return ActiveModuleResources.layout.module_active_fragment_mutil_select_person;
    }

    @Override
    protected int getItemLayoutId() {
        return ActiveModuleResources.layout.module_active_item_mutil_select_person;
    }

    @Override
    protected void convertItem(BaseViewHolder helper, Deputy deputy) {
        helper.setText(ActiveModuleResources.id.tv_name, deputy.getDeputyName());
        helper.setText(ActiveModuleResources.id.tv_position, deputy.getWorkPlace());
        helper.getView(ActiveModuleResources.id.tv_leader_sign_name).setVisibility(View.GONE);

        GlideUtils.loadRoundedImage(deputy.getCompressHeaderImg(),
                DensityUtils.dp2px(4.0F),
                (ImageView) helper.getView(ActiveModuleResources.id.iv_avator),
                ActiveModuleResources.drawable.default_head,
                ActiveModuleResources.drawable.default_head);

        helper.addOnClickListener(ActiveModuleResources.id.tv_delete);
    }

    @Override
    protected void initViews() {
        super.initViews();
        countText = (TextView) findViewById(ActiveModuleResources.id.tv_num);

        confirmButton = (Button) findViewById(ActiveModuleResources.id.btn_ok);
        confirmButton.setOnClickListener(this::onConfirmClicked);

        addButton = (FloatingActionButton) findViewById(ActiveModuleResources.id.fbtn_add);
        addButton.setOnClickListener(this::onAddClicked);

        // The list holds only local data, so paging and pull-to-refresh are off, and requestData
        // and refresh do nothing.
        setLoadMoreEnabled(false);
        setPullEnabled(false);

        addDivider();

        // Bundle events delivered through registe go to handleSavedDeputies, which is how picks
        // from the web page replace the list.
        registe(Bundle.class, this::handleSavedDeputies);

        setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == ActiveModuleResources.id.tv_delete) {
                // The item is read before remove(position), because after removal that position
                // holds the next row. The count label then takes the adapter's new size.
                SelectionManager.getInstance().deselect((Deputy) adapter.getItem(position));

                adapter.remove(position);
                updateCount(adapter.getItemCount());
            }
        });

        List<Deputy> deputies = new ArrayList<>();
        if (getArguments() != null) {
            // The cast is unchecked. If the key is missing, deputies becomes null, and the check
            // below turns it into an empty list.
            deputies = (List<Deputy>) getArguments().getSerializable("DeputySelectList");
            filterId = getArguments().getString("filterId", "");
            moduleType = getArguments().getInt("ModuleType", 0);
        }

        if (deputies == null) {
            deputies = new ArrayList<>();
        }
        // The count is shown at once, while the rows appear only after the 500 ms delay below.
        updateCount(deputies.size());
        // The delay runs on the io scheduler, and results are delivered on the main thread, where
        // setData updates the views.
        Observable.just(deputies).delay(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new Consumer<List<Deputy>>() {
                    @Override
                    public void accept(List<Deputy> deputies) {
                        handleList(deputies);
                    }

                    public void handleList(List<Deputy> deputies) {
                        setData(deputies);
                    }
                });
    }

    @Override
    protected void requestData(long cursor, int position) {

    }

    @Override
    public String getTitle() {
        return "已选择";
    }

    @Override
    public void refresh() {

    }

    private void handleSavedDeputies(Bundle bundle) {
        // Only bundles whose TypeSaveDeputy is 5 are handled. Any other value, or a missing key
        // (which reads as 0), is ignored.
        if (bundle.getInt("TypeSaveDeputy", 0) == 5) {
            String jsonLIst = bundle.getString("DeputyList");

            Observable.just(jsonLIst)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .map((j) -> {
                        // JSON parsing runs on the io scheduler. It reads jsonLIst directly, which
                        // is the same string as the mapped value j.
                        return (List) JsonUtils.fromJson(jsonLIst, new com.google.gson.reflect.TypeToken<List<Deputy>>() {}.getType());
                    })
                    .flatMap((Function<List, ObservableSource<List<Deputy>>>) list -> {
                        // Drops each deputy whose ID equals filterId. For example, with filterId
                        // "7", deputies with IDs 3, 7 and 9 become 3 and 9. Each entry's
                        // getDeputyID must be non-null for the equals call.
                        return Observable.fromIterable(list)
                                .filter((io.reactivex.functions.Predicate<Deputy>) deputy -> !deputy.getDeputyID().equals(filterId))
                                .toList()
                                .toObservable();
                    })
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .as(bindLifecycle())

                    .subscribe(new Consumer<List<Deputy>>() {
                        @Override
                        public void accept(List<Deputy> deputies) {
                            handleList(deputies);
                        }

                        public void handleList(List<Deputy> deputies) {
                            // Unlike the argument path, the count here is updated together with
                            // the data, after filtering.
                            setData(deputies);
                            updateCount(deputies.size());
                        }
                    });
        }
    }

    private void updateCount(int cnt) {
        // The string resource is used as a format string and receives cnt as its argument.
        countText.setText(String.format(getString(ActiveModuleResources.string.module_active_select_num), cnt));
    }

    private void onAddClicked(View view) {
        createEmptyView();
    }

    private void createEmptyView() {
        // Reset on each call so that IDs from an earlier click are not repeated.
        selectedIdsParam = "";
        if (!ListUtils.isEmpty(getData())) {
            for (Deputy ds : getData()) {
                selectedIdsParam += ds.getDeputyTermID() + ",";
            }
            // Strips the trailing comma: term IDs 11 and 12 give "11,12,", which becomes "11,12".
            // An empty list leaves the string empty.
            selectedIdsParam = selectedIdsParam.substring(0, selectedIdsParam.length() - 1);
        }

        // The Token stored in SharedPrefs and moduleType fill the two %s slots of the address-book
        // path.
        String url = String.format(ApiHosts.HostConfig.buildUrl("/AddressBookManage/AddressBookView/AddressBookList?Token=%s&module=%s"), SharedPrefs.getString("Token"), String.valueOf(moduleType));
        // The last argument is JavaScript for the page, calling SetSelectedDeputyID with the
        // selected term IDs and filterId joined by a comma. With no selection the argument starts
        // with a comma.
        WebViewNoToolbarActivity.start(getContext(),
                url,
                "请选择", String.format("javascript:SetSelectedDeputyID('%s,%s')", selectedIdsParam, filterId));
    }

    private void onConfirmClicked(View view) {
        // Collects the deputy IDs in list order. Then, on the main thread, it clears the shared
        // selection and posts a Bundle holding all deputies as JSON, the ID array and event code
        // 16.
        Observable.fromIterable(getData())
                .map(Deputy::getDeputyID)
                .toList()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(list -> {
                    SelectionManager.getInstance().clearAll();

                    Bundle b = new Bundle();
                    b.putString("data", JsonUtils.toJson(getData()));
                    b.putStringArray("ids", list.toArray(new String[0]));
                    b.putInt("event", 16);
                    RxBus.getInstance().post(b);

                    // The screen is left through the activity's back handling only after the
                    // result has been posted.
                    getActivity().onBackPressed();
                });
    }
}
