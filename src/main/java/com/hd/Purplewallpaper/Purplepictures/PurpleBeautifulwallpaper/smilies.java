/*
 * Screen that reads many strings and counters from the "nandan" preferences and a JSON config,
 * then decides whether to show a rating prompt and whether to call sunderland for the slotFive and
 * slotSix entries. Button systemic runs PrimaryListener (store link, offer link or videos screen),
 * hershey runs OpenListener (a sunderland call or finish), and serial closes the screen. The
 * "sauna" preference carries state between screens: onCreate and onDestroy reset it to
 * afterActionMarker, PrimaryListener and more overwrite it, and onResume, from the second resume
 * on, reads it to choose between a late sunderland call and finishing.
 */
package com.hd.Purplewallpaper.Purplepictures.PurpleBeautifulwallpaper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

public class smilies extends Activity {
    lynne remote;
    SharedPreferences.Editor editor;
    SharedPreferences prefs;
    String afterActionMarker;
    String slotFive;
    String slotSix;
    String delayMarker;
    String shownMarker;
    String offerMarker;
    String sharedTag;
    String emptyString;
    String randhir;
    String sculptures;
    String storePackage;
    String errorSuffix;
    String mediaBaseName;
    String fileSeparator;
    String chap;
    String pathSeparator;
    String pngExtension;
    String wallpaperExtension;
    String storeLinkPrefix;
    String webLinkPrefix;
    String offerLinkPrefix;
    String entropy;
    String travels;
    String volcano;
    /**
     * Parsed from "gallons" in onCreate and passed to addFlags on the offer intent.
     */
    int offerFlags;
    /**
     * These counters are loaded once in onCreate; within this class only rateCount and
     * buttonHiddenCount are changed, each together with its stored value.
     */
    long setsThisLaunch;
    long savesThisLaunch;
    long setsTotal;
    long savesTotal;
    long launchCount;
    long rateCount;
    long buttonHiddenCount;
    Button systemicButton;
    Button hersheyButton;
    private InterstitialAd interstitialAd;
    /**
     * Counts onResume calls since onCreate; the first resume belongs to the initial display and is
     * ignored.
     */
    long resumeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.resumeCount = 0L;
        this.remote = new lynne();
        this.prefs = getSharedPreferences("nandan", MODE_PRIVATE);
        this.afterActionMarker = this.prefs.getString("naples", "");
        this.slotFive = this.prefs.getString("chromium", "");
        this.slotSix = this.prefs.getString("humans", "");
        this.delayMarker = this.prefs.getString("cette", "");
        this.shownMarker = this.prefs.getString("adjusting", "");
        this.offerMarker = this.prefs.getString("herbal", "");
        this.sharedTag = this.prefs.getString("underneath", "");
        this.randhir = this.prefs.getString("randhir", "");
        this.sculptures = this.prefs.getString("sculptures", "");
        this.storePackage = this.prefs.getString("accumulate", "");
        this.emptyString = "";
        this.errorSuffix = this.prefs.getString("pumping", "");
        this.mediaBaseName = this.prefs.getString("spiderman", "");
        this.fileSeparator = this.prefs.getString("pratap", "");
        this.chap = this.prefs.getString("chap", "");
        this.pathSeparator = this.prefs.getString("ishat", "");
        this.pngExtension = this.prefs.getString("evolved", "");
        this.wallpaperExtension = this.prefs.getString("zones", "");
        this.storeLinkPrefix = this.prefs.getString("filters", "");
        this.webLinkPrefix = this.prefs.getString("foods", "");
        this.offerLinkPrefix = this.prefs.getString("exhibited", "");
        this.entropy = this.prefs.getString("entropy", "");
        this.travels = this.prefs.getString("travels", "");
        this.volcano = this.prefs.getString("volcano", "");
        // "travels" is the default when "gallons" is absent; a non-numeric string throws
        // NumberFormatException here.
        this.offerFlags = Integer.parseInt(this.prefs.getString("gallons", this.travels));
        SharedPreferences savePrefs = getSharedPreferences("nandan", MODE_PRIVATE);
        // onResume compares "sauna" against afterActionMarker, delayMarker and shownMarker to decide
        // what a return means.
        savePrefs.edit().putString("sauna", this.afterActionMarker).apply();
        // Missing JSON keys leave String fields null, which is why nanak31 and nanak32 are
        // replaced by "" before fanibhusan parses them.
        lynne config = new Gson().fromJson(this.prefs.getString("refusing", ""), lynne.class);
        this.setsThisLaunch = this.prefs.getLong("together", 0L);
        this.savesThisLaunch = this.prefs.getLong("yards", 0L);
        this.setsTotal = this.prefs.getLong("diverse", 0L);
        this.savesTotal = this.prefs.getLong("connor", 0L);
        this.launchCount = this.prefs.getLong("sumantra", 0L);
        this.rateCount = this.prefs.getLong("tyranny", 0L);
        this.buttonHiddenCount = this.prefs.getLong("briggs", 0L);
        // The layout must be set before the findViewById calls that follow.
        setContentView(R.layout.fairs);
        this.systemicButton = findViewById(R.id.systemic);
        this.systemicButton.setText(this.prefs.getString("talank", ""));
        this.hersheyButton = findViewById(R.id.hershey);
        this.hersheyButton.setText(this.prefs.getString("money", ""));
        this.systemicButton.setOnClickListener(new PrimaryListener(this));
        this.hersheyButton.setOnClickListener(new OpenListener(this));
        Button btnFinish = findViewById(R.id.serial);
        RatingBar spinner = findViewById(R.id.paranormal);
        // The rating bar starts hidden and is shown only when the rating prompt is chosen below.
        spinner.setVisibility(View.GONE);
        btnFinish.setOnClickListener(new FinishListener(this));
        if (config.nanak31 == null)
            config.nanak31 = "";
        sunderland.loadSettings(this);
        fanibhusan ad1 = new fanibhusan(config.nanak31);
        boolean gotAd1 = false;
        // A malformed nanak31 gives threshold 0, which a count of zero or more never passes, so
        // ad1 is not taken.
        if (sunderland.shownToday(this, this.slotFive) < ad1.threshold
                && sunderland.clicksToday(this, this.slotFive) < ad1.maxShows
                && this.prefs.getLong("tyranny", 0L) < 1L) {
            if (this.prefs.getBoolean("webpage", false)) {
                if (sunderland.chancellor(this, this.slotFive, ad1.intervalMs, ad1.minCount, ad1.delay)) {
                    gotAd1 = true;
                }
            }
        }
        // The prompt needs sharedTag at zero today, ad1 not taken, no recorded rating and fewer
        // than five earlier hidings; otherwise the "timer" text replaces it.
        if (sunderland.shownToday(this, this.sharedTag) == 0L && !gotAd1
                && this.rateCount < 1L && this.buttonHiddenCount < 5L) {
            ((TextView) findViewById(R.id.neural)).setText(this.prefs.getString("drag", ""));
            spinner.setVisibility(View.VISIBLE);
            lynne config2 = new Gson().fromJson(this.prefs.getString("refusing", ""), lynne.class);
            if (config2.nanak32 == null)
                config2.nanak32 = "";
            fanibhusan ad2 = new fanibhusan(config2.nanak32);
            // && binds tighter than ||, so this reads (A && B && C) || (D && E). The second part
            // alone passes, for example with setsTotal+savesTotal = 16 and
            // setsThisLaunch+savesThisLaunch = 2.
            if ((!this.prefs.getBoolean("webpage", false)
                    || sunderland.shownToday(this, this.sharedTag) == 0L)
                    && this.setsThisLaunch + this.savesThisLaunch > config2.peoria
                    && config2.ceremonies.equals(this.volcano)
                    || (this.setsTotal + this.savesTotal > 15L
                    && this.setsThisLaunch + this.savesThisLaunch > 1L)) {
                // Taking this branch leaves systemic, which runs PrimaryListener, as the only
                // button next to serial.
                findViewById(R.id.hershey).setVisibility(View.GONE);
                Button btnRate = findViewById(R.id.systemic);
                RelativeLayout.LayoutParams lay = (RelativeLayout.LayoutParams) btnRate.getLayoutParams();
                // Removing ALIGN_PARENT_RIGHT and adding CENTER_IN_PARENT centres the remaining
                // button.
                lay.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                lay.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                btnRate.setLayoutParams(lay);
                this.editor = this.prefs.edit();
                // The stored count and the field rise together, so the limit of five sees the new
                // value without a reload.
                this.editor.putLong("briggs", this.prefs.getLong("briggs", 0L) + 1L);
                this.editor.apply();
                this.prefs = getSharedPreferences("nandan", MODE_PRIVATE);
                this.buttonHiddenCount++;
            }
        } else {
            ((TextView) findViewById(R.id.neural)).setText(this.prefs.getString("timer", ""));
        }
        ((TextView) findViewById(R.id.resources)).setText(this.prefs.getString("teams", ""));
        ((TextView) findViewById(R.id.benson)).setText(this.prefs.getString("menus", ""));
        // Acts on the decision made at the first gate, after all texts are set; setNetwork gets
        // the lowercased target before presidents is called with label, targetId and slotFive.
        if (gotAd1) {
            sunderland.setNetwork(ad1.target);
            sunderland.presidents(ad1.label, this, ad1.targetId, this.slotFive);
        }
        // ad3, the late path in onResume and OpenListener all read the same nanak32 entry against
        // the slotSix counters.
        config.nanak32 = config.nanak32 == null ? "" : config.nanak32;
        fanibhusan ad3 = new fanibhusan(config.nanak32);
        // Same shape as the ad1 gate but on the slotSix counters and without chancellor, so both
        // calls can happen in one onCreate.
        if (sunderland.shownToday(this, this.slotSix) < ad3.threshold
                && sunderland.clicksToday(this, this.slotSix) < ad3.maxShows
                && this.prefs.getLong("tyranny", 0L) < 1L
                && this.prefs.getBoolean("webpage", false)) {
            sunderland.setNetwork(ad3.target);
            sunderland.possess(ad3.label, this, this.slotSix);
        }
    }

    @Override
    protected void onDestroy() {
        // Resetting here keeps a marker written by another screen from outliving this activity.
        getSharedPreferences("nandan", MODE_PRIVATE).edit().putString("sauna", this.afterActionMarker).apply();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.resumeCount++;
        // Only a return to the screen counts; the first resume after onCreate falls through
        // untouched.
        if (this.resumeCount > 1L) {
            lynne config = null;
            boolean showLate = false;
            if (this.resumeCount > 1L) {
                // Other screens set the marker before control comes back here. more writes
                // delayMarker. PrimaryListener writes offerMarker, which finishes this activity unless
                // offerMarker equals one of the values checked here.
                if (getSharedPreferences("nandan", MODE_PRIVATE).getString("sauna", "").equals(this.delayMarker)) {
                    showLate = true;
                } else if (getSharedPreferences("nandan", MODE_PRIVATE).getString("sauna", "").equals(this.shownMarker)) {
                    // With shownMarker, the late path is taken only when sunderland.shownTag
                    // equals slotFive.
                    if (sunderland.shownTag.equals(this.slotFive)) {
                        showLate = true;
                    } else {
                        sunderland.shownTag.equals(this.slotSix);
                    }
                } else if (getSharedPreferences("nandan", MODE_PRIVATE).getString("sauna", "").equals(this.afterActionMarker)) {
                    showLate = true;
                }
            }
            if (showLate) {
                // The config is parsed again here, so a "refusing" value changed while away is
                // used.
                config = new Gson().fromJson(this.prefs.getString("refusing", ""), lynne.class);
                if (config.nanak32 == null)
                    config.nanak32 = "";
                fanibhusan ad = new fanibhusan(config.nanak32);
                if (sunderland.shownToday(this, this.slotSix) < ad.threshold
                        && sunderland.clicksToday(this, this.slotSix) < ad.maxShows
                        && this.prefs.getLong("tyranny", 0L) < 1L
                        && this.prefs.getBoolean("webpage", false)) {
                    // When adapt is true, the late calls run only if preloadTag differs from
                    // slotSix.
                    if (sunderland.adapt(this)) {
                        if (!sunderland.preloadTag.equals(this.slotSix)) {
                            sunderland.roles(this);
                            sunderland.setNetwork(ad.target);
                            sunderland.possess(ad.label, this, this.slotSix);
                        }
                    } else {
                        sunderland.setNetwork(ad.target);
                        sunderland.possess(ad.label, this, this.slotSix);
                    }
                }
            }
            // Both branches reset the marker to afterActionMarker, so a later resume without a new
            // marker takes the afterActionMarker branch.
            if (!showLate) {
                getSharedPreferences("nandan", MODE_PRIVATE).edit().putString("sauna", this.afterActionMarker).apply();
                // With any other marker, for example offerMarker from the offer branch, the screen
                // closes.
                finish();
            } else {
                getSharedPreferences("nandan", MODE_PRIVATE).edit().putString("sauna", this.afterActionMarker).apply();
            }
        }
    }

    @Override
    protected void onActivityResult(int rc, int resultCode, Intent data) {
        // Every activity result is handed to sunderland.handleResult.
        sunderland.handleResult(rc, resultCode, data);
    }

    /**
     * Opens storeLinkPrefix+packageName in the storePackage app if one of its activities resolves.
     * Otherwise it opens webLinkPrefix+packageName with any handler. ActivityNotFoundException
     * reaches the caller.
     */
    public void openStoreLink(Context context, String packageName) {
        boolean found = false;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.storeLinkPrefix + packageName));
        PackageManager pm = context.getPackageManager();
        // Only the first resolving activity from storePackage is launched; the loop breaks after
        // starting it.
        for (ResolveInfo rInfo : pm.queryIntentActivities(intent, 0)) {
            if (rInfo.activityInfo.applicationInfo.packageName.equals(this.storePackage)) {
                ActivityInfo aInfo = rInfo.activityInfo;
                ComponentName comp = new ComponentName(aInfo.applicationInfo.packageName, aInfo.name);
                // The store launch gets NEW_TASK, RESET_TASK_IF_NEEDED and CLEAR_TOP, while the
                // web fallback below gets no flags.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(comp);
                context.startActivity(intent);
                found = true;
                break;
            }
        }
        if (!found) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(this.webLinkPrefix + packageName)));
        }
    }

    /**
     * Closes the host activity; it is attached to the serial button.
     */
    class FinishListener implements View.OnClickListener {
        final smilies host;

        FinishListener(smilies host) {
            this.host = host;
        }

        public void onClick(View v) {
            this.host.finish();
        }
    }

    class OpenListener implements View.OnClickListener {
        final smilies host;

        OpenListener(smilies host) {
            this.host = host;
        }

        /**
         * Every path that does not reach oriented finishes the host; for example, with "webpage"
         * false the click closes the screen. The config is parsed on each click, so the latest
         * "refusing" value applies.
         */
        public void onClick(View v) {
            lynne config = new Gson().fromJson(smilies.this.prefs.getString("refusing", ""), lynne.class);
            if (config.nanak32 == null)
                config.nanak32 = "";
            fanibhusan ad = new fanibhusan(config.nanak32);
            if (sunderland.shownToday(this.host, smilies.this.slotSix) < ad.threshold
                    && sunderland.clicksToday(this.host, smilies.this.slotSix) < ad.maxShows
                    && smilies.this.prefs.getLong("tyranny", 0L) < 1L) {
                if (smilies.this.prefs.getBoolean("webpage", false)) {
                    if (sunderland.chancellor(this.host, smilies.this.slotSix, ad.intervalMs, ad.minCount, ad.delay)) {
                        if (sunderland.adapt(this.host)) {
                            sunderland.oriented(this.host, ad.targetId, smilies.this.slotSix);
                        } else {
                            this.host.finish();
                        }
                    } else {
                        this.host.finish();
                    }
                } else {
                    this.host.finish();
                }
            } else {
                this.host.finish();
            }
        }
    }

    class PrimaryListener implements View.OnClickListener {
        lynne config;
        final smilies activity;

        /**
         * config is parsed once when the listener is built in onCreate, so unlike OpenListener a
         * later change to "refusing" is not seen by onClick.
         */
        PrimaryListener(smilies activity) {
            this.config = new Gson().fromJson(smilies.this.prefs.getString("refusing", ""), lynne.class);
            this.activity = activity;
        }

        public void onClick(View view) {
            // The first branch uses the same condition as the rating prompt in onCreate, so it is
            // taken while the prompt is showing.
            if (sunderland.shownToday(this.activity, smilies.this.sharedTag) == 0L
                    && this.activity.rateCount < 1L && this.activity.buttonHiddenCount < 5L) {
                try {
                    smilies.this.openStoreLink(this.activity, this.activity.getPackageName());
                    this.activity.editor = this.activity.prefs.edit();
                    // This counts only after openStoreLink returns without throwing. Nothing here
                    // lowers it, so from then on every gate that needs rateCount < 1 stays closed.
                    this.activity.editor.putLong("tyranny", 1L + this.activity.prefs.getLong("tyranny", 0L));
                    this.activity.editor.apply();
                    smilies.this.prefs = smilies.this.getSharedPreferences("nandan", MODE_PRIVATE);
                    this.activity.rateCount++;
                } catch (ActivityNotFoundException e) {
                    this.activity.finish();
                }
            } else if ((this.activity.setsThisLaunch + this.activity.savesThisLaunch) % 2L == 0L
                    && this.config.gigabyte.toLowerCase().equals(smilies.this.randhir)
                    || this.config.gigabyte.toLowerCase().equals(smilies.this.sculptures)) {
                Intent i = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(smilies.this.offerLinkPrefix + this.activity.prefs.getString("fittings", "")));
                i.addFlags(smilies.this.offerFlags);
                try {
                    // The marker is written before startActivity so that onResume sees offerMarker
                    // on return; if no activity handles the link, the marker stays set and the
                    // screen finishes.
                    smilies.this.getSharedPreferences("nandan", MODE_PRIVATE).edit()
                            .putString("sauna", smilies.this.offerMarker).apply();
                    this.activity.startActivity(i);
                } catch (ActivityNotFoundException e) {
                    this.activity.finish();
                }
            } else {
                // Any other case opens the videos screen, and the "sauna" marker is left as it
                // was.
                Intent intent = new Intent(this.activity, videos.class);
                this.activity.startActivity(intent);
            }
        }
    }
}
