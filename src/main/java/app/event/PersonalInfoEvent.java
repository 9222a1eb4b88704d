package app.event;

import com.fendetor.aixinchou.model.PersonalInfo;

import og.c_2;

/**
 * Carries the given PersonalInfo unchanged, null included, to subscribers.
 */
public class PersonalInfoEvent {

    private final PersonalInfo info;

    public PersonalInfoEvent(PersonalInfo info) {
        this.info = info;
    }

    public static void post(PersonalInfo info) {
        c_2.c().k(new PersonalInfoEvent(info));
    }

    public PersonalInfo getInfo() {
        return info;
    }

}
