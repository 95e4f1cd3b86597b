/*
 * When ARouter injects a SearchAllListFragment, this reads the "keyword" entry of the fragment's
 * arguments Bundle into its keyword field. The fragment must have arguments, and a missing key
 * leaves the field null.
 */
package com.syneren.module.search.ui.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SearchAllListFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SearchAllListFragment substitute = (SearchAllListFragment)target;
    substitute.keyword = substitute.getArguments().getString("keyword");
  }
}
