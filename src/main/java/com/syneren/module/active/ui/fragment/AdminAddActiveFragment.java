/*
 * Extends the add-activity form with a "参加人员" section for choosing participants. Tapping the row
 * stores it in the inherited currentItem and opens a person picker inside ContainerActivity,
 * passing along any current selection. The picker's answer comes back as a Bundle event handled in
 * onPersonSelected, which parses the JSON list and writes both the count text and the list into
 * that stored row. Validation then copies the chosen list into the inherited activeInfo, so the
 * form cannot pass with no participants.
 */
package com.syneren.module.active.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.syneren.lib.common.ui.activity.ContainerActivity;
import com.syneren.lib.common.ui.view.table.FormItemBuilder;
import com.syneren.lib.common.ui.view.table.bean.FormItem;
import com.syneren.lib.common.ui.view.table.bean.FormSection;
import com.syneren.lib.common.ui.view.table.bean.child.FormTextItem;
import com.syneren.lib.log.JsonUtils;
import com.syneren.lib.log.ListUtils;
import com.syneren.module.active.R;
import com.syneren.module.common.bean.Deputy;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

@Route(path = "/module_active/fragment/admin/add")
public class AdminAddActiveFragment extends AddActiveFragment {


    @Override
    protected void buildInfoSections() {
        super.buildInfoSections();

        // Prefills the row from the activity being edited; for example, three existing deputies
        // make the info text the formatted count string with 3, while none leaves it blank so the
        // hint shows.
        List<Deputy> deputys = activeInfo.getDeputyList();
        String value = "";
        if (deputys != null && deputys.size() > 0)
            value = String.format(getString(R.string.module_active_select_num), deputys.size());

        // The row's result holds the raw deputy list, and both the click listener and the
        // validator read it back from there.
        FormSection.newSection()
            .addItem(FormItemBuilder.text("参加人员")
                .info(value)
                .hint("请选择")
                .result(deputys)
                .clickListener(itemClickListener)
                .validator(validator)
                .build())
            .addTo(sections);


        // Registered inside buildInfoSections, so the listener is set up each time the sections
        // are built; Bundles from the picker arrive here.
        registe(Bundle.class, new Consumer<Bundle>() {
            @Override
            public void accept(Bundle bundle) {
                onPersonSelected(bundle);
            }
        });
    }


    /**
     * Field initialisers run before buildInfoSections can be called from the parent, so this
     * listener and the validator already exist when the row is built.
     */
    private FormItem.OnClickListener itemClickListener = new FormItem.OnClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // currentItem is remembered so the asynchronous picker result can be written back to
            // this row.
            currentItem = (FormItem) adapter.getItem(position);

            Intent intent = new Intent(getContext(), ContainerActivity.class);
            intent.putExtra("fragment_path", "/module_active/fragment/person/add");

            if (currentItem.getResult() != null) {
                // The stored result is cast to ArrayList so it can go into the Bundle as a
                // Serializable; a null or empty result opens the picker with no preselection.
                ArrayList<Deputy> selectedList = (ArrayList<Deputy>) currentItem.getResult();
                if (!ListUtils.isEmpty(selectedList)) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("DeputySelectList", selectedList);
                    intent.putExtra("bundle", bundle);
                }
            }

            startActivity(intent);
        }
    };

    /**
     * Returns an error message to show, or null when the row is valid.
     */
    private FormItem.Validator validator = new FormItem.Validator() {
        @Override
        public String validate(FormItem item) {
            List<Deputy> deputys = (List<Deputy>) item.getResult();
            if (deputys == null || deputys.isEmpty()) {
                return "请选择参加人员";
            }

            // Validation has a side effect: it is the step that copies the selection into
            // activeInfo for submission.
            activeInfo.setDeputyList(deputys);

            return null;
        }
    };

    private void onPersonSelected(Bundle bundle) {
        // Only Bundles whose "event" int is 16 are handled, and all others are ignored; getInt
        // gives 0 when the key is absent.
        if (bundle.getInt("event") == 16) {
            String json = bundle.getString("data");
            List<Deputy> deputys = (List<Deputy>) JsonUtils.fromJson(json, new TypeToken<List<Deputy>>() {
            }.getType());
            String value = "";
            if (deputys != null && deputys.size() > 0)
                value = String.format(getString(R.string.module_active_select_num), deputys.size());

            // If currentItem is not a text row, for example when nothing was tapped yet, the
            // parsed list is dropped.
            if (currentItem instanceof FormTextItem) {
                ((FormTextItem) currentItem).setInfo(value);
                currentItem.setResult(deputys);
            }
        }
    }

}
