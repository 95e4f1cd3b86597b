/*
 * When ARouter injects an AdminAttendanceFragment, it first looks up ARouter's
 * SerializationService. It then copies the string argument stored under "ID" into the fragment's
 * activityId field. The fragment's arguments must be set beforehand.
 */
package com.syneren.module.active.ui.attendance;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AdminAttendanceFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AdminAttendanceFragment substitute = (AdminAttendanceFragment)target;
    substitute.activityId = substitute.getArguments().getString("ID");
  }
}
