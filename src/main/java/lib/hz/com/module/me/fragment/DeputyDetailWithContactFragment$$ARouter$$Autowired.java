/*
 * When inject is called with a DeputyDetailWithContactFragment, copies the "ID" string from the
 * fragment's arguments Bundle into its deputyId field.
 */
package lib.hz.com.module.me.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DeputyDetailWithContactFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DeputyDetailWithContactFragment substitute = (DeputyDetailWithContactFragment)target;
    // The fragment needs an arguments Bundle before this runs; the key matches the @Autowired
    // name.
    substitute.deputyId = substitute.getArguments().getString("ID");
  }
}
