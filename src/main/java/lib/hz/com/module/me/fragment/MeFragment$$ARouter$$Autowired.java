/*
 * Injects MeFragment's dependencies: inject casts the target to MeFragment and sets its
 * loginService to the LoginService that ARouter resolves by interface, so the target must be a
 * MeFragment or the cast fails.
 */
package lib.hz.com.module.me.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syneren.lib.common.arouter.service.LoginService;

public class MeFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MeFragment substitute = (MeFragment)target;
    substitute.loginService = ARouter.getInstance().navigation(LoginService.class);
  }
}
