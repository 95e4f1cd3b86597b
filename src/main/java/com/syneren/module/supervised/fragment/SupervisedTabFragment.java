/*
 * Routable container that shows one tab per managing organisation. On initData it requests the org
 * list once, with no filter data. The response then builds a SupervisedListFragment for each org,
 * keyed by the org's ID. Tab titles come from the org names at the same indices, and both arrays
 * are handed to the sliding tab layout together with the view pager. The screen title comes from a
 * "Title" argument when one is present.
 */
package com.syneren.module.supervised.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.ValueCallback2;
import com.syneren.lib.common.ui.base.fragment.BaseFragment;
import com.syneren.module.supervised.R;
import com.syneren.module.supervised.R2;
import com.syneren.module.supervised.api.SupervisedRepository;
import com.syneren.module.supervised.bean.OrgBean;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/module_supervised/fragment/tab")
@SuppressWarnings("unchecked")
public class SupervisedTabFragment extends BaseFragment {

    @BindView(R2.id.tab_layout)
    SlidingTabLayout tab_layout;
    @BindView(R2.id.view_pager)
    ViewPager view_pager;

    private ArrayList<Fragment> fragments;

    @Override
    protected int contentLayoutId() {
        return R.layout.module_supervised_fragment_tab;
    }

    @Override
    protected void initData() {
        super.initData();
        loadOrgs();
    }

    /**
     * 加载管理部门
     */
    private void loadOrgs() {
        // Null data sends no filter, so the server returns all orgs.
        RequestBuilder builder = RequestBuilder.forData(null);
        mHttpHelper.request(SupervisedRepository.getInstance()
                .getOrgList(builder), (ValueCallback2<List<OrgBean>>) data -> {
            // A new list is built for each response rather than appending to a previous one.
            fragments = new ArrayList<>();
            // Titles and fragments are filled at the same index, so tab i shows org i. For
            // example, orgs [A, B] give titles [A.name, B.name] and two list pages. An empty list
            // gives no tabs.
            String[] titles = new String[data.size()];
            for (int i = 0; i < data.size(); i++) {
                fragments.add(SupervisedListFragment.newInstance(data.get(i).getOrgID()));
                titles[i] = data.get(i).getName();
            }
            // Called only after the response arrives, so the pager has no pages until then.
            tab_layout.setViewPager(view_pager, titles, getActivity(), fragments);
        });
    }

    @Override
    public String getTitle() {
        // A "Title" argument that is null or empty falls back to the default title.
        if (getArguments() != null) {
            String title = getArguments().getString("Title");
            if (!TextUtils.isEmpty(title)) {
                return title;
            }
        }
        return "监督对象";
    }

}
