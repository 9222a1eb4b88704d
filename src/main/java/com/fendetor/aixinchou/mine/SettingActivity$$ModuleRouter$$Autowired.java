/*
 * Restores SettingActivity's personalInfo from the launching intent's "personal_info" extra. It
 * first tries the extra as a Parcelable and ignores any exception. Only if that gives null and a
 * SerializationService is registered does it parse the extra as a string into a PersonalInfo.
 */
package com.fendetor.aixinchou.mine;

import com.zenvotia.module.base.model.TypeWrapper;
import com.zenvotia.module.core.facade.service.SerializationService;
import com.zenvotia.module.core.facade.template.ISyringe;
import com.fendetor.aixinchou.model.PersonalInfo;

import app.router2.Router;

public class SettingActivity$$ModuleRouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = Router.getInstance().getService(SerializationService.class);
    SettingActivity substitute = (SettingActivity)target;
    try {
      // The cast can fail when the extra holds another Parcelable type; the catch leaves
      // personalInfo as it was so the string fallback can run.
      substitute.personalInfo = (PersonalInfo) substitute.getIntent().getParcelableExtra("personal_info");
    } catch (Exception ignore) {}
    if (null != serializationService && null == substitute.personalInfo) {
      // The anonymous TypeWrapper subclass carries the PersonalInfo type for the parser. A missing
      // string extra passes null to parseObject.
      substitute.personalInfo = serializationService.parseObject(substitute.getIntent().getStringExtra("personal_info"), new TypeWrapper<PersonalInfo>() {}.getType());
    }
  }
}
