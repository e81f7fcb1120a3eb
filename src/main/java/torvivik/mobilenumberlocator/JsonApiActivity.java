/*
 * Looks up a phone number passed in by the previous screen, shows the parsed result and offers a
 * map of it, with an interstitial ad around these steps. onCreate loads the ad, schedules a
 * delayed ad check, reads the intent extras in initComponent and then calls networkCall, which
 * builds the query URL and starts NumberLookupTask. The task fetches the body in httpCalls on a
 * background thread, and filterJSON stores a Pojo in the shared pojo field. onPostExecute then
 * reads that field on the UI thread to fill the text views, and the map button later reads those
 * views back.
 */
package torvivik.mobilenumberlocator;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import torvivik.mobilenumberlocator.model.Pojo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonApiActivity extends AppCompatActivity {

    ImageView back;

    TextView validTv,
            localFormatTv,countryNameDetailTv,carrierTv,locationDetailTv,lineTypeTv;

    /**
     * Last parsed "valid" flag, written on the background thread by filterJSON.
     */
    boolean mValidBoolean;

    ConnectivityManager cm ;
     public static boolean fb_json_show = true;
    String gotNumber,gotCountryCode, countryPrefix;
    String updateTime;

    Button mViewMapBtn;

    /**
     * A no-argument Handler binds to the looper of the thread constructing the activity, so the
     * runnable runs on the UI thread.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Shared static flag from MainActivity. onAdClosed clears it, so once an ad has been
            // closed this delayed check no longer shows one.
            if (MainActivity.fb_main_show) {
                showAdmobInterstitial();
            }
        }
    };
    /**
     * Written by filterJSON on the worker thread and read by onPostExecute. It stays null until a
     * response parses, and it keeps its previous value if a later parse fails.
     */
    Pojo pojo;

    private InterstitialAd mInterstitialAdMob;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_json_api);
        // Must be assigned before loadAdmobAd, which dereferences this field.
        mInterstitialAdMob = createAdmobFullAd();
        loadAdmobAd();
        // After 5000 ms the ad is shown only if it has loaded by then. There is no retry if it has
        // not.
        handler.postDelayed(runnable, 5000);
        // Must run before networkCall, because it sets cm and the extras that the URL is built
        // from.
        initComponent();

        mViewMapBtn.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                fb_json_show = true;
                // The map screen gets its data from the text views, so the button only proceeds
                // after a lookup has filled the country name.
                if(!countryNameDetailTv.getText().toString().equals("") &&
                        countryNameDetailTv.getText().toString()!= null){


                    Intent i = new Intent(JsonApiActivity.this, MapActivity.class);
                    i.putExtra("number", localFormatTv.getText().toString());
                    i.putExtra("location", locationDetailTv.getText().toString());
                    i.putExtra("country",countryNameDetailTv.getText().toString());
                    startActivity(i);
                    // Shown only if the ad has already loaded; otherwise the map simply opens.
                    showAdmobInterstitial();
                }
                else {
                    Toast.makeText(JsonApiActivity.this,"Invalid number data",Toast.LENGTH_SHORT).show();
                }


            }
        });

        
        networkCall();
        
    }

    @SuppressLint("WrongConstant")
    public void initComponent(){


        cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

        validTv = findViewById(R.id.valid_details_tv);
        localFormatTv = findViewById(R.id.local_format_details_tv);
        carrierTv = findViewById(R.id.carrier_details_tv);
        lineTypeTv = findViewById(R.id.line_type_details_tv);
        countryNameDetailTv = findViewById(R.id.country_name_details_tv);
        locationDetailTv = findViewById(R.id.location_details_tv);

        mViewMapBtn = findViewById(R.id.view_map_btn);

        // Absent extras leave these fields null, and networkCall then encodes them as the text
        // "null".
        Intent j = getIntent();
        gotNumber = j.getStringExtra("number_passed");
        gotCountryCode =j.getStringExtra("selected-country");
        countryPrefix = j.getStringExtra("country_prefix");

        back = findViewById(R.id.back);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        
    }

    public class NumberLookupTask extends AsyncTask<String, Void, Pojo> {

        @Override
        protected Pojo doInBackground(String... params) {
            // params[0] is the URL built in networkCall.
            String response = httpCalls(params[0]);

            if (response != null) {
                // A null response skips parsing. The task returns the shared field rather than a
                // local, so a failed call can return an earlier result.
                filterJSON(response);
            }

            return pojo;
        }

        @Override
        protected void onPostExecute(Pojo countryPojo) {

            // Reads the field, which is the same object passed in as countryPojo.
            if (pojo == null) {
                Toast.makeText(JsonApiActivity.this, "Please Press Refresh", Toast.LENGTH_SHORT).show();
                return;
            }
            validTv.setText(String.valueOf(pojo.getValid()));
            localFormatTv.setText(pojo.getLocalFormat());
            countryNameDetailTv.setText(pojo.getCountryName());
            lineTypeTv.setText(pojo.getLine_type());
            carrierTv.setText(pojo.getCarrier());
            locationDetailTv.setText(pojo.getLocation());

            // An empty location or carrier is displayed as the literal text "null".
            if(locationDetailTv.getText().equals("")){
                locationDetailTv.setText("null");
            }
            if(carrierTv.getText().equals("")){
                carrierTv.setText("null");
            }


        }
    }


    public void networkCall(){

        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, so the null check comes
        // first.
        boolean isConnected = netInfo != null && netInfo.isConnected();
        if (isConnected) {

            updateTime = new Date().toString();

            String accessKey = "YOUR_ACCESS_KEY";
            // Prefix and number are joined before encoding. For example, prefix "44" and number
            // "7700" give number=447700, and a leading "+" would become %2B.
            String url = "http://apilayer.net/api/validate?access_key=" + accessKey + "&number="+ encodeParam(countryPrefix+ gotNumber)+"&country_code="+encodeParam(gotCountryCode) +"&format=1";


            new NumberLookupTask().execute(url);
            // the access key is masked so it does not end up in the log
            Log.e("url","run="+url.replace(accessKey, "***"));


        } else {


            Toast.makeText(JsonApiActivity.this, "Please Press Refresh", Toast.LENGTH_SHORT).show();

        }

    }


    /**
     * String.valueOf turns null into "null" instead of throwing. UTF-8 is always supported, so the
     * checked exception is rethrown unchecked.
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }


    private String httpCalls(String url) {

        HttpURLConnection conn = null;
        BufferedReader in;
        String result = "";
        try {
            URL getUrl = new URL(url);
            conn = (HttpURLConnection) getUrl.openConnection();
            conn.connect();
            in = new BufferedReader(new InputStreamReader(conn.getInputStream()));

            Log.e("http:", "run");


            String line;
            // Lines are joined without separators, which only removes whitespace between JSON
            // tokens.
            while ((line = in.readLine()) != null)
            {
                result = result + line ;

            }
            in.close();
            Log.e("Httpe", "Data=" + result);

        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }


        // An empty body returns "", which filterJSON rejects with a caught JSONException.
        return result;
    }


    private void filterJSON(String result) {

        try {
            JSONObject main = new JSONObject(result);

            // Each get call throws if its key is missing, which aborts the whole parse before the
            // Pojo is built. pojo is then left unchanged.
            mValidBoolean = main.getBoolean("valid");
           
         Log.e("valid checker",String.valueOf(mValidBoolean));

            String localFormat =  main.getString("local_format");

            String countryName = main.getString("country_name");

            String location = main.getString("location");

            String carrier = main.getString("carrier");

            String lineType = main.getString("line_type");


                      // Argument order follows the Pojo constructor, with the valid flag fifth.
                      pojo = new Pojo(countryName, location, carrier, lineType, mValidBoolean, localFormat);

                      Log.e("Pojo", pojo.getCountryName());


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    private InterstitialAd createAdmobFullAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Clearing the shared flag stops the delayed runnable from showing a second ad.
                MainActivity.fb_main_show = false;
                // Loads the next ad so that the map button can show one later.
                loadAdmobAd();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
        return interstitialAd;
    }

    private void loadAdmobAd() {
        mInterstitialAdMob.loadAd(new AdRequest.Builder().build());

    }

    private void showAdmobInterstitial() {
        // show() is only called once loading has finished. Before that, calls do nothing.
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.show();
        }
    }



}
