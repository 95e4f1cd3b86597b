/*
 * Filter form for the record list. It collects a title, a start and end time, one unit and one
 * type, and on submit posts the filled `ActiveRecordFilterBean` on `RxBus` before closing.
 * `initView` wires every control and ends by calling `onRetry`, which loads the current term and
 * writes its start and end as the default time range. Unit and type options are fetched on the
 * first tap and cached in fields, and the dialog method then calls itself to show the choices. The
 * title is edited in `EditContentActivity` with request code 1000, and the result comes back
 * through `onActivityResult`.
 */
package com.syneren.module.active.ui.record.filter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.syneren.lib.common.bean.KeyValueBean;
import com.syneren.lib.common.data.ErrorCallback;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.ResultCallback;
import com.syneren.lib.common.rxjava.bus.RxBus;
import com.syneren.lib.common.ui.activity.EditContentActivity;
import com.syneren.lib.common.ui.base.activity.ToolbarActivity;
import com.syneren.lib.common.ui.custom.listener.DebouncedListeners;
import com.syneren.lib.common.ui.custom.drawable.ButtonDrawables;
import com.syneren.lib.common.ui.share.SelectDialogFragment;
import com.syneren.lib.log.JsonParams;
import com.syneren.lib.log.SharedPrefs;
import com.syneren.lib.picker.DateTimePickerDialog;
import com.syneren.module.active.R;
import com.syneren.module.active.R2;
import com.syneren.module.active.api.request.CurrentTermRequest;
import com.syneren.module.active.api.request.UnitTypeListRequest;
import com.syneren.module.active.bean.ActiveRecordFilterBean;
import com.syneren.module.active.bean.CurrentTermBean;

import java.util.List;
import java.util.Set;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * Other screens open this filter by this path and may pass the current filter under the "filter"
 * key.
 */
@Route(path = "/module_active/activity/NotebookList/filter")
public class ActiveRecordFilterActivity extends ToolbarActivity {
  /**
   * Filled by the generated Autowired injector. This one instance collects all choices and is the
   * object posted on submit.
   */
  @Autowired(name = "filter")
  ActiveRecordFilterBean filterBean;

  @BindView(R2.id.tv_title)
  TextView tv_title;
  @BindView(R2.id.tv_time_start)
  TextView mTvTimeStart;
  @BindView(R2.id.tv_time_end)
  TextView mTvTimeEnd;
  @BindView(R2.id.tv_unit)
  TextView mTvUnit;
  @BindView(R2.id.tv_type)
  TextView mTvType;

  /**
   * These stay null until their first successful load; null is what makes the dialog methods send
   * a request.
   */
  private List<KeyValueBean> unitOptions, typeOptions;
  /**
   * The last confirmed selections, passed back into the dialogs so that they open preselected.
   */
  private List<KeyValueBean> selectedUnits, selectedTypes;
  /**
   * Set only by the success callback in `onRetry`. Reset reads its start and end times from here.
   */
  private CurrentTermBean currentTerm;

  @Override
  protected int getContentLayoutId() {
    return R.layout.module_active_activity_record_filter;
  }

  @Override
  protected void onRetry() {
    // On success the term is stored, the content is shown and both time fields get the term's
    // range. On error the error state is shown, and retrying from it runs this request again.
    requestHelper.subscribe(new CurrentTermRequest().load(RequestBuilder.forData(null)), term -> {
      this.currentTerm = term;
      stateView.showContent();
      //设置默认时间范围
      mTvTimeStart.setText(this.currentTerm.getStartTime());
      mTvTimeEnd.setText(this.currentTerm.getEndTime());
    }, (ErrorCallback) e -> stateView.showError());
  }

  @Override
  protected void initView() {
    setTitle2("筛选");

    // When no filter was passed in, the form starts from an empty bean.
    if (filterBean == null) {
      filterBean = new ActiveRecordFilterBean();
    }

    TextView btnCancel = findViewById(R.id.btn_cancel);
    // Each of the three buttons gets its own colour on a drawable with 4 dp corners, converted to
    // pixels for this context.
    btnCancel.setBackground(ButtonDrawables.createButtonDrawable(
        Color.parseColor("#CBCBCB"), AutoSizeUtils.dp2px(context, 4)));

    btnCancel.setOnClickListener(DebouncedListeners.wrap(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    }));

    TextView btnReset = findViewById(R.id.btn_reset);
    btnReset.setBackground(ButtonDrawables.createButtonDrawable(
        Color.parseColor("#FBB803"), AutoSizeUtils.dp2px(context, 4)));

    btnReset.setOnClickListener(DebouncedListeners.wrap(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Reset clears the title, unit and type texts and puts the time fields back to the current
        // term's range.
        tv_title.setText(null);
        mTvTimeStart.setText(currentTerm.getStartTime());
        mTvTimeEnd.setText(currentTerm.getEndTime());
        mTvUnit.setText(null);
        mTvType.setText(null);
        // Reset replaces the bean, which drops unit and type IDs as well as the text; the list's
        // AppFuncType is kept. selectedUnits and selectedTypes are kept, so the dialogs still
        // preselect the earlier choices.
        int appFuncType = filterBean.getAppFuncType();
        filterBean = new ActiveRecordFilterBean();
        filterBean.setAppFuncType(appFuncType);
      }
    }));

    TextView btnSubmit = findViewById(R.id.btn_submit);
    btnSubmit.setBackground(ButtonDrawables.createButtonDrawable(
        Color.parseColor("#CF1A09"), AutoSizeUtils.dp2px(context, 4)));

    btnSubmit.setOnClickListener(DebouncedListeners.wrap(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Submit copies the three text fields into the bean, while the unit and type IDs were
        // already written when their dialogs were confirmed. An untouched title gives an empty
        // string.
        filterBean.setActivityName(tv_title.getText().toString());
        filterBean.setStartTime(mTvTimeStart.getText().toString());
        filterBean.setEndTime(mTvTimeEnd.getText().toString());

        // Subscribers receive this same bean instance, and the screen then closes.
        RxBus.getInstance().post(filterBean);
        onBackPressed();
      }
    }));

        /*选择主题*/
    tv_title.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        //启动编辑页面
        EditContentActivity.startForResultWithLineFeed(context,
            "主题",
            -1,
            tv_title.getText().toString(),
            false,
            1000);
      }
    });

        /*开始时间*/
    mTvTimeStart.setOnClickListener(DebouncedListeners.wrap(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showDatePicker(mTvTimeStart);
      }
    }));

        /*结束时间*/
    mTvTimeEnd.setOnClickListener(DebouncedListeners.wrap(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showDatePicker(mTvTimeEnd);
      }
    }));


    /*组织单位*/
    mTvUnit.setOnClickListener(DebouncedListeners.wrap(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showUnitDialog();
      }
    }));

    /*活动类型*/
    mTvType.setOnClickListener(DebouncedListeners.wrap(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showTypeDialog();
      }
    }));

    onRetry();
  }


  /**
   * The picker opens at the field's current text, and the chosen string replaces that text. The
   * bean is only updated from these fields on submit.
   */
  private void showDatePicker(final TextView textView){

    DateTimePickerDialog.newInstance(textView.getText().toString())
        .setOnDateTimeSelectedListener(new DateTimePickerDialog.OnDateTimeSelectedListener() {
          @Override
          public void onDateTimeSelected(String date) {
            textView.setText(date);
          }
        })
        .show(getSupportFragmentManager(), "simpleDialogFragment");

  }

  /**
   * On the first tap this sends a request with UnitType 1 and IsAll true. On success the result is
   * cached and the method calls itself, which then takes the dialog branch. On failure the error
   * message is toasted and `unitOptions` stays null, so the next tap requests again.
   */
  private void showUnitDialog() {
    if (unitOptions == null) {
      // load unit list
      RequestBuilder builder = RequestBuilder
          .withParam("Token", SharedPrefs.getString("Token"))
          .addParam("DataParamString", new JsonParams.Builder()
              .put("UnitType", 1)
              .put("IsAll", true)
              .build());

      requestHelper.request(new UnitTypeListRequest(), builder,
          new ResultCallback<List<KeyValueBean>>() {
            @Override
            public void onSuccess(List<KeyValueBean> data) {
              unitOptions = data;
              showUnitDialog();
            }

            @Override
            public void onFailure(Throwable t) {
              ToastUtils.showShort(t.getMessage());
            }
          });
    }
    else {
      // The dialog lists `unitOptions` and preselects `selectedUnits`, which is null until the
      // first confirm.
      final SelectDialogFragment dialog = SelectDialogFragment.newInstance("组织单位", unitOptions, selectedUnits, 1);
      dialog.setOnConfirmListener(new SelectDialogFragment.OnConfirmListener() {
        @Override
        public void onConfirm(Set<Integer> positions, List selections) {
          // Confirming with nothing selected keeps the previous unit.
          if (selections == null || selections.isEmpty()) return;
          selectedUnits = (List<KeyValueBean>) selections;
          // Only the first selected item is used for the bean's ID and name and for the field
          // text.
          filterBean.setUnitID(selectedUnits.get(0).getValue());
          filterBean.setUnitName(selectedUnits.get(0).getText());
          mTvUnit.setText(selectedUnits.get(0).getText());
        }
      });
      dialog.show(getSupportFragmentManager(), "SelectDialog");
    }
  }

  /*显示选择活动类型对话框*/
  private void showTypeDialog() {
    // This follows the same load-then-recall path as `showUnitDialog`, but requests UnitType 2 and
    // caches the result in `typeOptions`.
    if (typeOptions == null) {
      // load type list
      RequestBuilder builder = RequestBuilder
          .withParam("Token", SharedPrefs.getString("Token"))
          .addParam("DataParamString", new JsonParams.Builder()
              .put("UnitType", 2)
              .put("IsAll", true)
              .build());

      requestHelper.request(new UnitTypeListRequest(), builder,
          new ResultCallback<List<KeyValueBean>>() {
            @Override
            public void onSuccess(List<KeyValueBean> data) {
              typeOptions = data;
              showTypeDialog();
            }

            @Override
            public void onFailure(Throwable t) {
              ToastUtils.showShort(t.getMessage());
            }
          });
    }
    else {
      final SelectDialogFragment dialog = SelectDialogFragment.newInstance("类型", typeOptions, selectedTypes, 1);
      dialog.setOnConfirmListener(new SelectDialogFragment.OnConfirmListener() {
        @Override
        public void onConfirm(Set<Integer> positions, List selections) {
          // An empty confirmation leaves the earlier type in place, and only the first selection
          // is applied below.
          if (selections == null || selections.isEmpty()) return;
          selectedTypes = (List<KeyValueBean>) selections;
          filterBean.setTypeID(selectedTypes.get(0).getValue());
          filterBean.setTypeName(selectedTypes.get(0).getText());
          mTvType.setText(selectedTypes.get(0).getText());
        }
      });
      dialog.show(getSupportFragmentManager(), "SelectDialog");
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled editor leaves the title unchanged.
    if (resultCode != Activity.RESULT_OK) {
      return;
    }
    // The value 1000 matches the request code used when the title editor was started.
    if (requestCode == 1000) {

      tv_title.setText(EditContentActivity.getResultText(data));

    }
  }

}
