/*
 * Fills SingleSelectActivity's routed fields from its launch Intent: the title comes from the
 * "Title" string extra, and the event is parsed from the "Data" string extra by the
 * SerializationService that ARouter supplies. With no such service the event is left as it is and
 * only an error is logged.
 */
package com.syneren.module.proposal.activity;

import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.syneren.lib.common.bean.SingleSelectEvent;

public class SingleSelectActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SingleSelectActivity substitute = (SingleSelectActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("Title");
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass keeps the SingleSelectEvent type so the service can
      // parse into it.
      substitute.event = serializationService.parseObject(substitute.getIntent().getStringExtra("Data"), new TypeWrapper<SingleSelectEvent>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mEvent' in class 'SingleSelectActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
