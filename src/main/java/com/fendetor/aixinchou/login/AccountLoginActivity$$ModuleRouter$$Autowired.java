/*
 * Copies the launching intent's extras into an AccountLoginActivity. The from_guide and
 * from_splash booleans keep the field's current value as their default when the extra is absent.
 */
package com.fendetor.aixinchou.login;

import com.zenvotia.module.core.facade.service.SerializationService;
import com.zenvotia.module.core.facade.template.ISyringe;

import app.router2.Router;

public class AccountLoginActivity$$ModuleRouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = Router.getInstance().getService(SerializationService.class);
    AccountLoginActivity substitute = (AccountLoginActivity)target;
    substitute.fromGuideExtra = substitute.getIntent().getBooleanExtra("from_guide", substitute.fromGuideExtra);
    // getStringExtra returns null when from_page is absent, which overwrites the field's initial
    // empty string; the activity's afterBind turns that null back into "".
    substitute.fromPageExtra = substitute.getIntent().getStringExtra("from_page");
    substitute.fromSplash = substitute.getIntent().getBooleanExtra("from_splash", substitute.fromSplash);
  }
}
