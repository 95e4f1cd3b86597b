/*
 * Reads the "ID" string extra from the target activity's launching intent into its collectId
 * field, after fetching ARouter's serialization service; when the extra is absent, collectId
 * becomes null.
 */
package lib.hz.com.module.opinion_collect.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ProjectCollectActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ProjectCollectActivity substitute = (ProjectCollectActivity)target;
    substitute.collectId = substitute.getIntent().getStringExtra("ID");
  }
}
