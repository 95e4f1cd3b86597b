package com.syneren.module.active.ui.record.details;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syneren.lib.common.bean.DocBean;
import com.syneren.lib.common.bean.ImageBean;
import com.syneren.lib.common.bean.TodoEventBean;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.ResultCallback;
import com.syneren.lib.common.image.ImageLoader2;
import com.syneren.lib.common.rxjava.bus.RxBus;
import com.syneren.lib.common.ui.activity.ContainerActivity;
import com.syneren.lib.common.ui.base.activity.ToolbarActivity;
import com.syneren.lib.common.ui.custom.listener.DebouncedListeners;
import com.syneren.lib.common.ui.custom.dialog.MessageDialogs;
import com.syneren.lib.common.ui.custom.view.FixImageView;
import com.syneren.lib.common.ui.custom.view.adapter.ViewHolderAdapter;
import com.syneren.lib.common.ui.view.TextViewFactory;
import com.syneren.lib.log.DateUtils;
import com.syneren.lib.log.JsonParams;
import com.syneren.lib.log.SharedPrefs;
import com.syneren.module.active.R;
import com.syneren.module.active.R2;
import com.syneren.module.active.bean.ActiveInfoBean;
import com.syneren.module.active.api.request.DeleteActivityRequest;
import com.syneren.module.active.api.request.ActivityDetailRequest;
import com.syneren.module.active.api.request.SetActivityReviewRequest;
import com.syneren.module.active.holder.ValueHolder;
import com.syneren.module.common.bean.Deputy;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

@Route(path = "/module_active/activity/NotebookList/details")
public class ActiveRecordDetailsActivity extends ToolbarActivity {

    /**
     * Activity key used by the details, delete and review requests, injected from the "id" route
     * extra.
     */
    @Autowired(name = "id")
    String activityId;

    /**
     * Sent unchanged with the details request as "NeedReviewed".
     */
    @Autowired(name = "NeedReviewed")
    boolean needReviewed;

    @BindView(R2.id.tv_time)
    TextView mTvTime;
    @BindView(R2.id.tv_address)
    TextView mTvAddress;
    @BindView(R2.id.tv_unit)
    TextView mTvUnit;
    @BindView(R2.id.tv_content)
    TextView mTvContent;
    @BindView(R2.id.GridView_images)
    GridView mGVImages;
    @BindView(R2.id.ListView_docs)
    ListView mLVDocs;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.tv_audit)
    TextView mTvAudit;
    @BindView(R2.id.tv_type)
    TextView mTvType;
    @BindView(R2.id.tv_status)
    ImageView mIvStatus;
    @BindView(R2.id.recycle_view_deputys)
    RecyclerView recycle_view_deputys;
    @BindView(R2.id.card_view)
    CardView card_view;
    @BindView(R2.id.iv_more)
    ImageView iv_more;
    @BindView(R2.id.tv_count)
    TextView tv_count;
    @BindView(R2.id.rl_qr)
    RelativeLayout rl_qr;

    /**
     * The last bean shown; the edit and attendance click handlers read it at click time, so they
     * always use the latest reload.
     */
    private ActiveInfoBean activeInfo;

    private DeputyAdapter deputyAdapter;

    /**
     * Names of every deputy, rebuilt on each load; the full list goes to the deputy list screen
     * even when the grid shows only four.
     */
    private List<String> deputyNames = new ArrayList<>();

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_active_record_details;
    }

    /**
     * Used both by the status layout's retry and by the event subscription, so every reload goes
     * through requestDetails.
     */
    @Override
    protected void onRetry() {
        requestDetails();
    }

    @Override
    protected void initView() {
        setTitle2(getString(R.string.module_active_details));

        // The posted bean's contents are ignored; it only acts as a signal to show loading and
        // fetch the details again from the server.
        subscribeEvent(ActiveInfoBean.class, new Consumer<ActiveInfoBean>() {
            @Override
            public void accept(ActiveInfoBean bean) {
                handleEvent(bean);
            }

            public void handleEvent(ActiveInfoBean bean) {
                statusLayoutManager.showLoading();
                onRetry();
            }
        });
        card_view.setClipToOutline(false);
        // First load; the views stay in the status layout's initial state until the callback
        // arrives.
        onRetry();
    }

    private void requestDetails() {

        // ActivityID and NeedReviewed are packed into one JSON string and sent with the Token as
        // the "DataParamString" parameter.
        String dataParams = new JsonParams.Builder()
                .put("ActivityID", activityId)
                .put("NeedReviewed", needReviewed)
                .build();

        RequestBuilder request = RequestBuilder.withParam("Token", SharedPrefs.getString("Token"))
                .addParam("DataParamString", dataParams);

        httpHelper.load(new ActivityDetailRequest(), request, new ResultCallback<ActiveInfoBean>() {
            @Override
            public void onSuccess(ActiveInfoBean res) {
                // Content is shown before it is filled, so a failure inside showDetails still
                // leaves the content view up.
                statusLayoutManager.showContent();
                showDetails(res);
            }

            @Override
            public void onFailure(Throwable t) {
                // The throwable's message becomes the error text; retry from there calls onRetry
                // again.
                statusLayoutManager.showError(t.getMessage());
            }
        });
    }

    private void showDetails(ActiveInfoBean details) {
        activeInfo = details;
        // Cleared first so repeated loads do not pile up duplicate names.
        deputyNames.clear();
        if (details.getDeputyList() != null) {
            for (Deputy deputy : details.getDeputyList()) {
                deputyNames.add(deputy.getDeputyName());
            }
        }

        // Cache the details for screens opened from here
        SharedPrefs.putObject("ActiveInfoBean", details);

        mTvTitle.setText(details.getActivityName());
        mTvAudit.setText(details.getActivityReviewStr());

        // The third argument is true when the parsed end time is before TimeUtils.getNowDate()'s time, or the
        // review state is anything other than 1.
        updateStatusIcon(details.getActivityEditPageType(), details.getAttendStatus(),
                DateUtils.parseMillis(details.getEndTime()) < TimeUtils.getNowDate().getTime() || details.getActivityReview() != 1);
        // Review state 0, 1 and 2 get their own colors; any other value keeps the text's previous
        // color.
        updateAuditColor(details.getActivityReview());

        mTvType.setText(details.getActivityType());
        mTvTime.setText(details.getActivityTime());
        mTvAddress.setText(details.getAddress());
        mTvUnit.setText(details.getActivityUnit());
        mTvContent.setText(details.getContent());
        showImages(details.getAttachmentList());
        showDocs(details.getDocList());

        // A new adapter is made on every load, so the grid never mixes deputies from an earlier
        // response.
        deputyAdapter = new DeputyAdapter();
        recycle_view_deputys.setAdapter(deputyAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        recycle_view_deputys.setLayoutManager(gridLayoutManager);

        List<Deputy> list = details.getDeputyList();
        // A null and an empty list both take the else branch below.
        if (null != list && !list.isEmpty()) {
            findViewById(R.id.layout_deputy).setVisibility(View.VISIBLE);
            tv_count.setText(String.valueOf(list.size()));
            tv_count.setVisibility(View.VISIBLE);
            recycle_view_deputys.setVisibility(View.VISIBLE);
            // With more than four deputies the grid shows the first four and the more icon opens
            // the full list; for example 7 deputies give a count of "7", four cells and a visible
            // icon.
            if (list.size() > 4) {
                iv_more.setVisibility(View.VISIBLE);
                iv_more.setOnClickListener(DebouncedListeners.wrap(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The cast holds because deputyNames is created as an ArrayList.
                        bundle.putStringArrayList("DeputyNameList", (ArrayList<String>) deputyNames);
                        ContainerActivity.start(activity, "/module_active/fragment/deputyList", bundle);
                    }
                }));
                // subList is a view of the first four items of the bean's list, handed to the
                // adapter.
                list = list.subList(0, 4);
            } else {
                iv_more.setVisibility(View.INVISIBLE);
            }
            deputyAdapter.replaceData(list);
        } else {
            // With no deputies the section stays visible with a count of 0, and the freshly made
            // adapter has no items.
            findViewById(R.id.layout_deputy).setVisibility(View.VISIBLE);
            tv_count.setText(String.valueOf(0));
            iv_more.setVisibility(View.INVISIBLE);
        }

        // Type 1 gives owner actions, type 2 owner actions plus attendance, type 3 review actions,
        // and any other value hides the action row.
        if (details.getActivityEditPageType() == 1) {
            showOwnerActions(details.isPersonal());
        } else if (details.getActivityEditPageType() == 2) {
            showOwnerActions(details.isPersonal());

            if (!details.isPersonal()) {
                Button btnAttendance = findViewById(R.id.btn_attendance);
                btnAttendance.setVisibility(View.VISIBLE);
                btnAttendance.setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    // Reads the ID from the bean stored at load time, not from the routed
                    // activityId.
                    bundle.putString("ID", activeInfo.getID());
                    startContainer(activity, "/module_active/fragment/attendance/admin", bundle);
                });
            }
        } else if (details.getActivityEditPageType() == 3) {
            showReviewActions();
        } else {
            findViewById(R.id.layout_owner).setVisibility(View.GONE);
        }

        // The QR row is shown only when StringUtils.isEmpty(...) is false for the sign QR code. Tapping it passes
        // the whole details bean.
        boolean isShowQR = !StringUtils.isEmpty(details.getSignQrcode());
        rl_qr.setVisibility(isShowQR ? View.VISIBLE : View.GONE);
        // The listener is set even when the row is hidden; the receiving screen gets the whole
        // bean as a serializable extra.
        rl_qr.setOnClickListener(v -> {
            ARouter.getInstance().build("/module_active/activity/qr_details")
                    .withSerializable("ActiveInfoBean", details).navigation();
        });

    }

    /**
     * Type 1 never shows an icon; for other types statuses 1 to 4 each map to a drawable and any
     * other status clears the icon.
     */
    private void updateStatusIcon(int editPageType, int status, boolean state) {
        if (editPageType == 1) {
            mIvStatus.setImageDrawable(null);
        } else {
            switch (status) {
                case 1://缺席
                    mIvStatus.setImageResource(R.drawable.ic_act_absent);
                    break;
                case 2://签到
                    mIvStatus.setImageResource(R.drawable.ic_act_attend);
                    break;
                case 3://请假
                    mIvStatus.setImageResource(R.drawable.ic_act_leave);
                    break;
                case 4://代签
                    mIvStatus.setImageResource(R.drawable.ic_act_cheat);
                    break;
                default:
                    mIvStatus.setImageDrawable(null);
            }
        }
    }

    private void updateAuditColor(int state) {
        switch (state) {
            case 0://wait
                mTvAudit.setTextColor(Color.parseColor("#F19600"));
                break;
            case 1://pass
                mTvAudit.setTextColor(Color.parseColor("#43B54B"));
                break;
            case 2://no pass
                mTvAudit.setTextColor(Color.RED);
                break;
        }
    }

    /**
     * A null or empty list hides the grid. A tap sends every image URL in adapter order plus the
     * tapped position, so the viewer can page through all images.
     */
    private void showImages(List<ImageBean> beans) {
        if (beans != null && beans.size() > 0) {
            mGVImages.setVisibility(View.VISIBLE);
            mGVImages.setAdapter(new ImageAdapter(beans));
            mGVImages.setOnItemClickListener(DebouncedListeners.wrap(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
                    ImageAdapter imageAdapter = (ImageAdapter) adapter.getAdapter();
                    ArrayList<String> urls = new ArrayList<>();
                    for (ImageBean bean : imageAdapter.getItems()) {
                        urls.add(bean.getUrl());
                    }

                    ARouter.getInstance().build("/module_common/activity/image_look")
                            .withStringArrayList("list", urls)
                            .withInt("position", position)
                            .navigation();
                }
            }));
        } else {
            mGVImages.setVisibility(View.GONE);
        }
    }

    /**
     * docs is final so the click listener can look up the tapped DocBean by position and open its
     * path in the PDF screen.
     */
    private void showDocs(final List<DocBean> docs) {
        if (docs != null && docs.size() > 0) {
            mLVDocs.setVisibility(View.VISIBLE);
            mLVDocs.setAdapter(new DocAdapter(docs));
            mLVDocs.setOnItemClickListener(DebouncedListeners.wrap(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
                    DocBean doc = docs.get(position);
                    ARouter.getInstance().build("/module_common/activity/pdf")
                            .withString("path", doc.getDocPath())
                            .navigation();
                }
            }));
        } else {
            mLVDocs.setVisibility(View.GONE);
        }
    }

    /**
     * Edit passes the current activeInfo as "bean"; personal activities open the edit fragment
     * that reads that argument, others the admin edit route. Delete only runs after the
     * confirmation dialog is accepted.
     */
    private void showOwnerActions(final boolean personal) {
        findViewById(R.id.layout_owner).setVisibility(View.VISIBLE);

        Button editBtn = findViewById(R.id.btn_edit);
        editBtn.setOnClickListener(DebouncedListeners.wrap(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", activeInfo);
                if (personal) {
                    startContainer(view.getContext(), "/module_active/fragment/edit", bundle);
                } else {
                    startContainer(view.getContext(), "/module_active/fragment/admin/edit", bundle);
                }
            }
        }));

        Button deleteBtn = findViewById(R.id.btn_delete);
        deleteBtn.setOnClickListener(DebouncedListeners.wrap(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MessageDialogs.showCancelable(
                        activity,
                        "是否确认删除",
                        "删除",
                        true,
                        DebouncedListeners.wrap(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteActivity();
                            }
                        })
                );
            }
        }));

    }

    /**
     * Reuses the owner buttons: btn_edit becomes pass and btn_delete becomes reject, each asking
     * for confirmation before submitting.
     */
    private void showReviewActions() {
        findViewById(R.id.layout_owner).setVisibility(View.VISIBLE);

        Button passBtn = findViewById(R.id.btn_edit);
        passBtn.setText("通过");
        passBtn.setOnClickListener(DebouncedListeners.wrap(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageDialogs.showWithCancel(
                        activity,
                        "是否确认提交【通过】",
                        "通过",
                        DebouncedListeners.wrap(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The request carries ActivityID and ActivityReview true; the
                                // reject handler below sends the same with false.
                                RequestBuilder request = RequestBuilder.forData(
                                        new JsonParams.Builder()
                                                .put("ActivityID", activityId)
                                                .put("ActivityReview", true)
                                                .build());

                                httpHelper.submit(new SetActivityReviewRequest(), request, new ResultCallback<Boolean>() {
                                    @Override
                                    public void onSuccess(Boolean status) {
                                        TodoEventBean eventBean = new TodoEventBean();
                                        eventBean.setIndex(getIntent().getIntExtra("Index", -1));
                                        eventBean.setTodoID(activityId);
                                        RxBus.getInstance().post(eventBean);
                                        finish();
                                    }

                                    @Override
                                    public void onFailure(Throwable t) {

                                    }
                                });
                            }
                        })
                );
            }
        }));

        Button noPassBtn = findViewById(R.id.btn_delete);
        noPassBtn.setText("不通过");
        noPassBtn.setOnClickListener(DebouncedListeners.wrap(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageDialogs.showWithCancel(
                        activity,
                        "是否确认提交【不通过】",
                        "不通过",
                        DebouncedListeners.wrap(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                RequestBuilder request = RequestBuilder.forData(
                                        new JsonParams.Builder()
                                                .put("ActivityID", activityId)
                                                .put("ActivityReview", false)
                                                .build());

                                httpHelper.submit(new SetActivityReviewRequest(), request, new ResultCallback<Boolean>() {
                                    @Override
                                    public void onSuccess(Boolean status) {
                                        TodoEventBean eventBean = new TodoEventBean();
                                        eventBean.setIndex(getIntent().getIntExtra("Index", -1));
                                        eventBean.setTodoID(activityId);
                                        RxBus.getInstance().post(eventBean);
                                        finish();
                                    }

                                    @Override
                                    public void onFailure(Throwable t) {

                                    }
                                });
                            }
                        })
                );
            }
        }));
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the start work from a Context that is not an Activity; the
     * bundle is attached only when present.
     */
    private void startContainer(Context context, String path, Bundle bundle) {
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtra("fragment_path", path);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (bundle != null) intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    /**
     * Sends the Token and ActivityID the same way as the details request. On success it toasts,
     * posts a ValueHolder with the id so other screens can drop the entry, and goes back; on
     * failure it toasts the error message.
     */
    private void deleteActivity() {
        String dataParams = new JsonParams.Builder()
                .put("ActivityID", activityId)
                .build();
        RequestBuilder request = RequestBuilder.withParam("Token", SharedPrefs.getString("Token"))
                .addParam("DataParamString", dataParams);
        httpHelper.submit(new DeleteActivityRequest(), request, new ResultCallback<String>() {
            @Override
            public void onSuccess(String res) {
                ToastUtils.showShort("删除成功");

                RxBus.getInstance().post(new ValueHolder(activityId));
                onBackPressed();
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(t.getMessage());
            }
        });
    }

    /**
     * Builds each grid cell as a FrameLayout holding one FixImageView with a fixed height ratio
     * and center crop.
     */
    private static final class ImageAdapter extends ViewHolderAdapter<ImageBean> {

        private static final float FIX_HEIGHT = 0.625F;

        private ImageAdapter(List<ImageBean> dataList) {
            super(dataList);
        }

        @Override
        protected View createView(ViewGroup parent, Context context, int position, int viewType) {
            FrameLayout group = new FrameLayout(context);
            FixImageView image = new FixImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            image.setFixHeight(FIX_HEIGHT);
            group.addView(image);

            group.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return group;
        }

        @Override
        protected void bindView(ViewHolder holder, int position, ImageBean item) {
            FrameLayout group = (FrameLayout) holder.getItemView();
            // The image is the frame's only child, so index 0 always holds it.
            ImageLoader2.display(group.getChildAt(0), item.getUrl());
        }
    }

    /**
     * Each document is a full-width text row with 13sp text and 4dp of vertical padding converted
     * to pixels.
     */
    private static final class DocAdapter extends ViewHolderAdapter<DocBean> {

        private DocAdapter(List<DocBean> dataList) {
            super(dataList);
        }

        @Override
        protected View createView(ViewGroup parent, Context context, int position, int viewType) {
            TextView text = TextViewFactory.createTextView(context);
            text.setTextSize(13);
            text.setTextColor(Color.parseColor("#ff1f51db"));
            text.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            final int height = AutoSizeUtils.dp2px(context, 4);
            text.setPadding(0, height, 0, height);
            return text;
        }

        @Override
        protected void bindView(ViewHolder holder, int position, DocBean item) {
            TextView text = (TextView) holder.getItemView();
            text.setText(item.getDocName());
        }
    }

    /**
     * Inflates the deputy grid item layout and writes each deputy's name into its tv_name view.
     */
    private static final class DeputyAdapter extends BaseQuickAdapter<Deputy, BaseViewHolder> {

        @Override
        protected void convert(BaseViewHolder helper, Deputy item) {
            bindDeputy(helper, item);
        }

        public DeputyAdapter() {
            super(R.layout.module_active_item_deputy_grid);
        }

        protected void bindDeputy(BaseViewHolder helper, Deputy bean) {
            ((TextView) helper.getView(R.id.tv_name)).setText(bean.getDeputyName());
        }
    }
}
