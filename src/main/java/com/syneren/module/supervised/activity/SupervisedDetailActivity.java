/*
 * Shows one supervised person's details. It reads the person's ID, which the router injects from
 * the "ID" extra, and posts it as the request data to the repository's detail call. When the bean
 * arrives, it fills the name, job title, deputy and resume text views and loads the head image.
 * The first load and every retry go through the same loadDetail path, so the status layout
 * switches to content only after a successful response. The resume card is hidden when there is no
 * resume text.
 */
package com.syneren.module.supervised.activity;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.StringUtils;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.ValueCallback2;
import com.syneren.lib.common.ui.base.activity.ToolbarActivity;
import com.syneren.lib.log.GlideUtils;
import com.syneren.lib.log.JsonParams;
import com.syneren.module.supervised.R;
import com.syneren.module.supervised.R2;
import com.syneren.module.supervised.api.SupervisedRepository;
import com.syneren.module.supervised.bean.PeopleDetailBean;

@SuppressWarnings("unchecked")
@Route(path = "/module_supervised/activity/detail",
        extras = Integer.MAX_VALUE)
public class SupervisedDetailActivity extends ToolbarActivity {
    @BindView(R2.id.iv_head)
    ImageView iv_head;
    @BindView(R2.id.tv_title)
    TextView tv_title;
    @BindView(R2.id.tv_postion)
    TextView tv_postion;
    @BindView(R2.id.tv_job)
    TextView tv_job;
    @BindView(R2.id.tv_resume)
    TextView tv_resume;
    @BindView(R2.id.cv_resume)
    CardView cv_resume;

    /**
     * Filled by the router's injector before initView runs, since loadDetail sends it. It can be
     * null if the caller gave no "ID".
     */
    @Autowired(name = "ID")
    String id;

    @Override
    protected int getContentLayoutId() {
        return R.layout.module_supervised_activity_detial;
    }

    @Override
    protected void onRetry() {
        loadDetail();
    }

    @Override
    protected void initView() {
        setTitle2("查看详情");
        // Going through onRetry makes the first load use exactly the same request as the retry
        // action from the status layout.
        onRetry();
    }

    private void loadDetail() {
        // Builds the JSON body {"ID": id}. RequestBuilder.forData wraps it as the request's data
        // part.
        String params = new JsonParams.Builder()
                .put("ID", id)
                .build();
        RequestBuilder builder = RequestBuilder.forData(params);

        httpHelper.request(SupervisedRepository.getInstance()
                .getPeopleDetail(builder), (ValueCallback2<PeopleDetailBean>) detailBean -> {
            // Content is shown only inside the success callback, so a failed request leaves the
            // status layout in whatever state httpHelper sets.
            statusLayoutManager.showContent();
            tv_title.setText(detailBean.getName());
            tv_postion.setText(detailBean.getJobTiltle());
            tv_job.setText(detailBean.getDeputy());
            tv_resume.setText(detailBean.getResume());
            // default_head is passed as the fallback drawable for an absent or failing head image.
            GlideUtils.loadImage(detailBean.getHeaderImg(), R.drawable.default_head, iv_head);
            // getResume returns "" rather than null, so isEmpty always gets a string here.
            cv_resume.setVisibility(StringUtils.isEmpty(detailBean.getResume()) ? View.GONE : View.VISIBLE);
        });
    }

}
