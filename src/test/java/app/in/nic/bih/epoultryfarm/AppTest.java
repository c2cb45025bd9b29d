package app.in.nic.bih.epoultryfarm;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.in.nic.bih.epoultryfarm.entity.UserInfo;
import app.in.nic.bih.epoultryfarm.util.CommonPref;
import stub.service.PoultryFarmService;

/** Shared ground for the tests: the service stand-in on a free port, a logged-in user, waiting for tasks. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    private static final String SERVER = "epoultryfarm.test.server";

    static {
        // WebServiceHelper reads the address once per class loader, so one service serves the whole run.
        if (System.getProperty("epoultryfarm.service.url") == null) {
            HttpServer server = start(0);
            String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            System.setProperty("epoultryfarm.service.url", base + "PoultryFarm.asmx");
            System.setProperty("epoultryfarm.image.url", base);
        }
    }

    private static HttpServer start(int port) {
        try {
            HttpServer server = PoultryFarmService.start(port, Paths.get("stubs/service/data.txt"));
            System.getProperties().put(SERVER, server);
            return server;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the action while the service is down, then starts a new one (with no uploads) on the same port. */
    protected static void whileServiceDown(Runnable action) {
        HttpServer server = (HttpServer) System.getProperties().get(SERVER);
        int port = server.getAddress().getPort();
        server.stop(0);
        try {
            action.run();
        } finally {
            start(port);
        }
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds: AsyncTasks work on real threads and post back to it. */
    protected static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Stores a logged-in user of the stand-in's data, as the login screen does. */
    protected static UserInfo login(String userId, String pgCode) {
        UserInfo user = new UserInfo();
        user.set_UserID(userId);
        user.set_PGCode(pgCode);
        user.set_isAuthenticated(true);
        CommonPref.setUserDetails(app(), user);
        return user;
    }
}
