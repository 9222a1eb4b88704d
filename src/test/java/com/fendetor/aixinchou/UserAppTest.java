/*
 * Adds one more @After step to AppTest that empties the static fields holding the login singletons
 * by name; JUnit 4 runs this step before the superclass's own @After methods.
 */
package com.fendetor.aixinchou;

import com.zenvotia.login.utils.SDLoginUserManager;

import org.junit.After;

import app.user.session.UserInfoStore;

/** An AppTest whose tests log users in: the login singletons are cleared after each test too. */
public abstract class UserAppTest extends AppTest {

    /** The login singletons keep the user of the previous test's Application. */
    @After
    public void clearLoginSingletons() {
        StartDriver.clearStatic(SDLoginUserManager.class, "userManager");
        StartDriver.clearStatic(UserInfoStore.class, "instance");
    }
}
