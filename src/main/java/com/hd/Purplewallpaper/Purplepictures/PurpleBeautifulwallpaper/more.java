/*
 * Full-screen activity that shows the "xenical" extra as centred white text and, after "evenings"
 * milliseconds, returns RESULT_OK with an extra named by the stored "shoulders" string, then
 * closes. On start it copies the "cette" preference into "sauna", which smilies reads in onResume.
 * Without extras, or with a duration of zero or less, no timer starts and the screen stays until
 * left.
 */
package com.hd.Purplewallpaper.Purplepictures.PurpleBeautifulwallpaper;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class more extends Activity {
    long durationMs;
    String message;
    String resultKey;
    Bundle extras;
    SharedPreferences prefs;
    CountDownTimer timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.extras = getIntent().getExtras();
        if (this.extras == null) {
            this.durationMs = 0L;
            this.message = "";
        } else {
            // getLong gives 0 when the key is absent, which later skips the timer.
            this.durationMs = this.extras.getLong("evenings");
            this.message = this.extras.getString("xenical");
        }
        this.prefs = getSharedPreferences("nandan", MODE_PRIVATE);
        this.resultKey = this.prefs.getString("shoulders", "");
        // Copying "cette" into "sauna" marks the return, so smilies.onResume matches its
        // delayMarker field and takes the late path.
        this.prefs.edit().putString("sauna", this.prefs.getString("cette", "")).apply();
        // requestWindowFeature has to run before setContentView, which comes below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        RelativeLayout rl = new RelativeLayout(this);
        TextView tv = new TextView(this);
        rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        tv.setText(this.message);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f);
        tv.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        rl.addView(tv, rlp);
        setContentView(rl);
        if (this.durationMs > 0L) {
            // With the interval equal to the total, onTick does nothing and onFinish runs once
            // after durationMs; for 3000 it closes after three seconds.
            this.timer = new CountDownTimer(this.durationMs, this.durationMs) {
                public void onFinish() {
                    // Return the result to the caller and close
                    Intent result = new Intent();
                    // resultKey is read once in onCreate, so a later change to "shoulders" does
                    // not affect this result.
                    result.putExtra(resultKey, "");
                    more.this.setResult(RESULT_OK, result);
                    more.this.finish();
                }

                public void onTick(long j) {
                }
            }.start();
        }
    }

    @Override
    protected void onDestroy() {
        // A screen left before the delay ends sets no result.
        if (this.timer != null)
            this.timer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
