/*
 * Fills the activity's survey id from the string extra "ID" of the intent that started it, so the
 * survey request can send it back.
 */
package lib.hz.com.module.opinion_collect.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LawsOpinionActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LawsOpinionActivity substitute = (LawsOpinionActivity)target;
    // getStringExtra returns null when the intent has no "ID" extra, so surveyId then stays null.
    substitute.surveyId = substitute.getIntent().getStringExtra("ID");
  }
}
