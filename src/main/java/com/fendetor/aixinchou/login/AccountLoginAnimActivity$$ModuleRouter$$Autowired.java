/*
 * Copies from_guide and from_page from the launching intent into an AccountLoginAnimActivity. The
 * boolean falls back to the field's current value, while a missing from_page sets the field to
 * null, which afterBind turns into "".
 */
package com.fendetor.aixinchou.login;

import com.zenvotia.module.core.facade.service.SerializationService;
import com.zenvotia.module.core.facade.template.ISyringe;

import app.router2.Router;

public class AccountLoginAnimActivity$$ModuleRouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = Router.getInstance().getService(SerializationService.class);
    AccountLoginAnimActivity substitute = (AccountLoginAnimActivity)target;
    substitute.fromGuideExtra = substitute.getIntent().getBooleanExtra("from_guide", substitute.fromGuideExtra);
    substitute.fromPageExtra = substitute.getIntent().getStringExtra("from_page");
  }
}
