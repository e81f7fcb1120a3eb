package torvivik.mobilenumberlocator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import validationservice.NumberValidationServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Starts the app in its host, Robolectric, and does Android's part only: it starts the validation
 * stand-in and points the app at it, launches the manifest's launcher activity, starts each activity
 * of the app that is asked for, and writes a PNG of the last screen shown with the texts on it.
 * With -Dnumber=N it types N on the home screen and searches it, and with -Dmap also presses
 * "view map" on the answer. Not a test: run it with
 * mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void startTheApp() throws Exception {
        HttpServer server = startValidationService();
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String number = System.getProperty("number");
        Activity shown = null;
        // Follows each started activity in turn until one starts nothing more.
        while (intent != null) {
            // An intent naming no component, such as the map's geo view, has no app class to
            // start.
            if (intent.getComponent() == null) {
                System.out.println("The app hands on to the device: " + intent.toUri(0));
                break;
            }
            Activity activity = start(intent);
            // Activities that finish in onCreate, like MainActivity and MapActivity, are never the
            // screen drawn.
            if (!activity.isFinishing()) {
                shown = activity;
            }
            if (number != null && activity instanceof HomeActivity) {
                ((TextView) activity.findViewById(R.id.edt_enter_number)).setText(number);
                activity.findViewById(R.id.search_btn).performClick();
                // The number is typed and searched only once.
                number = null;
            }
            if (System.getProperty("map") != null && activity instanceof JsonApiActivity) {
                activity.findViewById(R.id.view_map_btn).performClick();
            }
            // Each call consumes the intent it returns.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        View screen = shown.getWindow().getDecorView();
        // createBitmap throws if the decor view has zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/app-start.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen of " + shown.getClass().getSimpleName() + ": " + png);
        printTexts(screen);
        server.stop(0);
    }

    /** Starts the validation stand-in on a free port of this machine and sends the app's HTTP requests to it. */
    static HttpServer startValidationService() throws Exception {
        // Port 0 lets the system pick a free port.
        HttpServer server = NumberValidationServer.start(0);
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return server;
    }

    /** Starts the activity that the intent names, as Android would, and lets its work finish. */
    static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Runs the main looper until it and the AsyncTask pool are idle, for at most 20 seconds. */
    static void settle() throws InterruptedException {
        // The cast relies on AsyncTask's pool being a ThreadPoolExecutor.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        long end = System.currentTimeMillis() + 20000;
        do {
            // The sleep gives background tasks time to start, or to post their results, before the
            // looper is idled.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        } while ((pool.getActiveCount() > 0 || pool.getQueue().size() > 0) && System.currentTimeMillis() < end);
        // Runs what the last task posted, such as onPostExecute.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Walks the view tree depth first. It skips invisible views together with their children and
     * prints only non-empty texts.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
