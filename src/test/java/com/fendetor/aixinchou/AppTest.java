/*
 * Subclasses use driver in their tests. JUnit runs startServer once per class, then setUp, the
 * test and tearDown for each test.
 */
package com.fendetor.aixinchou;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;

import server.ReplacementServer;

/**
 * A test of the app against the replacement server on loopback: the server starts once per class
 * and is reset before each test, which gets its own driver; the process statics are cleared after.
 */
public abstract class AppTest {

    protected StartDriver driver;

    @BeforeClass
    public static void startServer() {
        ReplacementServer.start();
    }

    @Before
    public void setUp() {
        ReplacementServer.reset();
        driver = new StartDriver();
    }

    @After
    public void tearDown() {
        // Must run after every test so that the next test's new Application can become
        // BaseApplication's instance.
        StartDriver.resetProcessStatics();
    }
}
