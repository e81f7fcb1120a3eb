/*
 * Each test starts the HTTP server on a free local port, and startValidationService routes the
 * app's HTTP traffic to it through the proxy settings. lookUp goes through HomeActivity's real
 * search, so JsonApiActivity gets the extras that screen really sends. The expected texts come
 * from the server's answers, which use libphonenumber's data. For example, 9876543210 for India
 * gives NATIONAL format "098765 43210", carrier Airtel and type mobile.
 */
package torvivik.mobilenumberlocator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class JsonApiActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * A new server is created for each test, so stopping it early inside a test leaves the other
     * tests unaffected.
     */
    private HttpServer server;

    @Before
    public void startValidationService() throws Exception {
        // Port 0 lets the system pick a free port, and the proxy port is set again to whichever
        // port that is.
        server = AppStart.startValidationService();
    }

    @After
    public void stopValidationService() {
        server.stop(0);
    }

    /** Searches the number for India, the spinner's first entry, and opens the answer as Android would. */
    private JsonApiActivity lookUp(String number) throws Exception {
        // No entry is selected, so the search sends the spinner's first entry, India.
        Activity home = AppStart.start(new Intent(app, HomeActivity.class));
        ((EditText) home.findViewById(R.id.edt_enter_number)).setText(number);
        home.findViewById(R.id.search_btn).performClick();
        // The returned activity has already made its request and drawn the answer, because start()
        // waits for the AsyncTask pool.
        return (JsonApiActivity) AppStart.start(shadowOf(home).getNextStartedActivity());
    }

    /**
     * The id must belong to a TextView, or the cast throws.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheServiceAnswerForAMobileNumber() throws Exception {
        JsonApiActivity answer = lookUp("9876543210");
        assertEquals("true", text(answer, R.id.valid_details_tv));
        assertEquals("098765 43210", text(answer, R.id.local_format_details_tv));
        assertEquals("India", text(answer, R.id.country_name_details_tv));
        assertEquals("mobile", text(answer, R.id.line_type_details_tv));
        assertEquals("Airtel", text(answer, R.id.carrier_details_tv));
        assertEquals("India", text(answer, R.id.location_details_tv));
    }

    @Test
    public void unparseableNumberShowsInvalidAndNulls() throws Exception {
        // The server cannot parse "letters", so it returns valid false and empty strings. The test
        // expects the screen to show the text "null" for location and carrier.
        JsonApiActivity answer = lookUp("letters");
        assertEquals("false", text(answer, R.id.valid_details_tv));
        assertEquals("null", text(answer, R.id.location_details_tv));
        assertEquals("null", text(answer, R.id.carrier_details_tv));
    }

    @Test
    public void offlineAsksForRefreshAndMakesNoRequest() throws Exception {
        // With no active network there should be no request at all. The toast appears, and the
        // fields keep their empty layout text.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        JsonApiActivity answer = lookUp("9876543210");
        assertEquals("Please Press Refresh", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(answer, R.id.valid_details_tv));
    }

    @Test
    public void failedRequestAsksForRefreshAndShowsNoAnswer() throws Exception {
        // Stopping the server first makes the connection fail, and the expected result is the same
        // toast as offline.
        server.stop(0);
        JsonApiActivity answer = lookUp("9876543210");
        assertEquals("Please Press Refresh", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(answer, R.id.valid_details_tv));
    }

    @Test
    public void interstitialIsShownAfterAFewSecondsWhileTheFlagIsSet() throws Exception {
        JsonApiActivity answer = lookUp("9876543210");
        // The Facebook dismissal in HomeActivity has already cleared the flag during lookUp, so it
        // is set again here to let the AdMob interstitial show.
        MainActivity.fb_main_show = true;
        com.google.android.gms.ads.InterstitialAd admob = ReflectionHelpers.getField(answer, "mInterstitialAdMob");
        assertTrue(admob.isLoaded());
        // The main looper's clock is moved forward five seconds so delayed runnables run. show()
        // then posts onAdClosed, which clears the flag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse("shown and closed", MainActivity.fb_main_show);
    }

    @Test
    public void backArrowFinishes() throws Exception {
        JsonApiActivity answer = lookUp("9876543210");
        answer.findViewById(R.id.back).performClick();
        assertTrue(answer.isFinishing());
    }

    @Test
    public void viewMapHandsTheShownPlaceToTheMapApplication() throws Exception {
        // 1123456789 parses for India as "011 2345 6789", and the geocoder places it in New Delhi.
        JsonApiActivity answer = lookUp("1123456789");
        answer.findViewById(R.id.view_map_btn).performClick();
        Intent map = shadowOf(answer).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("011 2345 6789", map.getStringExtra("number"));
        assertEquals("New Delhi", map.getStringExtra("location"));
        assertEquals("India", map.getStringExtra("country"));

        Activity mapActivity = AppStart.start(map);
        assertTrue(mapActivity.isFinishing());
        Intent view = shadowOf(mapActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // MapActivity encodes the place, so the URI is decoded before comparing "New Delhi,
        // India".
        assertEquals("geo:0,0?q=New Delhi, India", Uri.decode(view.getDataString()));
    }

    @Test
    public void viewMapWithoutACountrySaysInvalidAndStartsNothing() throws Exception {
        // "letters" leaves the country empty, so pressing view map only shows a toast and starts
        // no activity.
        JsonApiActivity answer = lookUp("letters");
        answer.findViewById(R.id.view_map_btn).performClick();
        assertEquals("Invalid number data", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(answer).getNextStartedActivity());
    }
}
