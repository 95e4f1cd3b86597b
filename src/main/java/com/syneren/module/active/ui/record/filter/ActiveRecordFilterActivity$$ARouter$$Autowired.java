/*
 * ARouter calls `inject` to copy the "filter" intent extra into `filterBean` as a Parcelable. The
 * target must be an `ActiveRecordFilterActivity`. A missing extra leaves null, which `initView`
 * replaces with a new bean.
 */
package com.syneren.module.active.ui.record.filter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ActiveRecordFilterActivity$$ARouter$$Autowired implements ISyringe {

  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService =  ARouter.getInstance().navigation(SerializationService.class);
    ActiveRecordFilterActivity substitute = (ActiveRecordFilterActivity)target;
    substitute.filterBean = substitute.getIntent().getParcelableExtra("filter");
  }
}
