/*
 * Each test builds HomeActivity through AppStart.start, which also drains the main looper and the
 * AsyncTask pool. It then checks the views, the intent the activity started, or its ad objects,
 * which are read from private fields by name. Renaming mInterstitialAdMob or interstitialAdFB in
 * HomeActivity therefore breaks these tests. MainActivity.fb_main_show is static and outlives a
 * single test, so it is set again before each one.
 */
package torvivik.mobilenumberlocator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import torvivik.mobilenumberlocator.model.SpinnerModel;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * A Facebook dismissal in an earlier test clears the flag. Without this reset, whether the
     * AdMob interstitial shows would depend on test order.
     */
    @Before
    public void resetAdFlag() {
        MainActivity.fb_main_show = true;
    }

    private HomeActivity home() throws Exception {
        return (HomeActivity) AppStart.start(new Intent(app, HomeActivity.class));
    }

    @Test
    public void launcherOpensHomeWithItsViews() throws Exception {
        // The launch intent comes from the manifest's launcher entry. MainActivity must already be
        // finishing, and the next intent it started is the one for HomeActivity.
        Activity main = AppStart.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertTrue(main instanceof MainActivity);
        assertTrue(main.isFinishing());
        Activity home = AppStart.start(shadowOf(main).getNextStartedActivity());
        assertTrue(home instanceof HomeActivity);
        // isShown is true only if the view and every ancestor are visible.
        for (int id : new int[] {R.id.simple_spinner, R.id.edt_enter_number, R.id.search_btn, R.id.back, R.id.adView}) {
            assertTrue(home.findViewById(id).isShown());
        }
    }

    @Test
    public void spinnerListsEveryEntryAndSearchSendsThePickedOne() throws Exception {
        HomeActivity home = home();
        Spinner spinner = home.findViewById(R.id.simple_spinner);
        // assertSame below requires the adapter to hold the same objects as spinnerList, in the
        // same order, not copies.
        assertEquals(home.spinnerList.size(), spinner.getCount());
        for (int i = 0; i < spinner.getCount(); i++) {
            assertSame(home.spinnerList.get(i), spinner.getItemAtPosition(i));
        }
        // Position 2 has to be Albania, +355. Reordering spinnerList breaks this check and the
        // extras checked below.
        View row = spinner.getAdapter().getDropDownView(2, null, spinner);
        assertEquals("Albania", ((TextView) row.findViewById(R.id.country_name)).getText().toString());
        assertEquals("+355", ((TextView) row.findViewById(R.id.country_prefix)).getText().toString());

        spinner.setSelection(2);
        // Settling runs the posted loadAd callbacks, so the AdMob interstitial is loaded before
        // the search.
        AppStart.settle();
        com.google.android.gms.ads.InterstitialAd admob = ReflectionHelpers.getField(home, "mInterstitialAdMob");
        assertTrue(admob.isLoaded());
        ((EditText) home.findViewById(R.id.edt_enter_number)).setText("0661234567");
        home.findViewById(R.id.search_btn).performClick();

        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(JsonApiActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("0661234567", next.getStringExtra("number_passed"));
        assertEquals("AL", next.getStringExtra("selected-country"));
        assertEquals("+355", next.getStringExtra("country_prefix"));
        // show() clears the loaded flag, so a false value here proves the search showed the
        // interstitial.
        assertFalse("the AdMob interstitial is shown", admob.isLoaded());
    }

    @Test
    public void everyEntrySendsTheCodeOfTheCountryItsPrefixDials() throws Exception {
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        for (SpinnerModel entry : home().spinnerList) {
            // For "AL", getCountryCodeForRegion returns 355, which gives "+355". An unknown code
            // returns 0, which gives "+0" and fails. The prefix is trimmed first, so surrounding
            // spaces do not matter.
            if (!entry.getCode().equals("YU")) { // Yugoslavia's code and prefix are no longer given out
                String callingCode = "+" + util.getCountryCodeForRegion(entry.getCode());
                assertTrue(entry.getCountryName(), entry.getPrefix().trim().startsWith(callingCode));
            }
        }
    }

    @Test
    public void emptySearchSetsAnErrorAndStartsNothing() throws Exception {
        HomeActivity home = home();
        home.findViewById(R.id.search_btn).performClick();
        assertEquals("Enter a number", ((EditText) home.findViewById(R.id.edt_enter_number)).getError().toString());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void bannerLoadsOnlineAndIsGoneOffline() throws Exception {
        // The banner only gets its background when loadAd's posted runnable runs, so a non-null
        // background means an ad was requested.
        View banner = home().findViewById(R.id.adView);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertNotNull("loaded", banner.getBackground());

        // With no active network, a newly started HomeActivity hides the banner entirely instead
        // of just leaving it blank.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(View.GONE, home().findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void facebookInterstitialIsShownOnceAndItsDismissalClearsTheFlag() throws Exception {
        // By the time start() returns, the interstitial has loaded, been shown and been dismissed.
        // The flags below record that, and a second show would clear isAdLoaded again.
        HomeActivity home = home();
        com.facebook.ads.InterstitialAd facebook = ReflectionHelpers.getField(home, "interstitialAdFB");
        assertFalse(home.fb_ad);
        assertFalse(MainActivity.fb_main_show);
        assertTrue("reloaded after its dismissal and not shown again", facebook.isAdLoaded());
    }

    @Test
    public void backArrowFinishes() throws Exception {
        HomeActivity home = home();
        home.findViewById(R.id.back).performClick();
        assertTrue(home.isFinishing());
    }
}
