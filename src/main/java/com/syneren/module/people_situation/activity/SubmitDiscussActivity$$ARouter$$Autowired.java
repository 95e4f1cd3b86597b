/*
 * Copies the launching Intent's "ID", "PeopleOpinionID" and "IsAdmin" extras into a
 * SubmitDiscussActivity's fields when ARouter injects it.
 */
package com.syneren.module.people_situation.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class SubmitDiscussActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SubmitDiscussActivity substitute = (SubmitDiscussActivity)target;
    substitute.replyId = substitute.getIntent().getStringExtra("ID");
    substitute.peopleOpinionId = substitute.getIntent().getStringExtra("PeopleOpinionID");
    // When "IsAdmin" is absent the field keeps its current value, false by default; absent string
    // extras leave replyId or peopleOpinionId null.
    substitute.isAdmin = substitute.getIntent().getBooleanExtra("IsAdmin", substitute.isAdmin);
  }
}
