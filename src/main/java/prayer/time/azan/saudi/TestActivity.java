/*
 * Shows the activity_show_adan_v2 layout and lets a click handler toggle whether its imageinfo
 * button is shown.
 */
package prayer.time.azan.saudi;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;

public class TestActivity extends AppCompatActivity {
    private ImageButton imgeinfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_adan_v2);
        imgeinfo =  findViewById(R.id.imageinfo);
    }

    public void onShowInfo(View v) {

        // Only INVISIBLE becomes VISIBLE. Any other state, including GONE, is switched to
        // INVISIBLE.
        if(imgeinfo.getVisibility() == View.INVISIBLE) {
            imgeinfo.setVisibility(View.VISIBLE);
        } else
            imgeinfo.setVisibility(View.INVISIBLE);
    }
}
