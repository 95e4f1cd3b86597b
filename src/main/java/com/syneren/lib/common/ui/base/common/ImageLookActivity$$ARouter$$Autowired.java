/*
 * Fills ImageLookActivity's position field from the "position" int extra, keeping the field's
 * current value when the extra is absent, and fetches ARouter's SerializationService into a field.
 */
package com.syneren.lib.common.ui.base.common;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ImageLookActivity$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;
    @Override
    public void inject(Object target) {

        serializationService = ARouter.getInstance().navigation(SerializationService.class);

        ImageLookActivity substitute = (ImageLookActivity)target;
        substitute.position = substitute.getIntent().getIntExtra("position",substitute. position);
    }

}
