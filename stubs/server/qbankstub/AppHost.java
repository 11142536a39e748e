// Stand-in for the Android device that the app runs on: Robolectric is the host. It starts the
// question-bank server stand-in, points the app at it (qbank.root), starts the launcher and prints
// what the screen shows. Run it with the README's start command; the tests use its helpers.
package qbankstub;

import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.peldanex.daxue.MainActivity;
import com.peldanex.daxue.R;

import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppHost {
    private static QBankServer server;

    /** Serves data from a new server, on the port of the one before it, and points the app at it. */
    public static void serve(JSONObject data) throws IOException {
        int port = server == null ? 0 : server.port();
        stopServer();
        server = new QBankServer(port, data);
        System.setProperty("qbank.root", server.root());
        // The device's own id, as every Android device has one.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "9f2c4e1a7b3d5c60");
    }

    public static void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /** For the tests: the data file served around each test. */
    public static ExternalResource served() {
        return new ExternalResource() {
            @Override
            protected void before() throws IOException {
                serve(QBankServer.defaultData());
            }

            @Override
            protected void after() {
                stopServer();
            }
        };
    }

    /** Runs the main thread's messages until done holds, for ten seconds at the most. */
    public static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        return done.getAsBoolean();
    }

    @Test
    public void start() throws Exception {
        serve(QBankServer.defaultData());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final View loading = activity.findViewById(R.id.browse_records_loading);
        idleUntil(() -> loading.getVisibility() != View.VISIBLE);
        ListView list = (ListView) activity.findViewById(R.id.xlistview);
        for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            System.out.println(i + ". " + ((TextView) row.findViewById(R.id.tvTitle)).getText()
                    + "  " + ((TextView) row.findViewById(R.id.tvContent)).getText());
        }
        if (activity.findViewById(R.id.browse_records_nodata).getVisibility() == View.VISIBLE) {
            System.out.println(((TextView) activity.findViewById(R.id.frag1_loan_nodata_tv)).getText());
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
        stopServer();
    }
}
