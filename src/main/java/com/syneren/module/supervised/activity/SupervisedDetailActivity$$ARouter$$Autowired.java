/*
 * Copies the "ID" string extra from the activity's launch intent into SupervisedDetailActivity.id
 * when ARouter injects the activity, after looking up the serialization service through ARouter.
 */
package com.syneren.module.supervised.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SupervisedDetailActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        SupervisedDetailActivity substitute = (SupervisedDetailActivity) target;
        // The key "ID" matches the @Autowired name on the field. If the intent carries no such
        // extra, id is set to null.
        substitute.id = substitute.getIntent().getStringExtra("ID");
    }
}
