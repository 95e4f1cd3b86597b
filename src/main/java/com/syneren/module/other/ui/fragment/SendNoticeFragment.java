/*
 * Screen for composing and sending a notice, built as a RecyclerView of form rows that a
 * MultiAdapter draws from the items list. A segment switch picks the mode: index 0 shows a
 * free-text editor plus a category picker, and index 1 shows a template picker, one input row per
 * template parameter and a read-only preview rebuilt from the template body. On start it loads
 * categories, then templates, then the first template's details in one chain, keeping the lists
 * for the pick dialogs. Recipients arrive as a Bundle event from the contact picker, and the
 * submit menu validates, commits parameter values and posts the notice.
 */
package com.syneren.module.other.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.syneren.lib.common.bean.KeyValue;
import com.syneren.lib.common.bean.SingleSelectEvent;
import com.syneren.lib.common.data.CallException;
import com.syneren.lib.common.data.ErrorCallback;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.ValueCallback2;
import com.syneren.lib.common.ui.activity.ContainerActivity;
import com.syneren.lib.common.ui.adapter.multi.EmptyFormItem;
import com.syneren.lib.common.ui.adapter.multi.FormItem2;
import com.syneren.lib.common.ui.adapter.multi.MultiAdapter;
import com.syneren.lib.common.ui.base.fragment.BaseFragment;
import com.syneren.lib.common.ui.custom.listener.DebouncedListeners;
import com.syneren.lib.common.ui.share.SelectDialogFragment;
import com.syneren.lib.log.ClickGuard;
import com.syneren.lib.log.JsonParams;
import com.syneren.lib.log.JsonUtils;
import com.syneren.lib.log.ListUtils;
import com.syneren.lib.log.ToastHelper;
import com.syneren.module.common.bean.Deputy;
import com.syneren.module.other.OtherResources;
import com.syneren.module.other.R2;
import com.syneren.module.other.api.NoticeService;
import com.syneren.module.other.bean.NoticeTemplate;
import com.syneren.module.other.bean.NoticeTemplateParam;
import com.syneren.module.other.ui.adapter.item.ContentInputItem;
import com.syneren.module.other.ui.adapter.item.NoticeParamInputItem;
import com.syneren.module.other.ui.adapter.item.SegmentTabItem;
import com.syneren.module.other.ui.adapter.item.SelectItem;
import com.syneren.module.other.ui.adapter.item.SendTimeItem;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

@Route(path = "/module_other/fragment/notice/send")
public class SendNoticeFragment extends BaseFragment implements OnTabSelectListener {


    @BindView(R2.id.RecyclerView)
    RecyclerView mRecyclerView;
    private MultiAdapter adapter;

    /**
     * 当前选中的模板信息
     */
    private NoticeTemplate template;
    /**
     * 选中的发送对象
     */
    private List<Deputy> deputies;

    /**
     * 选中的发送对象ID
     */
    String ownerIds;
    /**
     * Set only by the category dialog; template-mode submit sends the template's own category
     * instead.
     */
    String categoryId;

    /**
     * 当前显示的表单项
     */
    List<FormItem2> items=new ArrayList<>();
    /**
     * Row objects are created once and reused by every list rebuild, so their text and enabled
     * state carry across tab switches.
     */
    SegmentTabItem segmentTabItem=new SegmentTabItem();
    /**
     * Free-text editor capped at 2000 characters.
     */
    ContentInputItem contentItem=new ContentInputItem("",true,2000);
    SelectItem categoryItem=new SelectItem("分类","请选择");
    SelectItem targetItem=new SelectItem("发送对象","请选择");
    SelectItem templateItem=new SelectItem("短信模板","请选择");
    SendTimeItem sendTimeItem=new SendTimeItem();
    /**
     * Read-only preview of the template body with the parameter values filled in.
     */
    ContentInputItem contentPreviewItem=new ContentInputItem("",false);

    /**
     * Both stay null until the matching step of fetchTemplate succeeds, and the dialogs return
     * early until then.
     */
    SingleSelectEvent categoryEvent;
    SingleSelectEvent templateEvent;

    /**
     * 0 for free text, 1 for template; submit sends it as NoticeChannelType tabIndex+1, so 1 or 2.
     */
    int tabIndex=0;

    /**
     * Previous picks, handed to the dialogs as the current selection.
     */
    private List<KeyValue> selectedCategories = new ArrayList<>();
    private List<KeyValue> selectedTemplates = new ArrayList<>();
    /**
     * 模板参数名与填写值的对应关系
     */
    private HashMap<String, String> paramValues = new HashMap<>();

    /**
     * Fragment的标题栏文字
     */
    @Override
    public String getTitle() {
        // Uses a non-empty "Title" argument when one is given, else the default title.
        if(getArguments()!=null){
            String title=getArguments().getString("Title");
            if (!TextUtils.isEmpty(title)) {
                return title;
            }
        }
        return "发送通知";
    }


    @Override
    protected int contentLayoutId() {
        return OtherResources.Layout.module_other_fragment_send_notice;
    }

    @Override
    protected void retry() {
        // Runs the load chain; on failure the loading view is still dismissed so the form stays
        // usable, but template stays null, which makes validateInput apply the free-text checks in
        // both modes.
        mHttpHelper.request(fetchTemplate(),new ValueCallback2<NoticeTemplate>(){
            @Override
            public void onValue(NoticeTemplate noticeTemplate) {
                mStatusLayoutManager.showContent();
                template=noticeTemplate;
                templateItem.setText(template.getNoticeTemplateTitle());
            }
        },new ErrorCallback(){
            @Override
            public void onFailure(Throwable error) {
                mStatusLayoutManager.showContent();
            }
        });
    }


    @Override
    public void afterCreateView() {
        // The loading view stays until retry reports success or failure.
        mStatusLayoutManager.showLoading();
        setHasOptionsMenu(true);
        segmentTabItem.setTabListener(this);
        targetItem.setClickListener(DebouncedListeners.wrap(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDeputyPicker(view);
            }
        }));
        templateItem.setClickListener(DebouncedListeners.wrap(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTemplateDialog(view);
            }
        }));
        categoryItem.setClickListener(DebouncedListeners.wrap(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCategoryDialog(view);
            }
        }));
        // Bundle events delivered through registe, including the picker's result, go to
        // handleDeputyResult.
        registe(Bundle.class, bundle -> handleDeputyResult(bundle));
        adapter=new MultiAdapter(items);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        // The plain form is filled before loading starts, so it is ready as soon as the loading
        // view is dismissed.
        showPlainItems();
        retry();
    }

    /**
     * Three requests run strictly in order: categories, then templates, then details of the first
     * template, each starting only after the previous one emits. An error in any step, including
     * the empty-template case, ends the chain and reaches retry's error callback.
     */
    private Observable< NoticeTemplate> fetchTemplate() {
        return NoticeService.getInstance().getCategoryList(RequestBuilder.forData(null)).flatMap(
                new Function<List<KeyValue>, ObservableSource<List<KeyValue>>>() {
                    @Override
                    public ObservableSource<List<KeyValue>> apply(List<KeyValue> keyValues) throws Exception {
                        // Kept for the category dialog even if a later step fails.
                        categoryEvent = new SingleSelectEvent(0, keyValues);

                        return NoticeService.getInstance().getTemplateList(RequestBuilder.forData(null));
                    }
                }
        ).flatMap(new Function<List<KeyValue>, ObservableSource<? extends NoticeTemplate>>() {
            @Override
            public ObservableSource<? extends NoticeTemplate> apply(List<KeyValue> keyValues) throws Exception {
                templateEvent=new SingleSelectEvent(1,keyValues);
                if(keyValues.size()>0){
                    String params = new JsonParams.Builder()
                            .put("ID", keyValues.get(0).getValue())
                            .build();
                    // The first template is recorded as picked, so the template dialog receives it
                    // as the current selection.
                    selectedTemplates.add(keyValues.get(0));
                    return NoticeService.getInstance().getTemplateDetail(RequestBuilder.forData(params));
                }else{
                    return Observable.error(new CallException("无可用模板"));
                }
            }
        });
    }


    /**
     * 显示除模板内容外的其他Item
     */
    private void showPlainItems(){
        // Clears and refills the shared list; categoryItem is re-enabled because template mode
        // disables it.
        items.clear();
        categoryItem.setEnabled(true);
        items.add(segmentTabItem);
        items.add(contentItem);
        items.add(new EmptyFormItem());
        items.add(sendTimeItem);
        items.add(new EmptyFormItem());
        items.add(targetItem);
        items.add(new EmptyFormItem());
        items.add(categoryItem);
        items.add(new EmptyFormItem());
        adapter.addItems(items);
        adapter.notifyDataSetChanged();
    }

    /**
     * 显示短信模板相关的Item，并动态绑定模板的参数
     */
    private void showTemplateItems(){
        // Row order is segment, template picker, one row per parameter, preview, then the shared
        // rows; the preview index used in the listener depends on this order.
        items.clear();
        items.add(segmentTabItem);
        items.add(templateItem);
        // Without a loaded template, no parameter rows or preview are added and the category text
        // is left as it was.
        if(template!=null && template.getParamList()!=null) {
            for (NoticeTemplateParam param : template.getParamList()) {
               // An empty input maps the name to itself, keeping the placeholder visible: a body
               // "Dear NAME" previews as "Dear NAME" until "Li" is typed, then as "Dear Li".
               items.add(new NoticeParamInputItem(param, new NoticeParamInputItem.ValueChangeListener() {
                    @Override
                    public void onValueChanged(View edit,NoticeTemplateParam param,String value) {
                        if(TextUtils.isEmpty(value)){
                            paramValues.put(param.getName(),param.getName());
                        }else{
                            paramValues.put(param.getName(),value);
                        }
                        String content=buildContent();
                        contentPreviewItem.setContent(content);
                        //预览项位于分段、模板选择及各参数项之后
                        adapter.notifyItemChanged(template.getParamList().size()+2);
                    }
                }));
               // Seeds paramValues from values already held in the params, so the first preview
               // reflects earlier input.
               if(TextUtils.isEmpty(param.getValue())){
                   paramValues.put(param.getName(),param.getName());
               }else{
                   paramValues.put(param.getName(),param.getValue());
               }
            }
            String content=buildContent();
            contentPreviewItem.setContent(content);
            items.add(contentPreviewItem);
            // In this mode the category comes from the template and cannot be picked.
            categoryItem.setText(template.getNoticeCategoryName());
        }
        // Clears the free-text content, so going back to tab 0 shows an empty editor.
        contentItem.reset();
        categoryItem.setEnabled(false);
        items.add(new EmptyFormItem());

        items.add(sendTimeItem);
        items.add(new EmptyFormItem());
        items.add(targetItem);
        items.add(new EmptyFormItem());
        items.add(categoryItem);
        items.add(new EmptyFormItem());
        adapter.addItems(items);
        adapter.notifyDataSetChanged();
    }

    /**
     * Replaces every occurrence of each parameter name in the template body with its mapped value;
     * template must be non-null.
     */
    private String buildContent(){
        String content=template.getNoticeTemplateContent();
        for(Map.Entry<String, String> entry:paramValues.entrySet()){
            content=content.replace(entry.getKey(),entry.getValue());
        }
        return content;
    }

    private void showCategoryDialog(View v) {
        if (categoryEvent == null) {
            return;
        }
        SelectDialogFragment dialog = SelectDialogFragment.newInstance("分类", categoryEvent.getData(), selectedCategories, 1);
        dialog.setOnConfirmListener(new SelectDialogFragment.OnConfirmListener() {
            @Override
            public void onConfirm(Set<Integer> checkedPosition,List selected) {
                // Confirming with nothing selected keeps the previous category.
                if (selected != null && !selected.isEmpty()) {
                    categoryItem.setText(((KeyValue) selected.get(0)).getKey());
                    categoryId=((KeyValue) selected.get(0)).getValue();
                    adapter.notifyDataSetChanged();
                    selectedCategories = selected;
                }
            }
        });
        dialog.showDialog(getChildFragmentManager(), "SelectDialog");
    }

    private void openDeputyPicker(View v){
        //选择联系人
        Intent intent = new Intent(getContext(), ContainerActivity.class);
        // Opens the contact picker route inside ContainerActivity with startActivity; the result
        // comes back as a Bundle event, and current recipients are passed under DeputySelectList.
        intent.putExtra("fragment_path","/module_active/fragment/person/add");
        if(!ListUtils.isEmpty(deputies)) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("DeputySelectList", (Serializable) deputies);
            intent.putExtra("bundle", bundle);
        }
        startActivity(intent);
    }

    private void showTemplateDialog(View v){
        if (templateEvent == null) {
            return;
        }
        SelectDialogFragment dialog = SelectDialogFragment.newInstance("模板", templateEvent.getData(), selectedTemplates, 1);
        dialog.setOnConfirmListener(new SelectDialogFragment.OnConfirmListener() {
            @Override
            public void onConfirm(Set<Integer> checkedPosition,List selected) {
                if (selected != null && !selected.isEmpty()) {
                    KeyValue keyValue = (KeyValue) selected.get(0);
                    templateItem.setText(keyValue.getKey());
                    String params = new JsonParams.Builder()
                            .put("ID", keyValue.getValue())
                            .build();
                    // The title updates at once, but the rows are rebuilt only after the details
                    // arrive; paramValues is cleared so names from the previous template do not
                    // carry into the new preview.
                    mHttpHelper.call(NoticeService.getInstance().getTemplateDetail(RequestBuilder.forData(params)), new ValueCallback2<NoticeTemplate>() {
                        @Override
                        public void onValue(NoticeTemplate noticeTemplate) {
                            template=noticeTemplate;
                            paramValues.clear();
                            showTemplateItems();
                            adapter.notifyDataSetChanged();
                        }
                    });
                    // The pick is stored right away, before the detail request has finished.
                    selectedTemplates = selected;
                }
            }
        });
        dialog.showDialog(getChildFragmentManager(), "SelectDialog");
    }

    @Override
    public void onTabSelect(int position) {
        // Every switch rebuilds the whole list from the shared row objects.
        tabIndex=position;
        if(position==0){
            showPlainItems();
        }else{
            showTemplateItems();
        }
    }


    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(OtherResources.Menu2.menu_submit, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A rapid repeat tap is consumed by returning true.
        if(ClickGuard.isRapidClick()){
            return true;
        }
        if (item.getItemId() == OtherResources.Id.action_submit) {
            String validateResult = validateInput();
            if (validateResult == null) {
                submit();
            } else {
                ToastHelper.showToast(validateResult);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Copies each parameter row's value back into its param before submit reads ParamList.
     */
    private void resetInputs() {
        for (FormItem2 item : items) {
            if (item instanceof NoticeParamInputItem) {
                NoticeParamInputItem  i = (NoticeParamInputItem ) item;
                i.commitValue();
            }
        }
    }

    /**
     * Returns the first failing message, or null when the form can be sent.
     */
    private String validateInput(){
        // Template mode with a loaded template skips the content and category checks, since submit
        // takes them from the template.
        if(tabIndex==0 || template==null){
            if(TextUtils.isEmpty(contentItem.getText())){
                return "发送内容不能为空";
            }else if(TextUtils.isEmpty(categoryId)){
                return "分类不能为空";
            }
        }
        // Recipients are required in both modes.
        if(TextUtils.isEmpty(ownerIds)){
            return "发送对象不能为空";
        }
        return null;
    }
    private void submit() {
        // Must run before the params are built so ParamList carries the current values.
        resetInputs();
        JsonParams.Builder builder = new JsonParams.Builder()
                .put("SendTimeType",1)
                .put("NoticeChannelType",tabIndex+1)
                .put("NoticeCategoryID",categoryId)
                .put("NoticeOwnerIDString",ownerIds);
        // Template mode puts NoticeCategoryID again with the template's category and sends the
        // filled-in body as NoticeContent.
        if(template!=null && tabIndex==1){
            String content=buildContent();
            builder.put("NoticeParam", template.getParamList())
                    .put("NoticeCategoryID",template.getNoticeCategoryID())
                    .put("NoticeContent",content)
                    .put("NoticeTemplateID",template.getID());
        }else{
            // Free-text mode sends the editor's live text.
            builder.put("NoticeContent",contentItem.getText());
        }
        String params = builder.build();
        RequestBuilder request = RequestBuilder.forData(params);
        mHttpHelper.request(NoticeService.getInstance().sendNotice(request), new ValueCallback2<Boolean>() {
            @Override
            public void onValue(Boolean aBoolean) {
                ToastHelper.showToast("操作成功");
                // The hosting activity is closed only when this screen is not on the main page.
                if (!isInMainPage()) {
                    getActivity().finish();
                }
            }
        });
    }

    private void handleDeputyResult(Bundle bundle) {
        int event = bundle.getInt("event");
        //选择发送对象后回传的事件
        if (event == 16) {
            // The recipient list is kept so it can be passed back to the picker the next time it
            // opens.
            deputies = JsonUtils.fromJson(bundle.getString("data"), new com.google.gson.reflect.TypeToken<List<Deputy>>() {
            }.getType());
            //更新UI
            String[] selectIds = bundle.getStringArray("ids");
            String preview = "";
            ownerIds = null;
            // With no IDs the preview and ownerIds are cleared.
            if (selectIds != null && selectIds.length > 0) {
                // Shows the count; for three IDs the module_other_select_num string is formatted
                // with 3.
                preview = String.format(getString(OtherResources.StringRes.module_other_select_num), selectIds.length);
                //设置联系人ID列表
                ownerIds =joinIds(selectIds);
            }
            targetItem.setText(preview);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Joins with commas and drops the trailing one: ["a","b","c"] gives "a,b,c", and an empty
     * array gives an empty string.
     */
    private String joinIds(String[] identity) {
        StringBuilder identityBuilder = new StringBuilder();
        for (int i = 0; i < identity.length; i++) {
            identityBuilder.append(identity[i]);
            identityBuilder.append(",");
        }
        if (identityBuilder.length() > 0) {
            identityBuilder.deleteCharAt(identityBuilder.length() - 1);
        }
        return identityBuilder.toString();
    }
}
