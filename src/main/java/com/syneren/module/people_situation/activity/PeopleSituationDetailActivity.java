/*
 * Shows one people-situation item fetched by the ID passed through routing, and lets the user
 * reply, edit the item, edit or delete replies, assign a handling unit and open attached images
 * and documents. loadDetail requests the item; on success it stores the result in the detail field
 * and showDetail fills the header, attachments, replies, review and assignment sections from it.
 * The detail field is shared state read by the options menu, the reply edit and delete buttons,
 * assignUnit and the discuss button, so those actions rely on a load having succeeded first. Every
 * reload goes through onRetry, called from initView, onRestart, the SubmitDiscuss event and a
 * successful assignment.
 */
package com.syneren.module.people_situation.activity;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.PhoneUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syneren.lib.adapter.ItemViewHolder;
import com.syneren.lib.adapter.ListRecyclerAdapter;
import com.syneren.lib.common.bean.DocBean;
import com.syneren.lib.common.bean.ImageBean;
import com.syneren.lib.common.bean.KeyValueBean;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.ResultCallback;
import com.syneren.lib.common.ui.DocumentOpener;
import com.syneren.lib.common.ui.activity.ContainerActivity;
import com.syneren.lib.common.ui.adapter.ImageListAdapter;
import com.syneren.lib.common.ui.base.activity.ToolbarActivity;
import com.syneren.lib.common.ui.share.ConfirmDialogs;
import com.syneren.lib.common.ui.view.HZGridView;
import com.syneren.lib.log.DensityUtils;
import com.syneren.lib.log.GlideUtils;
import com.syneren.lib.log.JsonParams;
import com.syneren.lib.log.JsonUtils;
import com.syneren.lib.log.ToastHelper;
import com.syneren.module.people_situation.R;
import com.syneren.module.people_situation.R2;
import com.syneren.module.people_situation.data.OpinionExpressRepository;
import com.syneren.module.people_situation.bean.PeopleSituationDetail;
import com.syneren.module.people_situation.bean.SubmitDiscuss;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Callers reach this screen by this route path and pass the item's identifier as the "ID" string
 * extra, which the injector copies into detailId.
 */
@Route(path = "/module_people_situation/activity/suggestion_detail")
public class PeopleSituationDetailActivity extends ToolbarActivity {

    /**
     * Sent as OpinionExpressID by loadDetail; it is the only input needed to fetch the item.
     */
    @Autowired(name = "ID")
    String detailId;

    @BindView(R2.id.tv_title)
    TextView tv_title;
    @BindView(R2.id.tv_time)
    TextView tv_time;
    @BindView(R2.id.tv_unit)
    TextView tv_unit;
    @BindView(R2.id.iv_icon)
    ImageView iv_icon;
    @BindView(R2.id.tv_name)
    TextView tv_name;
    @BindView(R2.id.tv_workplace)
    TextView tv_workplace;
    @BindView(R2.id.tv_phone)
    TextView tv_phone;
    @BindView(R2.id.tv_content)
    TextView tv_content;
    @BindView(R2.id.gv_images)
    HZGridView gv_images;
    @BindView(R2.id.recycler_view_file)
    RecyclerView recycler_view_file;
    @BindView(R2.id.btn_discuss)
    TextView btn_discuss;

    @BindView(R2.id.ll_discuss)
    LinearLayout ll_discuss;

    @BindView(R2.id.tv_assign_org_time)
    TextView tv_assign_org_time;

    @BindView(R2.id.tv_organization_name)
    TextView tv_organization_name;

    @BindView(R2.id.ll_organization)
    LinearLayout ll_organization;

    @BindView(R2.id.tv_first_review)
    TextView tv_first_review;
    @BindView(R2.id.tv_first_review_date)
    TextView tv_first_review_date;

    @BindView(R2.id.tv_shenhe_suggest)
    TextView tv_shenhe_suggest;

    @BindView(R2.id.tv_shenhe_date)
    TextView tv_shenhe_date;

    /**
     * Hidden when the first review record has check type 201, so that record is shown in the
     * ll_shenhe row instead.
     */
    @BindView(R2.id.ll_first_checked)
    View ll_first_checked;
    @BindView(R2.id.ll_shenhe)
    LinearLayout ll_shenhe;

    @BindView(R2.id.btn_todo)
    TextView btn_todo;
    @BindView(R2.id.btn_pass)
    TextView btn_pass;
    @BindView(R2.id.btn_nopass)
    TextView btn_nopass;
    @BindView(R2.id.ll_shenhe_btns)
    View ll_shenhe_btns;
    @BindView(R2.id.recycler_view_reply)
    RecyclerView recycler_view_reply;
    @BindView(R2.id.ll_result)
    View ll_result;
    @BindView(R2.id.tv_todo_date)
    TextView tv_todo_date;

    //处理单位
    @BindView(R2.id.tv_todo_unit)
    TextView tv_todo_unit;

    @BindView(R2.id.tv_suggest)
    TextView tv_suggest;
    @BindView(R2.id.ll_suggest)
    View ll_suggest;
    @BindView(R2.id.ll_reply)
    View ll_reply;
    @BindView(R2.id.ll_todo_result)
    View ll_todo_result;

    //分配与会办
    @BindView(R2.id.fl_assign)
    FrameLayout fl_assign;

    //审核结果
    @BindView(R2.id.fl_shenhe)
    FrameLayout fl_shenhe;

    /**
     * Starts with an empty list; showDetail fills it only when the item has at least one image.
     */
    private ImageListAdapter imageAdapter;
    /**
     * Starts empty; showDetail fills it only when the item has at least one document.
     */
    private ListRecyclerAdapter<DocBean> docAdapter;
    private BaseQuickAdapter<PeopleSituationDetail.Reply, BaseViewHolder> replyAdapter;

    /**
     * Null until the first successful load, then replaced by each later successful load; the null
     * check in onPrepareOptionsMenu depends on this.
     */
    private PeopleSituationDetail detail;

    /**
     * Inflates the single text-button menu and retitles its first item to "修改"; whether it is
     * visible is decided later in onPrepareOptionsMenu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_text_btn,menu);
        menu.getItem(0).setTitle("修改");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.module_people_situation_activity_detail;
    }

    /**
     * Every reload in this class funnels through here, so changing how the item is refreshed only
     * needs to touch loadDetail.
     */
    @Override
    protected void onRetry() {
        loadDetail();
    }

    /**
     * Builds all adapters and listeners once, subscribes to events, and only then starts the first
     * load, so results never arrive before the views that show them are ready.
     */
    @Override
    protected void initView() {
        setToolbarTitle("民情快递");
        imageAdapter = new ImageListAdapter(activity, new ArrayList<ImageBean>());
        gv_images.setAdapter(imageAdapter);
        // The same listener serves this grid and every reply grid, because it reads the images
        // from whichever adapter the tapped grid holds.
        gv_images.setOnItemClickListener(imageClickListener);

        docAdapter = new ListRecyclerAdapter<DocBean>(R.layout.item_action) {
            @Override
            protected void convert(ItemViewHolder holder, DocBean d, int position) {
                holder.setText(R.id.tv_action,d.getDocName());
            }
        };

        recycler_view_file.setAdapter(docAdapter);
        recycler_view_file.setLayoutManager(new LinearLayoutManager(activity));
        // Lets the enclosing scroll container scroll this list together with the rest of the page
        // instead of the list scrolling on its own.
        recycler_view_file.setNestedScrollingEnabled(false);
        docAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DocBean doc = docAdapter.getItem(position);
                DocumentOpener.openDocument(activity,doc);
            }
        });

        // Rows are recycled, so convertReply builds a fresh image adapter and document adapter for
        // each bound reply rather than reusing ones from a previous reply.
        replyAdapter = new BaseQuickAdapter<PeopleSituationDetail.Reply, BaseViewHolder>(R.layout.module_people_situation_item_reply_list) {

            @Override
            protected void convert(BaseViewHolder holder,PeopleSituationDetail.Reply item) {
                convertReply(holder,item);
            }

            protected void convertReply(BaseViewHolder holder,PeopleSituationDetail.Reply reply) {
                holder.setText(R.id.tv_reply_name,reply.getName());
                holder.setText(R.id.tv_reply_time,"答复时间："+ reply.getSubmitTime());
                holder.setText(R.id.tv_content,reply.getContent());
                GlideUtils.loadRoundedImage(reply.getHeaderImg(), DensityUtils.dp2px(5.0F), (ImageView) holder.getView(R.id.iv_head), R.drawable.default_head, R.drawable.default_head);

                // A null or empty list counts as no attachments; both flags only drive visibility,
                // the adapters are still given the raw lists.
                boolean hasImage = reply.getImageList()!=null && !reply.getImageList().isEmpty();
                boolean hasDoc = reply.getDocList()!=null && !reply.getDocList().isEmpty();

                HZGridView gv_images = holder.getView(R.id.gv_images);
                // The adapter is created even when the image list is null or empty; the grid is
                // then hidden by the next lines.
                gv_images.setAdapter(new ImageListAdapter(activity,reply.getImageList()));
                gv_images.setOnItemClickListener(imageClickListener);
                gv_images.setVisibility(hasImage?View.VISIBLE:View.GONE);

                RecyclerView recycler_view_file= holder.getView(R.id.recycler_view_file);
                // Declared final so the click listener below can look up the tapped document from
                // this reply's own adapter.
                final ListRecyclerAdapter<DocBean> replyDocAdapter = new ListRecyclerAdapter<DocBean>(reply.getDocList(),R.layout.item_action) {
                    @Override
                    protected void convert(ItemViewHolder holder, DocBean d, int position) {
                        holder.setText(R.id.tv_action,d.getDocName());
                    }
                };
                recycler_view_file.setAdapter(replyDocAdapter);
                recycler_view_file.setLayoutManager(new LinearLayoutManager(activity));
                recycler_view_file.setNestedScrollingEnabled(false);
                recycler_view_file.setVisibility(hasDoc?View.VISIBLE:View.GONE);
                replyDocAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        DocBean doc = replyDocAdapter.getItem(position);
                        DocumentOpener.openDocument(activity,doc);
                    }
                });
                // Edit and delete are shown per reply from its own flags; registering them as
                // child clicks routes their taps to the listener set on replyAdapter.
                holder.setVisible(R.id.btn_edit,reply.isCanEdit());
                holder.setVisible(R.id.btn_delete,reply.isCanDelete());
                holder.addOnClickListener(R.id.btn_edit,R.id.btn_delete);
            }
        };

        // Edit opens the submit-discuss screen with both the parent item's ID and the reply's ID;
        // delete first asks for confirmation and only then calls deleteReply with the tapped
        // position.
        replyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                if(view.getId() == R.id.btn_edit){
                    ARouter.getInstance().build("/module_people_situation/activity/sumbit_discuss")
                            .withString("PeopleOpinionID", detail.getID())
                            .withString("ID",replyAdapter.getItem(position).getID())
                            .navigation();

                }else if(view.getId()==R.id.btn_delete){
                    ConfirmDialogs.showConfirm("温馨提示", "是否确认删除？", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteReply(position);
                        }
                    },activity);
                }
            }
        });
        recycler_view_reply.setAdapter(replyAdapter);
        recycler_view_reply.setLayoutManager(new LinearLayoutManager(activity));
        recycler_view_reply.addItemDecoration(new DividerItemDecoration(activity,DividerItemDecoration.VERTICAL));
        recycler_view_reply.setNestedScrollingEnabled(false);

        // A submitted or edited reply triggers a full reload so the reply list and the counts that
        // depend on it are rebuilt from the server.
        subscribeEvent(SubmitDiscuss.class, new Consumer<SubmitDiscuss>() {
            @Override
            public void accept(SubmitDiscuss submitDiscuss) {
                onDiscussSubmitted(submitDiscuss);
            }

            public void onDiscussSubmitted(SubmitDiscuss submitDiscuss) {
                onRetry();
            }
        });
        // The unit picked after "分配处理" is assigned here: saved as the item's handling unit.
        subscribeEvent(KeyValueBean.class, this::assignUnit);
        // Runs after both subscriptions so an event posted during loading is not missed.
        onRetry();
    }

    /**
     * Saves the item's edit data with the picked unit as its organization, then reloads the detail.
     */
    private void assignUnit(final KeyValueBean unit) {
        String params = new JsonParams.Builder()
                .put("OpinionExpressID", detail.getID())
                .build();
        // The save is chained with flatMap, so it only runs once the current edit record has
        // arrived; a failure in either request ends in onFailure and no reload happens.
        httpHelper.submit(OpinionExpressRepository.getInstance().getEdit(RequestBuilder.forData(params))
                .flatMap(edit -> {
                    // The ID is overwritten with the loaded item's ID, and the unit's value
                    // becomes the organization ID while its text becomes the organization name.
                    edit.setID(detail.getID());
                    edit.setOrganizationID(unit.getValue());
                    edit.setOrganizationName(unit.getText());
                    return OpinionExpressRepository.getInstance().saveOpinionExpress(RequestBuilder.forData(JsonUtils.toJson(edit)));
                }), new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean saved) {
                ToastHelper.showToast("分配成功");
                onRetry();
            }

            @Override
            public void onFailure(Throwable e) {
                ToastHelper.showToast(e.getMessage());
            }
        });
    }

    /**
     * Gathers the URL of every image in the tapped grid's adapter, in order, and opens the image
     * viewer at the tapped index; for three images with the second tapped, the viewer gets three
     * URLs and position 1.
     */
    private AdapterView.OnItemClickListener imageClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ImageListAdapter adapter = (ImageListAdapter) parent.getAdapter();
            ArrayList<String> list = new ArrayList<>();
            for (ImageBean bean : (List<ImageBean>) adapter.getItems()) {
                list.add(bean.getUrl());
            }
            ARouter.getInstance().build("/module_common/activity/image_look")
                    .withStringArrayList("list", list)
                    .withInt("position", position)
                    .navigation();
        }
    };


    /**
     * The parameter shadows the field; loadDetail passes the field itself, so both refer to the
     * same object.
     */
    private void showDetail(final PeopleSituationDetail detail) {

        // Forces onPrepareOptionsMenu to run again so the edit menu item follows the new item's
        // canEdit flag.
        invalidateOptionsMenu();
        tv_title.setText(detail.getTitle());
        tv_time.setText(detail.getSubmitTime());
        tv_unit.setText(detail.getOrganizationName());
        GlideUtils.loadImage(detail.getHeaderImg(), R.drawable.default_head, iv_icon);

        tv_name.setText(detail.getDeputyName());
        tv_workplace.setText(detail.getWorkPlace());
        tv_phone.setText(detail.getDeputyPhone());
        // The listener is replaced on each load, so tapping dials the number of the most recently
        // shown item.
        tv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneUtils.dial(detail.getDeputyPhone());
            }
        });
        tv_content.setText(detail.getContent());
        boolean hasImage = detail.getImageList()!=null && !detail.getImageList().isEmpty();
        boolean hasDoc = detail.getDocList()!=null && !detail.getDocList().isEmpty();


        //设置图片和文件
        if(hasImage)
            imageAdapter.setItems(detail.getImageList());

        if(hasDoc)
            docAdapter.setItems(detail.getDocList());

        gv_images.setVisibility(hasImage?View.VISIBLE:View.GONE);
        recycler_view_file.setVisibility(hasDoc?View.VISIBLE:View.GONE);

        // The reply/handle button area is shown only when the item allows replying.
        ll_discuss.setVisibility(detail.isCanReply()?View.VISIBLE:View.GONE);

        // Replaces all reply rows with the freshly loaded list rather than appending.
        replyAdapter.setNewData(detail.getReplyList());



        // The review list must be non-null; an empty list hides the whole review section. Only
        // check types 101 and 201 fill anything from the first record: 101 fills the first-review
        // row, 201 hides that row and fills the ll_shenhe row; any other type shows the section
        // without filling it.
        if(detail.getListCheck().size()>0){
            fl_shenhe.setVisibility(View.VISIBLE);
            ll_shenhe.setVisibility(View.GONE);
            if (detail.getListCheck().get(0).getCheckType() == 101) {
                tv_first_review.setText(detail.getListCheck().get(0).getCheckStatusValue());
                tv_first_review_date.setText(detail.getListCheck().get(0).getCreateTimeStr());
                tv_suggest.setText(detail.getListCheck().get(0).getCheckContent());
                ll_suggest.setVisibility(detail.getListCheck().get(0).isNoPass() ? View.VISIBLE : View.GONE);
            }else if (detail.getListCheck().get(0).getCheckType() == 201) {
                ll_first_checked.setVisibility(View.GONE);
                ll_shenhe.setVisibility(View.VISIBLE);
                tv_shenhe_suggest.setText(detail.getListCheck().get(0).getCheckStatusValue());
                tv_shenhe_date.setText(detail.getListCheck().get(0).getCreateTimeStr());
                tv_suggest.setText(detail.getListCheck().get(0).getCheckContent());
                ll_suggest.setVisibility(detail.getListCheck().get(0).isNoPass() ? View.VISIBLE : View.GONE);
            }
        }else{
            fl_shenhe.setVisibility(View.GONE);
        }




        // With two or more records the second one fills the ll_shenhe row and overwrites
        // tv_suggest and ll_suggest. For records [type 101 passed, type 201 not passed] the
        // first-review row shows record 0, the ll_shenhe row shows record 1, and the suggestion is
        // visible with record 1's content.
        if(detail.getListCheck().size()>1){
            ll_shenhe.setVisibility(View.VISIBLE);
            tv_shenhe_suggest.setText(detail.getListCheck().get(1).getCheckStatusValue());
            tv_shenhe_date.setText(detail.getListCheck().get(1).getCreateTimeStr());
            tv_suggest.setText(detail.getListCheck().get(1).getCheckContent());
            ll_suggest.setVisibility(detail.getListCheck().get(1).isNoPass() ? View.VISIBLE : View.GONE);
        }


        // The organization list must be non-null. The first entry fills the handling unit and
        // date, a second entry fills the extra row, and any entries past the second are not shown;
        // with three entries only the first two appear.
        if(detail.getListOrganization().size()>0){
            fl_assign.setVisibility(View.VISIBLE);
            tv_todo_unit.setText(detail.getListOrganization().get(0).getOrganizationName());
            tv_todo_date.setText(detail.getListOrganization().get(0).getAssignOrgTimeStr());
            if(detail.getListOrganization().size()>1){
                ll_organization.setVisibility(View.VISIBLE);
                tv_organization_name.setText(detail.getListOrganization().get(1).getOrganizationName());
                tv_assign_org_time.setText(detail.getListOrganization().get(1).getAssignOrgTimeStr());
            }else{
                ll_organization.setVisibility(View.GONE);
            }
        }else{
            fl_assign.setVisibility(View.GONE);
        }


        // The reply list must be non-null here; the reply section is hidden when it has no
        // entries.
        ll_reply.setVisibility(detail.getReplyList().size() > 0 ? View.VISIBLE : View.GONE);

    }

    /**
     * Uses the position captured when the delete button was tapped to find the reply's ID, and on
     * success removes that row locally instead of reloading the whole item.
     */
    private void deleteReply(final int position) {
        String params = new JsonParams.Builder()
                .put("OpinionExpressReplyID",replyAdapter.getItem(position).getID())
                .build();

        httpHelper.submit(
                OpinionExpressRepository.getInstance().deleteReply(RequestBuilder.forData(params))
                , new ResultCallback<Boolean>() {

                    @Override
                    public void onSuccess(Boolean isDeleted) {
                        // A false result leaves the list unchanged and shows no message.
                        if(isDeleted){
                            replyAdapter.remove(position);
                            ToastHelper.showToast("删除成功！");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastHelper.showToast(e.getMessage());
                    }
                });
    }

    /**
     * The discuss button opens the submit-discuss screen with IsAdmin set to the inverse of the
     * deputy flag; the assign button opens a container hosting the unit-picker fragment, and the
     * chosen unit returns through the KeyValueBean subscription into assignUnit.
     */
    @OnClick({R2.id.btn_discuss, R2.id.btn_todo, R2.id.btn_pass, R2.id.btn_nopass})
    public void onViewClick(View view) {
        if (view.getId() == R.id.btn_discuss) {//回复/处理
            ARouter.getInstance()
                    .build("/module_people_situation/activity/sumbit_discuss")
                    .withBoolean("IsAdmin", !detail.isDeputy())
                    .withString("PeopleOpinionID", detail.getID())
                    .navigation();
        } else if (view.getId() == R.id.btn_todo) {//分配处理
            Intent intent = new Intent(activity, ContainerActivity.class);
            intent.putExtra("fragment_path", "/module_people_situation/fragment/select_suggest_unit");
            startActivity(intent);

        } else if (view.getId() == R.id.btn_pass) {//通过

            ConfirmDialogs.showConfirm("温馨提示", "是否审核通过？", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            },activity);

        } else if (view.getId() == R.id.btn_nopass) {//不通过
//todo 未实现

        }

    }

    /**
     * The edit item opens the submit-suggestion screen for this item; it is hidden until a detail
     * has loaded, which keeps detail non-null here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()==R.id.menu_text_btn){
            ARouter.getInstance()
                    .build("/module_people_situation/activity/sumbit_suggestion")
                    .withString("ID",detail.getID())
                    .navigation();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The menu can be prepared before the first load finishes, so a null detail hides the edit
     * item instead of failing.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.menu_text_btn).setVisible(detail != null ? detail.isCanEdit() : false);
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * A non-null result replaces detail and shows the content; a null result shows the empty
     * state; a failure shows the error message and leaves any earlier detail in place.
     */
    private void loadDetail() {
        String params = new JsonParams.Builder()
                .put("OpinionExpressID", detailId)
                .build();
        httpHelper.request(
                OpinionExpressRepository.getInstance().getDetail(RequestBuilder.forData(params))
                , new ResultCallback<PeopleSituationDetail>() {
                    @Override
                    public void onSuccess(PeopleSituationDetail data) {
                        if (data != null) {
                            detail = data;
                            showDetail(detail);
                            statusLayoutManager.showContent();
                        } else {
                            statusLayoutManager.showEmpty();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        statusLayoutManager.showError(e.getMessage());
                    }
                });
    }


    /**
     * Reloads whenever the user comes back to this screen, so changes made on the edit or reply
     * screens appear without any other signal.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        onRetry();
    }
}
