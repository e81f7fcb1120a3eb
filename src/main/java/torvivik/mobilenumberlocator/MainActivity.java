package torvivik.mobilenumberlocator;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Launcher activity: opens HomeActivity and finishes, so the back arrow there leaves the app.
 * fb_main_show stays true until a closed interstitial clears it; the other screens' runnables
 * show the AdMob interstitial only while it is true.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Static, so all screens share it for the life of the process. Tests reset it before each
     * case.
     */
    public static boolean fb_main_show = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(MainActivity.this, HomeActivity.class));
        finish();
    }
}
