package com.syneren.module.work.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syneren.lib.common.arouter.FunctionRouter;
import com.syneren.lib.common.bean.PushMessageBean;
import com.syneren.lib.common.bean.QRCodeResult;
import com.syneren.lib.common.bean.config.AppConfig;
import com.syneren.lib.common.bean.config.page.FunctionCategory;
import com.syneren.lib.common.bean.config.page.FunctionItem;
import com.syneren.lib.common.bean.config.page.workbench.CommonWorkbench;
import com.syneren.lib.common.bean.user.User;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.ResultCallback;
import com.syneren.lib.common.data.ValueCallback2;
import com.syneren.lib.common.rxjava.bus.RxBus;
import com.syneren.lib.common.rxjava.bus.TodoCountEvent;
import com.syneren.lib.common.rxjava.rxcache.data.CacheResult;
import com.syneren.lib.common.ui.activity.ContainerActivity;
import com.syneren.lib.common.ui.activity.ScanQRCodeActivity;
import com.syneren.lib.common.ui.base.RequestHelper;
import com.syneren.lib.common.ui.base.fragment.BaseFragment;
import com.syneren.lib.common.ui.custom.listener.DebouncedListeners;
import com.syneren.lib.log.ClickGuard;
import com.syneren.lib.log.IntParser;
import com.syneren.lib.log.JsonParams;
import com.syneren.lib.log.JsonUtils;
import com.syneren.lib.log.SharedPrefs;
import com.syneren.lib.log.ToastHelper;
import com.syneren.module.common.api.CommonRepository;
import com.syneren.module.work.R;
import com.syneren.module.work.api.source.CheckAttendanceSignSource;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/module_work/fragment/work")
public class WorkFragment extends BaseFragment {

  private Toolbar toolbar;
  private TextView todoView;
  private RecyclerView recyclerView;

  private WorkAdapter adapter;

  /**
   * Set from the cached user and read in onPrepareOptionsMenu to decide whether the scan item is
   * visible.
   */
  private boolean deputyRole;

  @Override
  public void afterCreateView() {
    // Needed so onCreateOptionsMenu and onPrepareOptionsMenu are called for this fragment and the
    // scan item can appear.
    setHasOptionsMenu(true);

    toolbar = (Toolbar) findViewById(R.id.toolbar);
    todoView = (TextView) findViewById(R.id.tv_todo);
    recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
    recyclerView.setBackgroundColor(getResources().getColor(R.color.white));

    initToolbar(toolbar, "工作台");

    // Starts with no data; rows arrive only through replaceData in renderWorkbench.
    adapter = new WorkAdapter(null);
    // With the four-span grid, each function item takes one column so four sit per row, while
    // categories, spacers and any other row take the full width.
    adapter.setSpanSizeLookup((gridManager, position) -> {
      if (adapter.getItem(position) instanceof FunctionItem) {
        return 1;
      }
      return 4;
    });
    // Item clicks are debounced here and checked again by ClickGuard in onItemClick.
    adapter.setOnItemClickListener(
        DebouncedListeners.debounce((adapter, view, position) -> onItemClick(adapter, view, position))
    );
    GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(adapter);

    registe(AppConfig.class, this::onConfigChanged);
    // The badge doubles as a shortcut to the to-do list fragment, opened in ContainerActivity with
    // its title passed in the bundle.
    todoView.setOnClickListener(view -> {
      if (ClickGuard.isRapidClick()) {
        return;
      }
      Bundle bundle = new Bundle();
      bundle.putString("Title", "待办事项");
      navigate("/module_todo/fragment/list", bundle);
    });

    // Content is shown at once instead of waiting for the cache or the network.
    mStatusLayoutManager.showContent();

    // The cached config is read on an IO thread and rendered on the main thread; a null config or
    // an error leaves the list as it is.
    mRxCache.load("data.AppConfig", AppConfig.class)
        .map(CacheResult::getData)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .as(bindLifecycle())
        .subscribe(config -> {
          if (config != null) {
            renderWorkbench(config);
          }
        }, error -> {
        });

    // Every push message triggers a fresh to-do count request.
    registe(PushMessageBean.class, bean -> loadTodoCount());

    mRxCache.load("data.User", User.class)
        .map(CacheResult::getData)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .as(bindLifecycle())
        .subscribe(user -> {
          if (user != null) {
            deputyRole = user.isDeputyRole();
            // Rebuilding the options menu makes onPrepareOptionsMenu apply the new deputyRole
            // value.
            getActivity().invalidateOptionsMenu();
          }
        }, error -> {
        });
  }

  private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    if (ClickGuard.isRapidClick()) {
      return;
    }
    Object item = adapter.getItem(position);
    // Only function items navigate; category and spacer rows ignore clicks.
    if (item instanceof FunctionItem) {
      FunctionItem functionItem = (FunctionItem) item;
      FunctionRouter.navigate(mContext, functionItem);
    }
  }

  private void navigate(String path, Bundle bundle) {
    // ARouter resolves the path to a fragment instance only so its class name can be read;
    // ContainerActivity receives that name plus the optional bundle.
    Fragment fragment = (Fragment) ARouter.getInstance().build(path).navigation();

    Intent intent = new Intent(getContext(), ContainerActivity.class);
    intent.putExtra("fragment", fragment.getClass().getCanonicalName());
    if (bundle != null) {
      intent.putExtra("bundle", bundle);
    }
    startActivity(intent);
  }

  @Override
  protected int contentLayoutId() {
    return R.layout.fragment_work;
  }

  public void onConfigChanged(AppConfig config) {
    renderWorkbench(config);
    loadTodoCount();
  }

  @Override
  public void onShown() {
    super.onShown();
    // Refreshes the badge each time the fragment becomes visible.
    loadTodoCount();
  }

  private void loadTodoCount() {
    RequestBuilder builder = RequestBuilder.forData(null);

    // The helper is created on first use if the base class has not set one.
    if (mHttpHelper == null) {
      mHttpHelper = new RequestHelper(this, this);
    }
    mHttpHelper.request(CommonRepository.getInstance().getToDoNum(builder),
        (ValueCallback2<String>) count -> {
          int todoCount = IntParser.parseInt(count);
          // The parsed count is broadcast on the bus before the badge here is updated.
          RxBus.getDefault().post(new TodoCountEvent(todoCount));
          // The badge is hidden when the count parses to 0, as null, empty or non-numeric text does.
          if (todoCount == 0) {
            todoView.setVisibility(View.GONE);
          } else {
            todoView.setVisibility(View.VISIBLE);
          }
          // Counts above 99 are capped in the text, e.g. 150 shows as "99+", while smaller counts
          // keep the server's original string.
          String text = todoCount > 99 ? "99+" : count;
          SpannableString spannableString = new SpannableString(text + "\n待办");
          // Enlarges everything except the trailing two-character label, e.g. "12\n待办" (length 5)
          // enlarges "12\n".
          spannableString.setSpan(new RelativeSizeSpan(2f), 0, spannableString.length() - 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
          todoView.setText(spannableString);
        });
  }

  private void renderWorkbench(AppConfig config) {
    // Config slot 2 is cast to CommonWorkbench; a null slot returns early and leaves the current
    // rows unchanged.
    CommonWorkbench workbench = (CommonWorkbench) config.getConfig(2);

    if (workbench == null) {
      return;
    }
    List<Object> datas = new ArrayList<>();
    if (workbench.categories != null && !workbench.categories.isEmpty()) {
      // Flattens each category into a header row followed by its item cells, e.g. categories A(a1,
      // a2) and B(b1) give A, a1, a2, B, b1.
      for (FunctionCategory category : workbench.categories) {
        datas.add(category);
        datas.addAll(category.getItems());
      }
    }
    // Two blank categories always end the list after the real rows, and CategoryProvider binds
    // them as header rows.
    datas.add(new FunctionCategory());
    datas.add(new FunctionCategory());
    // The whole list is replaced, so each config update rebuilds every row.
    adapter.replaceData(datas);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    inflater.inflate(R.menu.menu_work_scan, menu);
  }

  @Override
  public void onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    MenuItem item = menu.findItem(R.id.scan);
    item.setVisible(deputyRole);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (ClickGuard.isRapidClick()) {
      // A rapid repeat is consumed and does nothing.
      return true;
    }
    if (item.getItemId() == R.id.scan) {
      // The scanner opens only after camera permission is granted; request code 1 routes its
      // result back to onActivityResult.
      requestPermission("android.permission.CAMERA")
          .subscribe(isSuccess -> {
                if (isSuccess) {
                  Intent intent = new Intent(getActivity(), ScanQRCodeActivity.class);
                  intent.putExtra("isShowInfo", false);
                  startActivityForResult(intent, 1);
                }
              }
          );
    }
    // Every menu item, scan included, still falls through to the superclass result.
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled scans are ignored.
    if (resultCode != Activity.RESULT_OK) {
      return;
    }
    Bundle bundle;
    switch (requestCode) {
      case 1:
        if (data != null && (bundle = data.getExtras()) != null) {
          // Result type 1 carries the decoded text, which must parse to a QRCodeResult of type 2
          // to start sign-in; another type, a null parse or a parse exception all show the same
          // invalid-code toast.
          if (bundle.getInt("result_type") == 1) {
            String result = bundle.getString("result_string");
            try {
              QRCodeResult qrResult = JsonUtils.fromJson(result, QRCodeResult.class);
              if (qrResult != null && qrResult.getType() == 2) {
                signAttendance(qrResult.getId());
              } else {
                ToastHelper.showToast("错误的二维码");
              }
            } catch (Exception e) {
              ToastHelper.showToast("错误的二维码");
            }

          } else if (bundle.getInt("result_type") == 2) {
            // Result type 2 reports a failed scan; any other result type is ignored.
            ToastHelper.showToast("解析二维码失败");
          }
        }
        break;
    }
  }

  public void signAttendance(String id) {
    // The activity id is wrapped as JSON under ActivityID and sent as DataParamString together
    // with the stored token.
    String param = new JsonParams.Builder().put("ActivityID", id).build();
    RequestBuilder builder = RequestBuilder
        .withParam("Token", SharedPrefs.getString("Token"))
        .addParam("DataParamString", param);

    mHttpHelper.requestAndShowLoading(new CheckAttendanceSignSource(), builder,
        new ResultCallback<String>() {
          @Override
          public void onSuccess(String data) {
            // The server's string reply is not used; success alone opens the details screen with
            // autoSign set and the same id.
            ARouter.getInstance()
                .build("/module_active/activity/AttendanceList/details")
                .withBoolean("autoSign", true).withString("id", id).navigation();
          }

          @Override
          public void onFailure(Throwable t) {
            // Failures show the throwable's message as a short toast.
            ToastUtils.showShort(t.getMessage());
          }
        });
  }
}
