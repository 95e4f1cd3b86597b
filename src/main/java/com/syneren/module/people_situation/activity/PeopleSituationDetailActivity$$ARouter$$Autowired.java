/*
 * Copies the string extra named "ID" from the launching intent of a PeopleSituationDetailActivity
 * into its detailId field, after fetching ARouter's SerializationService into a field of its own.
 */
package com.syneren.module.people_situation.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PeopleSituationDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PeopleSituationDetailActivity substitute = (PeopleSituationDetailActivity)target;
    substitute.detailId = substitute.getIntent().getStringExtra("ID");
  }
}
