/*
 * Runs the router under Robolectric against the app's own route tables. setUp points it at the
 * test Application and loads the app package's tables before each test. The first test follows one
 * path from started Intent to injected field, read back by reflection. The second checks a lost
 * path twice: once through the callback, once through the debug toast.
 */
package app.router2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.zenvotia.module.core.facade.Postcard;
import com.zenvotia.module.core.facade.callback.NavigationCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/**
 * The router reads the app's generated route tables: a table path starts its activity with the
 * extras, whose injector fills the fields; a path in no table is reported as lost.
 */
@RunWith(RobolectricTestRunner.class)
public class RouterTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The context is set before loadModule and before any navigation, since activities are
        // started from it.
        Router.setAppContext(app);
        Router.getInstance().loadModule("com.fendetor.aixinchou");
    }

    @Test
    public void tablePathOpensItsActivityWithExtrasInjected() throws Exception {
        Router.getInstance().buildPostcard("/case/details").withString("infoUuid", "case-42").navigation();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("no activity started for /case/details", started);
        assertEquals("com.fendetor.aixinchou.home.CaseDetailsActivity", started.getComponent().getClassName());
        assertEquals("case-42", started.getStringExtra("infoUuid"));

        // The activity comes from a bare constructor, not through its lifecycle, so only the
        // injector can have set the field.
        Activity target = (Activity) Class.forName(started.getComponent().getClassName()).newInstance();
        target.setIntent(started);
        // injectFields reads the extras of the activity's intent, which is why setIntent comes
        // first.
        Router.getInstance().injectFields(target);
        Field infoUuid = target.getClass().getDeclaredField("infoUuid");
        infoUuid.setAccessible(true);
        assertEquals("case-42", infoUuid.get(target));
    }

    @Test
    public void pathInNoTableIsReportedLost() {
        final Postcard[] lost = new Postcard[1];
        // navigateTo is called directly so that a callback can be passed; a lost path makes it
        // return null.
        Object result = Router.getInstance().navigateTo(app, Router.getInstance().buildPostcard("/case/nowhere"), -1,
                new NavigationCallback() {
                    @Override public void onFound(Postcard postcard) { }
                    @Override public void onLost(Postcard postcard) { lost[0] = postcard; }
                    @Override public void onArrival(Postcard postcard) { }
                    @Override public void onInterrupt(Postcard postcard) { }
                });
        assertNull(result);
        assertNotNull("onLost not called", lost[0]);
        assertEquals("/case/nowhere", lost[0].getPath());
        // No Intent may be queued, because a lost path starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());

        // Without a callback, debug mode names the path in a toast.
        Router.openDebug();
        Router.getInstance().buildPostcard("/nowhere/page").navigation();
        assertNull(shadowOf(app).getNextStartedActivity());
        // The toast is read from Robolectric's shadow and only has to contain the path.
        assertTrue(ShadowToast.getTextOfLatestToast().toString().contains("/nowhere/page"));
    }
}
