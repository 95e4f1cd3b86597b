/*
 * Shows one deputy's detail screen. It takes the deputy id from the fragment arguments, requests
 * the detail from JobSummaryRepository through mHttpHelper, then fills the header views and a list
 * of label/value rows. The message and phone buttons stay hidden from initViews onward and are
 * shown only after a successful response, once phone has been stored. A failed request hides them
 * again and shows a toast. The adapter is created in initData just before loadDetail, so it always
 * exists when the response callback fills it.
 */
package lib.hz.com.module.me.fragment;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syneren.lib.common.bean.KeyValue;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.ValueCallback2;
import com.syneren.lib.common.ui.base.fragment.BaseFragment;
import com.syneren.lib.common.ui.custom.drawable.ButtonDrawables;
import com.syneren.lib.common.ui.custom.view.SectionDividerDecoration;
import com.syneren.lib.log.ContactHelper;
import com.syneren.lib.log.DensityUtils;
import com.syneren.lib.log.GlideUtils;
import com.syneren.lib.log.JsonParams;
import com.syneren.lib.log.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import lib.hz.com.module.me.R;
import lib.hz.com.module.me.R2;
import lib.hz.com.module.me.bean.DeputyDetailWithContact;
import lib.hz.com.module.me.data.JobSummaryRepository;

/**
 * Registered under this route path; callers pass the deputy id as the "ID" argument.
 */
@Route(path = "/module_me/fragment/deputyDetailWithContact")
public class DeputyDetailWithContactFragment extends BaseFragment {
    /**
     * Filled from the "ID" argument by the injector class, and read by loadDetail. It therefore
     * has to be injected before initData runs.
     */
    @Autowired(name = "ID")
    String deputyId;
    /**
     * Annotations use R2 ids because annotation values must be constants; the binding class looks
     * the views up with the matching R ids.
     */
    @BindView(R2.id.iv_back)
    ImageView iv_back;
    @BindView(R2.id.iv_head)
    ImageView iv_head;
    @BindView(R2.id.tv_name)
    TextView tv_name;
    @BindView(R2.id.tv_position)
    TextView tv_position;
    @BindView(R2.id.tv_title)
    TextView tv_title;
    @BindView(R2.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R2.id.view_msg)
    View view_msg;
    @BindView(R2.id.view_phone)
    View view_phone;

    /**
     * Created in initData, and each successful load replaces its rows through replaceData.
     */
    private BaseQuickAdapter adapter;
    /**
     * Written only in the success callback; the buttons that read it are hidden until that
     * callback runs.
     */
    private String phone;

    @Override
    protected int contentLayoutId() {
        return R.layout.module_me_fragment_deputy_detail_with_contact;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Buttons start hidden so neither can be tapped while phone is still unset.
        hideContactButtons();
        // Each button gets its own drawable, built from the same fixed color and 4dp converted to
        // pixels.
        view_msg.setBackground(ButtonDrawables.createButtonDrawable(Color.parseColor("#CF1A09"), DensityUtils.dp2px(4.0F)));
        view_phone.setBackground(ButtonDrawables.createButtonDrawable(Color.parseColor("#CF1A09"), DensityUtils.dp2px(4.0F)));
    }

    @Override
    protected void initData() {
        super.initData();
        // Must exist before loadDetail, because the response callback calls replaceData on it.
        adapter = createAdapter();
        recycler_view.setLayoutManager(new LinearLayoutManager(mContext));
        recycler_view.addItemDecoration(new SectionDividerDecoration().setDrawHeader(true));
        recycler_view.setAdapter(adapter);
        loadDetail();
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        iv_back.setOnClickListener(v -> getActivity().onBackPressed());
        view_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses phone from the most recent successful load, with an empty second argument.
                ContactHelper.sendSms(phone, "");
            }
        });
        view_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactHelper.callPhone(phone);
            }
        });
    }

    private void loadDetail(){
        // The request body carries deputyId under the key deputyTermID.
        RequestBuilder requestBuilder = RequestBuilder.forData(new JsonParams.Builder()
                .put("deputyTermID", deputyId)
                .build());
        // With no HTTP helper the load is skipped silently: the buttons stay hidden and the list
        // stays empty.
        if (mHttpHelper == null) return;
        mHttpHelper.request(JobSummaryRepository.getInstance().getSearchDeputyDetail(requestBuilder),
                new ValueCallback2<DeputyDetailWithContact>() {
                    @Override
                    public void onValue(DeputyDetailWithContact value) {
                        // The buttons become visible only here, in the same callback that stores
                        // phone.
                        showContactButtons();
                        phone = value.phone;
                        tv_name.setText(value.deputyName);
                        tv_position.setText(value.workPlace);
                        GlideUtils.loadRoundedImage(value.headImg, DensityUtils.dp2px(4.0F), iv_head,
                                R.drawable.default_head, R.drawable.default_head);
                        // Rows come in a fixed order: gender, ethnicity, party, contact phone.
                        // Each label is a Chinese string, and each value is copied straight from
                        // the response.
                        List<KeyValue> list = new ArrayList<>();
                        list.add(new KeyValue("性别",value.genderString));
                        list.add(new KeyValue("民族",value.nation));
                        list.add(new KeyValue("党派",value.politicalPartyTypeString));
                        list.add(new KeyValue("联系电话",value.phone));
                        // replaceData swaps the whole list, so a repeated load does not add
                        // duplicate rows.
                        adapter.replaceData(list);
                    }
                }, error -> {
                    // On failure the buttons are hidden again, so a phone kept from an earlier
                    // load cannot be used.
                    hideContactButtons();
                    ToastHelper.showToast(error.toString());
                });
    }

    private void showContactButtons(){
        view_msg.setVisibility(View.VISIBLE);
        view_phone.setVisibility(View.VISIBLE);
    }

    private void hideContactButtons(){
        view_msg.setVisibility(View.GONE);
        view_phone.setVisibility(View.GONE);
    }

    /**
     * Each row shows the key in tv_text and the value in tv_value of the item layout; convert
     * passes every item to convertItem.
     */
    protected BaseQuickAdapter<KeyValue, BaseViewHolder> createAdapter() {
        return new BaseQuickAdapter<KeyValue, BaseViewHolder>(R.layout.module_me_item_deputy_info) {

            @Override
            protected void convert(BaseViewHolder helper, KeyValue item) {
                convertItem(helper, item);
            }

            protected void convertItem(BaseViewHolder helper, KeyValue item) {
                helper.setText(R.id.tv_text, item.getKey())
                        .setText(R.id.tv_value, item.getValue());
            }
        };
    }

    /**
     * No title is supplied; tv_title is bound but never set in this class.
     */
    @Override
    public String getTitle() {
        return null;
    }
}
