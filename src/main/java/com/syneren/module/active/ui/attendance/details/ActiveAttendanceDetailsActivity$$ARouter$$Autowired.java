/*
 * Fills the activity's route arguments from its launch intent: the "id" extra becomes activityId,
 * and the "autoSign" extra becomes autoSign, keeping the field's current value as the default when
 * the extra is absent.
 */
package com.syneren.module.active.ui.attendance.details;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ActiveAttendanceDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ActiveAttendanceDetailsActivity substitute = (ActiveAttendanceDetailsActivity)target;
    substitute.activityId = substitute.getIntent().getStringExtra("id");
    substitute.autoSign = substitute.getIntent().getBooleanExtra("autoSign", substitute.autoSign);
  }
}
