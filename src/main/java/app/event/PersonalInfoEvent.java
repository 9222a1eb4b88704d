/*
 * Posts a PersonalInfo on the default EventBus inside an event whose final field subscribers read
 * with getInfo; the info is passed on unchecked.
 */
package app.event;

import com.fendetor.aixinchou.model.PersonalInfo;

import org.greenrobot.eventbus.EventBus;

public class PersonalInfoEvent {

    private final PersonalInfo info;

    public PersonalInfoEvent(PersonalInfo info) {
        this.info = info;
    }

    public static void post(PersonalInfo info) {
        EventBus.getDefault().post(new PersonalInfoEvent(info));
    }

    public PersonalInfo getInfo() {
        return info;
    }

}
