/*
 * Copies the "ID" string extra from OnlineVotingActivity's launching intent into its surveyId
 * field. loadDetail later sends that value to pick the survey, so injection must happen before the
 * first load.
 */
package lib.hz.com.module.opinion_collect.activity.onlinesurvey;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OnlineVotingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OnlineVotingActivity substitute = (OnlineVotingActivity)target;
    substitute.surveyId = substitute.getIntent().getStringExtra("ID");
  }
}
