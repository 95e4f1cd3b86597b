/*
 * Shows one activity's sign-in details and lets the user sign in at their current location.
 * initView and onRetry call loadDetail, and its response goes to showDetail, which stores
 * attendBean and fills the header and record list. Only when getIsAllowSigned() is 1 does
 * showDetail start a one-second clock, wire the tap handlers and begin locating. A fix lands in
 * currentLocation, which submitSign needs before posting; a successful post is appended through
 * addSignRecord. onDestroy releases the clock and the locator.
 */
package com.syneren.module.active.ui.attendance.details;

import android.Manifest;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.ToastUtils;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.ResultCallback;
import com.syneren.lib.common.location.LocationHelper;
import com.syneren.lib.common.ui.base.activity.ToolbarActivity;
import com.syneren.lib.common.ui.custom.listener.DebouncedListeners;
import com.syneren.lib.common.ui.custom.drawable.ShapeBuilder;
import com.syneren.lib.common.ui.custom.view.KeyValueText;
import com.syneren.lib.log.DateUtils;
import com.syneren.lib.log.JsonParams;
import com.syneren.lib.log.SharedPrefs;
import com.syneren.module.active.R;
import com.syneren.module.active.R2;
import com.syneren.module.active.api.request.AttendenceInfoRequest;
import com.syneren.module.active.api.request.AttendenceSignRequest;
import com.syneren.module.active.bean.ActiveAttendBean;
import com.syneren.module.active.bean.ActiveAttendSignBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "/module_active/activity/AttendanceList/details")
public class ActiveAttendanceDetailsActivity extends ToolbarActivity {

  @Autowired(name = "id")
  String activityId;

  /**
   * When true on entry, the first location fix calls submitSign once and the flag is cleared.
   */
  @Autowired(name = "autoSign")
  boolean autoSign = false;

  @BindView(R2.id.tv_title)
  TextView mTvTitle;

  @BindView(R2.id.KeyValueText_time)
  KeyValueText mKeyValueTextTime;

  @BindView(R2.id.KeyValueText_address)
  KeyValueText mKeyValueTextAddress;

  @BindView(R2.id.listview_record)
  ListView mListViewRecord;

  @BindView(R2.id.layout_attendance)
  View mLayoutAttendance;

  @BindView(R2.id.tv_attendance_state)
  TextView mTvAttendanceState;

  @BindView(R2.id.tv_attendance_current_time)
  TextView mTvAttendanceTime;

  @BindView(R2.id.tv_attendance_current_address)
  TextView mTvAttendanceLocation;

  private ActiveAttendBean attendBean;

  private Disposable timerDisposable;

  /**
   * Non-null while a locate run is active, so startLocating returns early; an error while still
   * waiting for a fix clears it so a later tap can retry.
   */
  private LocationHelper locationHelper;

  private AMapLocation currentLocation;

  /**
   * -1 before locating, 1 while waiting for a fix, 2 after a fix, 3 after an error.
   */
  private int locateState = -1;

  @Override protected int getContentLayoutId() {
    return R.layout.activity_active_attendance_details;
  }

  @Override protected void onRetry() {
    loadDetail();
  }

  @Override protected void initView() {
    setTitle2("签到详情");
    loadDetail();
  }

  /**
   * Sends the activity ID as a JSON string under DataParamString with the stored token; failure
   * puts the state view into its error state, from which onRetry reloads.
   */
  @SuppressWarnings("ConstantConditions") private void loadDetail() {
    String params = new JsonParams.Builder().put("ActivityID", activityId).build();

    RequestBuilder builder = RequestBuilder //
        .withParam("Token", SharedPrefs.getString("Token")) //
        .addParam("DataParamString", params);

    requestHelper.load(new AttendenceInfoRequest(),  //
        builder, //
        new ResultCallback<ActiveAttendBean>() {
          @Override public void onSuccess(ActiveAttendBean bean) {
            showDetail(bean);
          }

          @Override public void onFailure(Throwable e) {
            stateView.showError(e.getMessage());
          }
        });
  }

  private void showDetail(ActiveAttendBean bean) {
    // Must be set first, because addSignRecord and updateSignState below read attendBean.
    attendBean = bean;

    stateView.showContent();

    mTvTitle.setText(bean.getActivityName());
    mKeyValueTextTime.set(getString(R.string.module_active_attendance_time), bean.getActivityTime());
    mKeyValueTextAddress.set(getString(R.string.module_active_attendance_address), bean.getAddress());
    // Passing null adds nothing but creates the signed list if needed and binds the adapter. Its
    // updateSignState call runs before the state label is set below, so the call at the end is the
    // one that decides the label.
    addSignRecord(null);

    int state = bean.getIsAllowSigned();

    Drawable drawable = ShapeBuilder.createWithShape(1) //
        .setSolidColor(state == 1 ?  getResources().getColor(R.color.colorPrimary) : Color.parseColor("#B4B4B5")) //
        .setStroke(6, Color.parseColor("#90FFFFFF")) //
        .build();
    mLayoutAttendance.setBackground(drawable);

    // 0是未开始
    // 1是进行中
    // 2是已结束

    if (state == 1) {//进行中
      mTvAttendanceState.setText(getString(R.string.module_active_attebdance_sign));
      // showDetail can run again after a reload, and this check keeps a single clock instead of
      // stacking intervals.
      if (timerDisposable == null || timerDisposable.isDisposed()) {
        timerDisposable = Observable.interval(1, TimeUnit.SECONDS) //
            .observeOn(AndroidSchedulers.mainThread()) //
            .subscribe(new Consumer<Long>() {
              @Override public void accept(Long aLong) {
                updateClock(aLong);
              }

              private void updateClock(Long aLong) {
                // The tick count is ignored; each tick shows the wall-clock time, so a late tick
                // never drifts the display.
                mTvAttendanceTime.setText(DateUtils.formatMillis(System.currentTimeMillis(), "HH:mm:ss"));
              }
            });
      }

      mTvAttendanceTime.setVisibility(View.VISIBLE);
      mLayoutAttendance.setOnClickListener(DebouncedListeners.debounce(new View.OnClickListener() {
        @Override public void onClick(View v) {
          submitSign();
        }
      }));
      mTvAttendanceLocation.setOnClickListener(DebouncedListeners.debounce(new View.OnClickListener() {
        @Override public void onClick(View v) {
          startLocating();
        }
      }));

      // Locating starts right away so a fix is ready before the tap; a repeat call while a helper
      // exists does nothing.
      startLocating();
    } else {

      if (state == 0) {

        mTvAttendanceState.setText(getString(R.string.module_active_attebdance_sign_not_start));

      } else {

        mTvAttendanceState.setText(getString(R.string.module_active_attebdance_sign_over));
      }

      // Any state other than 0 or 1 gets the over label; the null listener makes the button do
      // nothing, and the location text is cleared.
      mLayoutAttendance.setOnClickListener(null);
      mTvAttendanceTime.setVisibility(View.GONE);
      mTvAttendanceLocation.setText(null);
    }

    updateSignState();
  }

  /**
   * Appends a non-null record to attendBean's list, creating and storing the list if the bean has
   * none, then binds a new adapter over that list. For example, two records plus a new one gives
   * three rows.
   */
  public void addSignRecord(ActiveAttendSignBean record) {
    List<ActiveAttendSignBean> records = attendBean.getSignedList();

    if (records == null) {
      records = new ArrayList<>();
      attendBean.setSignedList(records);
    }

    if (record != null) {
      records.add(record);
    }

    mListViewRecord.setAdapter(new SignedListAdapter(records));

    updateSignState();
  }

  /**
   * Switches the label to the re-sign text only while signing is open and some record has status
   * 2; it never resets the label, so other cases keep what showDetail set.
   */
  private void updateSignState() {
    if (attendBean.getSignedList() != null && attendBean.getSignedList().size() > 0) {
      // 0是未开始
      // 1是进行中
      // 2是已结束
      if (attendBean.getIsAllowSigned() == 1) {
        for (ActiveAttendSignBean record : attendBean.getSignedList()) {
          if (record.getAttendStatus() == 2) {
            mTvAttendanceState.setText("更新签到");
            break;
          }
        }
      }
    }
  }

  private void startLocating() {

    if (locationHelper != null) return;

    requestRuntimePermissions( //
        Manifest.permission.ACCESS_COARSE_LOCATION, //GPS定位
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.WRITE_EXTERNAL_STORAGE, //写SD卡
        Manifest.permission.READ_PHONE_STATE //读取设备识别码
    ).subscribe(new Consumer<Boolean>() {
      @Override public void accept(Boolean permitted) {

        if (!permitted) return;

        locateState = 1;

        mTvAttendanceLocation.setText(getString(R.string.module_active_attebdance_locating));
        // Two taps can both pass the guard above before either callback runs, so only the first
        // callback to arrive creates the helper.
        if (locationHelper == null) {
          locationHelper = new LocationHelper();
        } else {
          return;
        }

        // Each fix overwrites currentLocation and the address label, so submitSign posts the
        // latest one.
        locationHelper.start(context, new LocationHelper.LocationListener() {
          @Override public void onLocation(AMapLocation location) {

            currentLocation = location;
            locateState = 2;

            mTvAttendanceLocation.setText(getString(R.string.module_active_attebdance_current_address, location.getAddress()));

            if (autoSign) {//自动签到
              // Cleared before submitting so later fixes do not sign again.
              autoSign = false;
              submitSign();
            }
          }

          @Override public void onLocationError(String msg) {
            // The error text is shown only while no fix has arrived; locating then stops so a tap
            // can start it again. The state always changes to 3.
            if (locateState == 1) {
              mTvAttendanceLocation.setText(getString(R.string.module_active_attebdance_locate_failed, msg));
              if (locationHelper != null) {
                locationHelper.stop();
                locationHelper = null;
              }
            }
            locateState = 3;  // 定位失败
          }
        });
      }
    });
  }

  @SuppressWarnings("ConstantConditions")
  public void submitSign() {

    // Without a fix it shows the locating hint and starts locating instead of posting; unless
    // autoSign is set, the user must tap again once a fix arrives.
    if (currentLocation == null) {
      ToastUtils.showShort(getString(R.string.module_active_attebdance_locating));
      startLocating();
      return;
    }

    // Address is the location label's current text, which after a fix holds the formatted
    // current-address string; Lat and Lon come from the stored fix.
    String params = new JsonParams.Builder() //
        .put("ActivityID", activityId) //
        .put("Address", mTvAttendanceLocation.getText().toString()) //
        .put("Lat", currentLocation.getLatitude()) //
        .put("Lon", currentLocation.getLongitude()) //
        .build();

    RequestBuilder builder = RequestBuilder //
        .withParam("Token", SharedPrefs.getString("Token")) //
        .addParam("DataParamString", params);

    // On success the returned record is appended, which may switch the label to the re-sign text;
    // on failure only the message is shown.
    requestHelper.submit(new AttendenceSignRequest(), //
        builder, //
        new ResultCallback<ActiveAttendSignBean>() {
          @Override public void onSuccess(ActiveAttendSignBean record) {
            addSignRecord(record);

            ToastUtils.showShort(R.string.module_active_attendance_sign_succeed);
          }

          @Override public void onFailure(Throwable throwable) {
            ToastUtils.showShort(throwable.getMessage());
          }
        });
  }

  /**
   * Disposing the clock stops ticks from touching views after destroy.
   */
  @Override protected void onDestroy() {
    if (timerDisposable != null && !timerDisposable.isDisposed()) {
      timerDisposable.dispose();
    }
    if (locationHelper != null) locationHelper.stop();
    super.onDestroy();
  }
}
