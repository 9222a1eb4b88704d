/*
 * Fills MainActivity.pushData from the launching intent's "push_data" extra, first as a Parcelable
 * and, when that leaves it null, by parsing the extra as a string through the router's
 * serialization service.
 */
package com.fendetor.aixinchou.main;

import com.zenvotia.module.base.model.TypeWrapper;
import com.zenvotia.module.core.facade.service.SerializationService;
import com.zenvotia.module.core.facade.template.ISyringe;

import app.router2.Router;

import app.push.PushData;

public class MainActivity$$ModuleRouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = Router.getInstance().getService(SerializationService.class);
        MainActivity substitute = (MainActivity) target;
        try {
            substitute.pushData = substitute.getIntent().getParcelableExtra("push_data");
        } catch (Exception ex) {
            // Do nothing
        }
        if (null != serializationService && substitute.pushData == null) {
            substitute.pushData = serializationService.parseObject(substitute.getIntent().getStringExtra("push_data"), new TypeWrapper<PushData>() {}.getType());
        }
    }
}
