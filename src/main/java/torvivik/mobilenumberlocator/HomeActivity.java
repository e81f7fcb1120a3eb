/*
 * Collects a phone number and a country choice, then opens JsonApiActivity with the typed number,
 * the chosen entry's getCode value and its dialing prefix as intent extras. onCreate sets up an
 * AdMob interstitial, starts loading it and a Facebook Audience Network interstitial, schedules a
 * delayed AdMob show, and then calls bind to wire the views. bind fills the spinner from
 * spinnerData. onItemSelected keeps selectedCountry and countryPrefix current, and the search
 * click reads them together with the typed text. Ad state is shared with MainActivity through its
 * static flag fb_main_show: the delayed runnable reads the flag and the Facebook dismiss callback
 * clears it.
 */
package torvivik.mobilenumberlocator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import torvivik.mobilenumberlocator.adapter.SpinnerAdapter;
import torvivik.mobilenumberlocator.model.SpinnerModel;

import java.util.ArrayList;

/**
 * Country lookup screen: the user picks a country from the spinner, types a number, and the search
 * button opens JsonApiActivity with both values. It also shows a banner ad and interstitial ads.
 */
public class HomeActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    Spinner simple_spinner;
    ImageView back;
    EditText edt_enter_number;
    Button search_btn;
    /**
     * Holds the typed text. It is assigned only in the search click and only when the text is not
     * empty.
     */
    String mNumber;
    /**
     * Set by onItemSelected from getPrefix of the selected entry. It is null until the spinner's
     * first selection callback, and it is sent as the "country_prefix" extra.
     */
    String  countryPrefix;
    /**
     * Set by onItemSelected from getCode of the selected entry, not from the display name. It is
     * null until the first selection callback.
     */
    String selectedCountry;
    /**
     * Built by spinnerData during bind. The same list object backs the adapter and the lookups in
     * onItemSelected, so it must exist before the adapter is created.
     */
    ArrayList<SpinnerModel> spinnerList;
    private InterstitialAd interstitialAdFB;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAdMob;

    private AdView mAdView;
    /**
     * Starts true and is set to false after the first Facebook ad has loaded and been shown. Later
     * loads, such as the reload in onInterstitialDismissed, leave the ad unshown, because no other
     * code in this class calls showFBInterstitial.
     */
    Boolean fb_ad = true;
    /**
     * The no-argument Handler binds to the Looper of the thread that creates the activity, which
     * is the main thread, so the runnable runs on the UI thread.
     */
    Handler handler = new Handler();
    /**
     * Runs 5000 ms after onCreate. It shows the AdMob interstitial only while
     * MainActivity.fb_main_show is still true. If the AdMob ad has not finished loading by then,
     * showAdmobInterstitial does nothing and no retry is scheduled.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (MainActivity.fb_main_show) {
                showAdmobInterstitial();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // mInterstitialAdMob must be assigned before loadAdmobAd on the next line, which
        // dereferences it without a null check.
        mInterstitialAdMob = createAdmobFullAd();
        loadAdmobAd();
        loadFBInterstitialAd();
        // The delay is measured from onCreate, so a user who searches before 5 s may also trigger
        // the AdMob show from the search click.
        handler.postDelayed(runnable, 5000);

        // Runs after setContentView, so the findViewById calls in bind can find the views of
        // activity_home.
        bind();
    }

    private void loadFBInterstitialAd() {
        // Instantiate an InterstitialAd object.
        interstitialAdFB = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial_2));

        // Set listeners for the Interstitial Ad
        interstitialAdFB.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                MainActivity.fb_main_show = false;
                // Starts loading the next ad. Because fb_ad is already false by now, onAdLoaded
                // will not show it automatically.
                interstitialAdFB.loadAd();
                // Cancels the delayed AdMob show if it has not run yet. If it already ran, this
                // has no effect.
                handler.removeCallbacks(runnable);
            }

            // Errors are ignored and no retry is made. If the first load fails, no Facebook ad
            // appears on this screen.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Show only the first loaded ad automatically
                if (fb_ad) {
                    // The ad is shown first and then the flag is cleared, so any later onAdLoaded
                    // call skips the automatic show.
                    showFBInterstitial();
                    fb_ad = false;
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        // Loading is asynchronous. The result comes back through onAdLoaded or onError.
        interstitialAdFB.loadAd();
    }

    private void showFBInterstitial() {
        // The ad is shown only when it has loaded. Otherwise the call does nothing.
        if (interstitialAdFB != null && interstitialAdFB.isAdLoaded()) {
            interstitialAdFB.show();
        }
    }

    @SuppressLint("WrongConstant")
    private void bind() {
        mAdView = findViewById(R.id.adView);
        // Connectivity is checked once, during bind. If the device is offline at that moment, the
        // banner stays GONE for the life of the activity, because nothing here reloads it.
        if (isOnline()) {
            mAdView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        } else
            mAdView.setVisibility(View.GONE);

        search_btn = findViewById(R.id.search_btn);
        edt_enter_number = findViewById(R.id.edt_enter_number);
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes the on-screen back icon through the same path as the system back key.
                onBackPressed();
            }
        });
        spinnerData();
        simple_spinner = findViewById(R.id.simple_spinner);
        // The listener is attached before the adapter is set. The spinner reports its initial
        // selection, position 0 (India), once laid out, so selectedCountry and countryPrefix
        // normally hold that entry before any user choice.
        simple_spinner.setOnItemSelectedListener(this);
        // The adapter is given the same list instance, so a spinner position maps to the same
        // index that onItemSelected reads.
        SpinnerAdapter adapter = new SpinnerAdapter(HomeActivity.this, R.layout.customspiner, spinnerList, getResources());
        simple_spinner.setAdapter(adapter);

        search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only an exactly empty string is rejected. Whitespace such as "  " passes because
                // the text is not trimmed.
                if (edt_enter_number.getText().toString().equals("")) {
                    edt_enter_number.setError("Enter a number");
                } else {
                    mNumber = edt_enter_number.getText().toString();
                    // String.valueOf turns a null selectedCountry into the text "null", so this
                    // extra and the log message are never null. countryPrefix is passed without
                    // conversion and can still be null.
                    String selected = String.valueOf(selectedCountry);
                    Intent intent = new Intent(HomeActivity.this, JsonApiActivity.class);
                    // These extra keys must match the ones JsonApiActivity reads. The values are
                    // sent as stored, including any leading or trailing spaces in the list
                    // entries.
                    intent.putExtra("number_passed", mNumber);
                    intent.putExtra("selected-country", selected);
                    intent.putExtra("country_prefix",countryPrefix);
                    // Logged at error level under the tag "selected country".
                    Log.e("selected country", selected);
                    startActivity(intent);
                    // Runs after startActivity. When an AdMob ad has loaded it is shown as the
                    // search screen opens, and onAdClosed then loads a fresh ad.
                    showAdmobInterstitial();
                }
            }
        });
        // Hide the soft keyboard if a view currently has focus
        View view = this.getCurrentFocus();
        // During onCreate no view may have focus yet. In that case getCurrentFocus returns null
        // and the keyboard step is skipped.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flag 0 hides the keyboard without any special hide conditions.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }


    }

    /**
     * Builds the spinner entries in display order. The list index equals the spinner position used
     * in onItemSelected, so inserting or reordering entries changes which entry a position maps
     * to. Each entry holds a dialing prefix, a display name and a two-letter code, and some
     * strings carry stray spaces that are kept as written. Some prefixes repeat
     * across entries; lookups go by position, not by value.
     */
    public void spinnerData() {

        // A new list is created on each call, replacing the previous one. Calling this again after
        // the adapter is set would leave the adapter and onItemSelected reading different lists.
        spinnerList = new ArrayList<SpinnerModel>();
        // Index 0 is the spinner's initial selection, so India's "+91" is what the search sends if
        // the user never changes the country.
        SpinnerModel modelIN = new SpinnerModel("+91", "India","IN");
        spinnerList.add(modelIN);
        SpinnerModel modelAF = new SpinnerModel("+93", "Afghanistan","AF");
        spinnerList.add(modelAF);
        SpinnerModel modelAL = new SpinnerModel("+355", "Albania","AL");
        spinnerList.add(modelAL);
        SpinnerModel modelDZ = new SpinnerModel("+213", "Algeria","DZ");
        spinnerList.add(modelDZ);
        SpinnerModel modelAS = new SpinnerModel("+1684", "American Samoa","AS");
        spinnerList.add(modelAS);
        SpinnerModel modelAD = new SpinnerModel("+376", "Andorra","AD");
        spinnerList.add(modelAD);
        SpinnerModel modelAO = new SpinnerModel("+244", "Angola","AO");
        spinnerList.add(modelAO);
        SpinnerModel modelAI = new SpinnerModel("+1264", "Anguilla","AI");
        spinnerList.add(modelAI);
        SpinnerModel modelAR = new SpinnerModel("+54", "Argentina","AR");
        spinnerList.add(modelAR);
        SpinnerModel modelAM = new SpinnerModel("+374 ", "Armenia","AM");
        spinnerList.add(modelAM);
        SpinnerModel modelAW = new SpinnerModel("+297", "Aruba","AW");
        spinnerList.add(modelAW);
        SpinnerModel modelAU = new SpinnerModel("+61", "Australia","AU");
        spinnerList.add(modelAU);
        SpinnerModel modelAT = new SpinnerModel("+43 ", "Austria","AT");
        spinnerList.add(modelAT);
        SpinnerModel modelAZ1 = new SpinnerModel("+994 ", "Azerbaijan","AZ");
        spinnerList.add(modelAZ1);
        SpinnerModel modelBS = new SpinnerModel("+1242 ", "Bahamas","BS");
        spinnerList.add(modelBS);
        SpinnerModel modelBB = new SpinnerModel("+1246 ", "Barbados","BB");
        spinnerList.add(modelBB);
        SpinnerModel modelBH = new SpinnerModel("+973 ", "Bahrain","BH");
        spinnerList.add(modelBH);
        SpinnerModel modelBD = new SpinnerModel("+880", "Bangladesh","BD");
        spinnerList.add(modelBD);
        SpinnerModel modelBY = new SpinnerModel("+375", "Belarus","BY");
        spinnerList.add(modelBY);
        SpinnerModel modelBE = new SpinnerModel("+32", "Belgium","BE");
        spinnerList.add(modelBE);
        SpinnerModel modelBO = new SpinnerModel("+591", "Bolivia","BO");
        spinnerList.add(modelBO);
        SpinnerModel modelBA = new SpinnerModel("+387", "Bosnia","BA");
        spinnerList.add(modelBA);
        SpinnerModel modelBR = new SpinnerModel("+55", "Brazil","BR");
        spinnerList.add(modelBR);
        SpinnerModel modelBG = new SpinnerModel("+359", "Bulgaria","BG");
        spinnerList.add(modelBG);
        SpinnerModel modelCM = new SpinnerModel("+237", "Cameroon","CM");
        spinnerList.add(modelCM);
        // Canada shares "+1" with the USA entry further down, so countryPrefix alone cannot tell
        // them apart; only the code in selectedCountry differs.
        SpinnerModel modelCA = new SpinnerModel("+1", "Canada","CA");
        spinnerList.add(modelCA);
        SpinnerModel modelTD = new SpinnerModel("+235", "Chad","TD");
        spinnerList.add(modelTD);
        SpinnerModel modelCL = new SpinnerModel("+56", "Chile","CL");
        spinnerList.add(modelCL);
        SpinnerModel modelCN = new SpinnerModel("+86", "China","CN");
        spinnerList.add(modelCN);
        SpinnerModel modelCO = new SpinnerModel("+57", "Colombia","CO");
        spinnerList.add(modelCO);
        SpinnerModel modelCG = new SpinnerModel("+242", "Congo ","CG");
        spinnerList.add(modelCG);
        SpinnerModel modelCR = new SpinnerModel("+506", "Costa Rica","CR");
        spinnerList.add(modelCR);
        SpinnerModel modelHR = new SpinnerModel("+385", "Croatia","HR");
        spinnerList.add(modelHR);
        SpinnerModel modelCU = new SpinnerModel("+53", "Cuba","CU");
        spinnerList.add(modelCU);
        SpinnerModel modelCY = new SpinnerModel("+357", "Cyprus","CY");
        spinnerList.add(modelCY);
        SpinnerModel modelCZ = new SpinnerModel("+420", "Czech Republic","CZ");
        spinnerList.add(modelCZ);
        SpinnerModel modelDK = new SpinnerModel("+45", "Denmark","DK");
        spinnerList.add(modelDK);




        SpinnerModel modelEC = new SpinnerModel("+593", "Ecuador","EC");
        spinnerList.add(modelEC);
        SpinnerModel modelEG = new SpinnerModel("+20", "Egypt","EG");
        spinnerList.add(modelEG);
        SpinnerModel modelEL = new SpinnerModel("+503", "El Salvador","SV");
        spinnerList.add(modelEL);
        SpinnerModel modelET = new SpinnerModel("+251", "Ethiopia","ET");
        spinnerList.add(modelET);
        SpinnerModel modelFJ = new SpinnerModel("+679", "Fiji","FJ");
        spinnerList.add(modelFJ);
        SpinnerModel modelFI = new SpinnerModel("+358", "Finland","FI");
        spinnerList.add(modelFI);
        SpinnerModel modelFR = new SpinnerModel("+33", "France","FR");
        spinnerList.add(modelFR);
        SpinnerModel modelGA = new SpinnerModel("+241", "Gabon","GA");
        spinnerList.add(modelGA);
        SpinnerModel modelGE = new SpinnerModel("+995", "Georgia","GE");
        spinnerList.add(modelGE);
        SpinnerModel modelDE = new SpinnerModel("+49", "Germany","DE");
        spinnerList.add(modelDE);
        SpinnerModel modelGH = new SpinnerModel("+233", "Ghana","GH");
        spinnerList.add(modelGH);
        SpinnerModel modelGR = new SpinnerModel("+30", "Greece ","GR");
        spinnerList.add(modelGR);
        SpinnerModel modelGL = new SpinnerModel("+299", "Greenland ","GL");
        spinnerList.add(modelGL);
        SpinnerModel modelHK = new SpinnerModel("+852", "Hong Kong","HK");
        spinnerList.add(modelHK);
        SpinnerModel modelHU = new SpinnerModel("+36", "Hungary","HU");
        spinnerList.add(modelHU);
        SpinnerModel modelIC = new SpinnerModel("+354", "Iceland ","IS");
        spinnerList.add(modelIC);
        SpinnerModel modelID = new SpinnerModel("+62", "Indonesia","ID");
        spinnerList.add(modelID);
        SpinnerModel modelIR = new SpinnerModel("+98", "Iran","IR");
        spinnerList.add(modelIR);
        SpinnerModel modelIQ = new SpinnerModel("+964", "Iraq","IQ");
        spinnerList.add(modelIQ);
        SpinnerModel modelIE = new SpinnerModel("+353", "Ireland","IE");
        spinnerList.add(modelIE);
        SpinnerModel modelIT = new SpinnerModel("+39", "Italy","IT");
        spinnerList.add(modelIT);
        SpinnerModel modelIT1 = new SpinnerModel("+225", "Ivory Coast","CI");
        spinnerList.add(modelIT1);
        SpinnerModel modelJP = new SpinnerModel("+81", "Japan","JP");
        spinnerList.add(modelJP);
        SpinnerModel modelJO = new SpinnerModel("+962", "Jordan","JO");
        spinnerList.add(modelJO);
        // Kazakhstan and Russia both use "+7", so only the position decides which code is
        // reported.
        SpinnerModel modelJO2 = new SpinnerModel("+7", "Kazakhstan","KZ");
        spinnerList.add(modelJO2);
        SpinnerModel modelJO3 = new SpinnerModel("+254", "Kenya","KE");
        spinnerList.add(modelJO3);
        SpinnerModel modelJO4 = new SpinnerModel("+965", "Kuwait","KW");
        spinnerList.add(modelJO4);
        SpinnerModel modelCG2 = new SpinnerModel("+856", "Laos ","LA");
        spinnerList.add(modelCG2);
        SpinnerModel modelLV = new SpinnerModel("+371", "Latvia","LV");
        spinnerList.add(modelLV);
        SpinnerModel modelLB = new SpinnerModel("+961", "Lebanon","LB");
        spinnerList.add(modelLB);
        SpinnerModel modelCN2 = new SpinnerModel("+231", "Liberia","LR");
        spinnerList.add(modelCN2);
        SpinnerModel modelCM2 = new SpinnerModel("+218", "Libya","LY");
        spinnerList.add(modelCM2);
        SpinnerModel modelWSC = new SpinnerModel("+423", "Liechtenstein","LI");
        spinnerList.add(modelWSC);
        SpinnerModel modelSNI = new SpinnerModel("+370", "Lithuania","LT");
        spinnerList.add(modelSNI);
        SpinnerModel modelLUI = new SpinnerModel("+352", "Luxembourg","LU");
        spinnerList.add(modelLUI);
        SpinnerModel modelMY = new SpinnerModel("+60", "Malaysia ","MY");
        spinnerList.add(modelMY);
        SpinnerModel modelMV = new SpinnerModel("+960", "Maldives ","MV");
        spinnerList.add(modelMV);
        SpinnerModel modelML = new SpinnerModel("+223", "Mali ","ML");
        spinnerList.add(modelML);
        SpinnerModel modelMR = new SpinnerModel("+230", "Mauritius ","MU");
        spinnerList.add(modelMR);
        SpinnerModel modelMT = new SpinnerModel("+356", "Malta ","MT");
        spinnerList.add(modelMT);
        SpinnerModel modelMX = new SpinnerModel("+52", "Mexico ","MX");
        spinnerList.add(modelMX);
        SpinnerModel modelMM2 = new SpinnerModel("+373", "Moldova ","MD");
        spinnerList.add(modelMM2);

        SpinnerModel modelMC = new SpinnerModel("+377", "Monaco ","MC");
        spinnerList.add(modelMC);
        SpinnerModel modelES = new SpinnerModel("+976", "Mongolia ","MN");
        spinnerList.add(modelES);
        SpinnerModel modelIN2 = new SpinnerModel("+212", "Morocco ","MA");
        spinnerList.add(modelIN2);
        SpinnerModel modelCMB = new SpinnerModel("+258", "Mozambique ","MZ");
        spinnerList.add(modelCMB);
        SpinnerModel modelCMA = new SpinnerModel("+95", "Myanmar ","MM");
        spinnerList.add(modelCMA);
        SpinnerModel modelZNZB = new SpinnerModel("+264", "Namibia ","NA");
        spinnerList.add(modelZNZB);
        SpinnerModel modelTZA = new SpinnerModel("+31", "Netherlands ","NL");
        spinnerList.add(modelTZA);
        SpinnerModel modelTZNM = new SpinnerModel("+687", "New Caledonia","NC");
        spinnerList.add(modelTZNM);
        SpinnerModel modelTZSO = new SpinnerModel("+977", " Nepal","NP");
        spinnerList.add(modelTZSO);
        SpinnerModel modelTO = new SpinnerModel("+64", "New Zealand","NZ");
        spinnerList.add(modelTO);
        SpinnerModel modelNI = new SpinnerModel("+234", "Nigeria","NG");
        spinnerList.add(modelNI);
        SpinnerModel modelKP = new SpinnerModel("+850", "North Korea","KP");
        spinnerList.add(modelKP);
        SpinnerModel modelNO = new SpinnerModel("+47", "Norway","NO");
        spinnerList.add(modelNO);
        SpinnerModel modelOM = new SpinnerModel("+968", "Oman","OM");
        spinnerList.add(modelOM);
        SpinnerModel modelPK = new SpinnerModel("+92", "Pakistan","PK");
        spinnerList.add(modelPK);
        SpinnerModel modelPA = new SpinnerModel("+507", "Panama","PA");
        spinnerList.add(modelPA);
        SpinnerModel modelPY = new SpinnerModel("+595", "Paraguay","PY");
        spinnerList.add(modelPY);
        SpinnerModel modelPE = new SpinnerModel("+51", "Peru ","PE");
        spinnerList.add(modelPE);
        SpinnerModel modelPPH = new SpinnerModel("+63", "Philippines","PH");
        spinnerList.add(modelPPH);
        SpinnerModel modelPL = new SpinnerModel("+48", "Poland ","PL");
        spinnerList.add(modelPL);
        SpinnerModel modelPCY = new SpinnerModel("+351", "Portugal ","PT");
        spinnerList.add(modelPCY);
        SpinnerModel modelGAB = new SpinnerModel("+974", "Qatar","QA");
        spinnerList.add(modelGAB);
        SpinnerModel modelCGO = new SpinnerModel("+40", "Romania","RO");
        spinnerList.add(modelCGO);
        SpinnerModel modelLUX = new SpinnerModel("+7", "Russia","RU");
        spinnerList.add(modelLUX);
        SpinnerModel modelMDG = new SpinnerModel("+250", "Rwanda ","RW");
        spinnerList.add(modelMDG);
        SpinnerModel modelMYT = new SpinnerModel("+966", "Saudi Arabia","SA");
        spinnerList.add(modelMYT);
        SpinnerModel modelMYB2 = new SpinnerModel("+221", "Senegal ","SN");
        spinnerList.add(modelMYB2);
        SpinnerModel modelNAM = new SpinnerModel("+381", "Serbia","RS");
        spinnerList.add(modelNAM);
        SpinnerModel modelRET = new SpinnerModel("+248", "Seychelles","SC");
        spinnerList.add(modelRET);
        SpinnerModel modelSGL = new SpinnerModel("+232", "Sierra Leone ","SL");
        spinnerList.add(modelSGL);
        SpinnerModel modelSHN = new SpinnerModel("+65", "Singapore","SG");
        spinnerList.add(modelSHN);
        SpinnerModel modelSJM = new SpinnerModel("+421", "Slovakia","SK");
        spinnerList.add(modelSJM);
        SpinnerModel modelSOM = new SpinnerModel("+252", "Somalia","SO");
        spinnerList.add(modelSOM);
        SpinnerModel modelSTP = new SpinnerModel("+27", "South Africa","ZA");
        spinnerList.add(modelSTP);
        SpinnerModel modelSNG = new SpinnerModel("+34", "Spain","ES");
        spinnerList.add(modelSNG);
        SpinnerModel modelSGS = new SpinnerModel("+94", "Sri Lanka","LK");
        spinnerList.add(modelSGS);
        SpinnerModel modelSHP = new SpinnerModel("+249", "Sudan","SD");
        spinnerList.add(modelSHP);
        SpinnerModel modelLCA = new SpinnerModel("+46", "Sweden ","SE");
        spinnerList.add(modelLCA);
        SpinnerModel modelSPM = new SpinnerModel("+41", "Switzerland ","CH");
        spinnerList.add(modelSPM);
        SpinnerModel modelVCT = new SpinnerModel("+963", "Syria","SY");
        spinnerList.add(modelVCT);
        SpinnerModel modelASC = new SpinnerModel("+886", "Taiwan","TW");
        spinnerList.add(modelASC);
        SpinnerModel modelAIA = new SpinnerModel("+255", "Tanzania","TZ");
        spinnerList.add(modelAIA);
        SpinnerModel modelCYM = new SpinnerModel("+66", "Thailand ","TH");
        spinnerList.add(modelCYM);
        SpinnerModel modelVGB = new SpinnerModel("+216", "Tunisia ","TN");
        spinnerList.add(modelVGB);
        SpinnerModel modelABW = new SpinnerModel("+90", "Turkey ","TR");
        spinnerList.add(modelABW);
        SpinnerModel modelANU = new SpinnerModel("+256", "Uganda","UG");
        spinnerList.add(modelANU);
        SpinnerModel modelUGR = new SpinnerModel("+380", "Ukraine","UA");
        spinnerList.add(modelUGR);
        SpinnerModel modelUGRB = new SpinnerModel("+971", "United Arab Emirates","AE");
        spinnerList.add(modelUGRB);
        SpinnerModel modelUGRA = new SpinnerModel("+44", "United Kingdom","GB");
        spinnerList.add(modelUGRA);
        SpinnerModel modelURY = new SpinnerModel("+598", "Uruguay ","UY");
        spinnerList.add(modelURY);
        SpinnerModel modelURF = new SpinnerModel("+1", "USA","US");
        spinnerList.add(modelURF);
        SpinnerModel modelSCC = new SpinnerModel("+998", "Uzbekistan ","UZ");
        spinnerList.add(modelSCC);
        // Vatican City repeats Italy's "+39", which is another case where the prefix is shared and
        // the code differs.
        SpinnerModel modelCXR = new SpinnerModel("+39", "Vatican City","VA");
        spinnerList.add(modelCXR);
        SpinnerModel modelCCK = new SpinnerModel("+58", "Venezuela ","VE");
        spinnerList.add(modelCCK);
        SpinnerModel modelNFK = new SpinnerModel("+84", "Vietnam ","VN");
        spinnerList.add(modelNFK);
        SpinnerModel modelCOD = new SpinnerModel("+967", "Yemen ","YE");
        spinnerList.add(modelCOD);
        SpinnerModel modelHKG = new SpinnerModel("+38", "Yugoslavia","YU");
        spinnerList.add(modelHKG);

        SpinnerModel modelCRH = new SpinnerModel("+243", "Zaire","CD");
        spinnerList.add(modelCRH);
        SpinnerModel modelCKF = new SpinnerModel("+260", "Zambia ","ZM");
        spinnerList.add(modelCKF);
        SpinnerModel modelCVF = new SpinnerModel("+263", "Zimbabwe","ZW");
        spinnerList.add(modelCVF);




    }


    /**
     * Does nothing, so the previous selectedCountry and countryPrefix values are kept.
     */
    public void onNothingSelected(AdapterView<?> arg0) {
    }

    /**
     * Copies getCode and getPrefix of the chosen entry into the fields the search button sends. The
     * position always comes from the adapter built on spinnerList, so get(position) stays in
     * range.
     */
    public void onItemSelected(AdapterView<?> arg0, View arg1,
                               int position, long id) {
        // For example, position 0 gives getCode of the India entry and the prefix "+91". Both
        // fields are read from the same index so that they stay consistent with each other.
        selectedCountry = spinnerList.get(position).getCode();
        countryPrefix=spinnerList.get(position).getPrefix();
    }

    @Override
    public void onBackPressed() {
        // Only calls the default behaviour, which finishes this activity and returns to the
        // previous screen.
        super.onBackPressed();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    // ===================================== Admob Interstitial ========================================================//

    private com.google.android.gms.ads.InterstitialAd createAdmobFullAd() {
        // The AdMob interstitial is created once per activity and reused. The ad unit id comes
        // from the interstitial_full_screen resource.
        com.google.android.gms.ads.InterstitialAd mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen)); // ad unit id of the AdMob interstitial ad
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdClosed() {
                // Reloading on close means a later showAdmobInterstitial call has an ad available,
                // once that load completes.
                loadAdmobAd();
            }

            @Override
            public void onAdOpened() {

            }


        });
        return mInterstitialAd;
    }

    private void loadAdmobAd() {
        // A default request is built and loaded asynchronously. While the load is in progress,
        // isLoaded returns false.
        mInterstitialAdMob.loadAd(new AdRequest.Builder().build());


    }

    private void showAdmobInterstitial() {
        // If no ad is loaded yet, the call does nothing, and callers do not retry.
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.show();
        }

    }

    /**
     * Reports true when an active network exists and is connected or still connecting. Because
     * "connecting" counts as online, the banner may be requested before the network is usable.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, and that case falls
        // through to false.
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }


}
