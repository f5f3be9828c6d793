/*
 * Runs DynamoDBManagerTask with a listener that records its callback. One test checks that a
 * registered clinic comes back to the caller in both the result and the response handler. The
 * other checks that a request of the wrong type is reported as a failed handler. signedIn stores a
 * per-run user id and sets up AppHelper before each test, and run starts the task, then pumps the
 * main looper until the callback lands.
 */
package us.veltador.drpadapp.DynamoDB;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.UUID;

import us.veltador.drpadapp.realm.model.Clinics;
import us.veltador.drpadapp.utils.VeltadorSharedPreference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** DynamoDBManagerTask against the AWS stand-in (stubs/aws/run-with.sh starts it). */
@RunWith(RobolectricTestRunner.class)
public class DynamoDBManagerTaskTest {

    /**
     * A random id keeps one run's rows from matching rows another run left in the shared tables.
     */
    private final String id = UUID.randomUUID().toString();

    /** The screen that starts a task: it is the context and receives the result. */
    static class Listener extends ContextWrapper implements DynamoDBTaskResult {
        DynamoDBManagerTaskResult result;
        DbResponceHandler handler;

        Listener(Context base) {
            super(base);
        }

        @Override
        public void onDeynamoDBResult(DynamoDBManagerTaskResult result, DbResponceHandler responceHandler) {
            this.result = result;
            this.handler = responceHandler;
        }
    }

    @Before
    public void signedIn() {
        new VeltadorSharedPreference().setUserId("u-" + id);
        AppHelper.init(RuntimeEnvironment.getApplication());
        AppHelper.refreshCredentials(new HashMap<>());
    }

    @Test
    public void deliversResultAndHandlerToTheListenerThatStartedIt() throws Exception {
        Clinics clinic = new Clinics();
        clinic.setClinic_id("c-" + id);
        clinic.setUser_id("u-" + id);
        // The clinic is written first, so the IS_CLINIC_REGISTRED lookup by user id has exactly
        // one match.
        new DynamoDBManager().registerClinic(clinic);

        Listener listener = run("u-" + id);
        assertEquals("ACTIVE", listener.result.getTableStatus());
        assertSame(DynamoDBManagerType.IS_CLINIC_REGISTRED, listener.result.getTaskType());
        assertTrue(listener.handler.isStatus());
        assertEquals("c-" + id, listener.handler.getClinicses().get(0).getClinic_id());
    }

    @Test
    public void wrongRequestTypeIsDeliveredAsFailure() throws Exception {
        // An Integer where a user id string is expected; the task must catch the cast failure and
        // report it in the handler's error.
        Listener listener = run(42);
        assertFalse(listener.handler.isStatus());
        assertTrue(listener.handler.getError().contains("ClassCastException"));
    }

    private Listener run(Object request) throws InterruptedException {
        Listener listener = new Listener(RuntimeEnvironment.getApplication());
        new DynamoDBManagerTask(listener, request).execute(DynamoDBManagerType.IS_CLINIC_REGISTRED);
        // Polls up to 500 times, 20 ms apart (about 10 s): each sleep gives the background work
        // time, each idle runs a result posted to the main looper, and the loop stops once result
        // is set.
        for (int i = 0; i < 500 && listener.result == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A null result here means the wait timed out.
        assertNotNull(listener.result);
        return listener;
    }
}
