package torvivik.mobilenumberlocator;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Shows where the number is from: asks the device's map application for the location and
 * country passed by JsonApiActivity, then finishes so the back key returns to the results.
 */
public class MapActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent j = getIntent();
        // A missing extra appears as the text "null" in the query.
        String place = j.getStringExtra("location") + ", " + j.getStringExtra("country");
        // For example, "New Delhi, India" becomes geo:0,0?q=New%20Delhi%2C%20India.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(place))));
        finish();
    }
}
