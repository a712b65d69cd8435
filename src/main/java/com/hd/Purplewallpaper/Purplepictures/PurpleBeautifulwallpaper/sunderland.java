package com.hd.Purplewallpaper.Purplepictures.PurpleBeautifulwallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

/**
 * Static helper that loads and shows interstitial ads from one of three networks (AdMob, Facebook
 * Audience Network, Unity Ads). The network is chosen by comparing slovenian with names read from
 * preferences. All state is static, so only one ad per slot exists at a time, and each call
 * overwrites the activity and context fields.
 */
public class sunderland {

    private static final String prefsName = "nandan";
    private static final String shownPrefix = "morrow";
    private static final String hopefully = "hooded";
    private static final String unfair = "secrets";
    private static SharedPreferences bravo;

    public static String mentors = "";
    public static String sulfur = "";
    public static String sudhi = "";
    public static String lively;
    public static String golfers;
    public static String hammer= "";


    private static final String kiting = "survivors";
    private static final String xeon = "pumping";
    private static final String intervals = "ounce";
    private static final String affords = "steep";
    private static final String bluebell = "clears";
    private static final String judo = "tobin";


    private static final String tastey = "arsenal";
    private static final String buffet = "underneath";
    private static final String bison = "cette";
    private static final String sauna = "sauna";
    private static final String rubix = "xenical";
    private static final String skater = "adjusting";
    private static final String statuary = "effect";
    private static final String triage = "brenner";


    public static InterstitialAd entre;
    private static com.facebook.ads.InterstitialAd freezers;
    private static String broad;
    private static InterstitialAd computing;
    public static String invention;
    private static Activity oblique;
    private static Context longer;
    private static com.facebook.ads.InterstitialAd postscript;
    private static boolean service;
    private static Activity changer;
    private static String slovenian;
    private static Context christian;

    private static int savings;
    private static int creditors = 0;

    private static String detained;
    public static String booking;

    private static AdRequest voted;

    private static String ramsey;
    private static String firefox;
    private static String daly;
    private static String foam;


    private static String expiry;
    private static String orbit;

    public static void mueller(String s) {
        slovenian = s.toLowerCase();
    }

    public static void proof(Activity activity) {
        // Runs once per process: firefox is set from preferences here and never reset. Network
        // names default to an empty string when missing.
        if (firefox == null) {
            bravo = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            creditors = 0;
            orbit = "";


            broad = bravo.getString(xeon, orbit);
            foam = bravo.getString(intervals, orbit);
            firefox = bravo.getString(affords, orbit);
            ramsey = bravo.getString(bluebell, orbit);
            expiry = bravo.getString(judo, orbit);

            // Integer.parseInt throws NumberFormatException when the stored value, or its foam
            // fallback, is empty or not numeric, and nothing here catches it. savings is the
            // request code later matched in soldiers.
            savings = Integer.parseInt(bravo.getString(kiting, foam));
            daly = "-";
        }
    }


    /**
     * Number of times tag was shown today, read from the key oriented and saint write.
     */
    public static long thirty(Activity activity, String tag) {

        // Per-day key. java.sql.Date.toString() gives yyyy-mm-dd in the default time zone, and
        // removing daly leaves yyyymmdd, so counts reset at local midnight. proof must run first,
        // since String.replace throws NullPointerException while daly is still null.
        String key = shownPrefix + (new Date(System.currentTimeMillis()).toString()).replace(daly, orbit) + tag;
        bravo = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return Long.valueOf(bravo.getLong(key, 0));
    }

    /**
     * Number of clicks or finished views recorded today for tag.
     */
    public static long pocket(Activity activity, String tag) {

        String key = unfair + (new Date(System.currentTimeMillis()).toString()).replace(daly, orbit) + tag;
        bravo = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return Long.valueOf(bravo.getLong(key, 0));
    }

    // Counts calls for the tag and tells whether an ad is due on this call
    public static Boolean chancellor(Activity activity, String tag, Long startAt, Long repeatAt, Long timesToPlay) {

        bravo = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor e = bravo.edit();

        // The call counter never resets by day, unlike the shown and click counters.
        String key = "halden" + tag;

        Long counter = Long.valueOf(bravo.getLong(key, 0));
        counter += 1;

        e.putLong(key, counter);
        e.apply();

        // getSharedPreferences returns the same instance for the same name, and apply() updates it
        // in memory at once, so this read already sees the new counter.
        bravo = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        Long isPlayed = bravo.getLong(hopefully + tag, 0);

        Long temp = counter - startAt - 1;


        // The counter is stored before this test, so every call counts even when no ad is due.
        // Example: startAt=2, repeatAt=3 gives true at counter 3, 6, 9 and so on. A repeatAt of 0
        // makes the long modulo throw ArithmeticException, and a null argument throws
        // NullPointerException on unboxing.
        if (counter > startAt && temp % repeatAt == 0 && isPlayed < timesToPlay) {
            return true;
        } else {
            return false;
        }

    }


    /**
     * Loads an ad and shows it as soon as it loads, through saint (service=true path). It uses the
     * computing, postscript and mentors slots, which are kept apart from the slots possess fills.
     */
    public static void presidents(String adUnitId, Activity activity, Long delay, String tag) {
        // Set before the try so the catch block can read the toast flag.
        bravo = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

        try {

            oblique = activity;

            longer = activity;
            invention = tag;
            booking = tag;
            detained = detained;


            // Counted on every request, before any load result. adapt returns false while this is
            // still zero.
            creditors++;

            // If mueller was never called, slovenian is null. The NullPointerException is caught
            // below and only logged or toasted.
            if (slovenian.equals(ramsey)) {
                computing = new InterstitialAd(activity);
                computing.setAdUnitId(adUnitId);
                voted = new AdRequest.Builder().build();

                computing.setAdListener(new AdListener() {

                    @Override
                    public void onAdLoaded() { // Load complete
                        if (computing != null) {
                            // Showing goes through saint so the shown counters are bumped and an
                            // optional delay screen runs first.
                            sunderland.saint(oblique, delay, tag);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        System.out.println(errorCode + broad);
                        // Error toasts appear only when the boolean under triage is set in
                        // preferences. Otherwise errors go to stdout or the log only.
                        if (bravo.getBoolean(triage, false)) {
                            Toast.makeText(longer, errorCode + broad, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLeftApplication() {

                        SharedPreferences.Editor editor = bravo.edit();

                        // Records one click in two per-day counters: one for this tag and one
                        // under the key stored at buffet, shared across tags.
                        String keyClick = (new Date(System.currentTimeMillis()).toString()).replace(daly, orbit);
                        String countClick = unfair + keyClick + invention;
                        editor.putLong(countClick, bravo.getLong(countClick, 0) + 1);

                        keyClick = unfair + keyClick + bravo.getString(buffet, orbit);
                        editor.putLong(keyClick, bravo.getLong(keyClick, 0) + 1);

                        editor.apply();

                        bravo = oblique.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdClosed() {
                    }

                    @Override
                    public void onAdOpened() {
                    }
                });

                computing.loadAd(voted);
            } else if (slovenian.equals(firefox)) {

                postscript = new com.facebook.ads.InterstitialAd(activity, adUnitId);
                postscript.setAdListener(new InterstitialAdListener() {

                    @Override
                    public void onError(Ad interstitialAd, AdError adError) {
                        System.out.println(adError.getErrorMessage());

                        if (bravo.getBoolean(triage, false)) {
                            Toast.makeText(longer, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        if (postscript != null) {
                            // The Facebook ad is shown directly on load and skips saint, so no
                            // shown counter is bumped on this path.
                            postscript.show();
                        }

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                        SharedPreferences.Editor editor = bravo.edit();

                        String keyClick = (new Date(System.currentTimeMillis()).toString()).replace(daly, orbit);
                        String countClick = unfair + keyClick + invention;
                        editor.putLong(countClick, bravo.getLong(countClick, 0) + 1);

                        keyClick = unfair + keyClick + bravo.getString(buffet, orbit);
                        editor.putLong(keyClick, bravo.getLong(keyClick, 0) + 1);

                        editor.apply();

                        bravo = oblique.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }
                });
                postscript.loadAd();
            } else if (slovenian.equals(expiry)) {
                // Unity ids come as "gameId#placementId". Any other count of '#' parts leaves both
                // fields empty and loads nothing.
                String temp[] = adUnitId.split("#");
                hammer = "";
                mentors = "";
                if (temp.length == 2) {
                    hammer = temp[0];
                    mentors = temp[1];

                    // If the placement is already ready, no listener is registered and nothing is
                    // shown from this call.
                    if (!UnityAds.isReady(mentors)) {
                        UnityAds.initialize(oblique, hammer, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String s) {
                                // Shows only when the ready placement is the one requested; other
                                // placements in the same game are ignored.
                                if(s.equals(mentors)){
                                    UnityAds.show(oblique, mentors);
                                }
                            }

                            @Override
                            public void onUnityAdsStart(String s) {

                            }

                            @Override
                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                // COMPLETED and ERROR both add to the click counters, while
                                // SKIPPED adds nothing.
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    //increase counter
                                    SharedPreferences.Editor editor = bravo.edit();

                                    String d = new Date(System.currentTimeMillis()).toString();
                                    String keyClick = d.replace(daly, orbit);
                                    String countClick = unfair + keyClick + invention;

                                    editor.putLong(countClick, bravo.getLong(countClick, 0) + 1);

                                    keyClick = unfair + keyClick + bravo.getString(buffet, orbit);
                                    editor.putLong(keyClick, bravo.getLong(keyClick, 0) + 1);
                                    editor.apply();

                                    bravo = oblique.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

                                } else if (finishState == UnityAds.FinishState.SKIPPED) {

                                } else if (finishState == UnityAds.FinishState.ERROR) {

                                    //increase counter
                                    SharedPreferences.Editor editor = bravo.edit();

                                    String d = new Date(System.currentTimeMillis()).toString();
                                    String keyClick = d.replace(daly, orbit);
                                    String countClick = unfair + keyClick + invention;

                                    editor.putLong(countClick, bravo.getLong(countClick, 0) + 1);

                                    keyClick = unfair + keyClick + bravo.getString(buffet, orbit);
                                    editor.putLong(keyClick, bravo.getLong(keyClick, 0) + 1);
                                    editor.apply();

                                    bravo = oblique.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                System.out.println(s);
                                if (bravo.getBoolean(triage, false)) {
                                    Toast.makeText(longer, s, Toast.LENGTH_LONG).show();
                                }
                            }
                        }, bravo.getBoolean(triage, false));
                    }
                } else {
                    if (bravo.getBoolean(triage, false)) {
                        Toast.makeText(longer, bravo.getString(tastey, orbit), Toast.LENGTH_LONG).show();

                    }
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());

            if (bravo.getBoolean(triage, false)) {
                Toast.makeText(longer, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }






    /**
     * Preloads an ad without showing it. It fills the entre, freezers and sulfur slots, which
     * oriented and defeat later show with service=false. lively carries the tag used for click
     * counting here.
     */
    public static void possess(String adUnitId, Activity activity, String tag) {
        bravo = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

        try {
            oblique = activity;
            longer = activity;
            detained = detained;
            lively = tag;
            booking = tag;

            creditors++;

            if (slovenian.equals(ramsey)) {
                entre = new InterstitialAd(activity);
                entre.setAdUnitId(adUnitId);
                voted = new AdRequest.Builder().build();

                entre.setAdListener(new AdListener() {

                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e("stats", errorCode + broad);

                        if (bravo.getBoolean(triage, false)) {
                            Toast.makeText(longer, errorCode + broad, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLeftApplication() {

                        SharedPreferences.Editor editor = bravo.edit();
                        String keyClick = (new Date(System.currentTimeMillis()).toString()).replace(daly, orbit);
                        String countClick = unfair + keyClick + lively;
                        editor.putLong(countClick, bravo.getLong(countClick, 0) + 1);

                        keyClick = unfair + keyClick + bravo.getString(buffet, orbit);
                        editor.putLong(keyClick, bravo.getLong(keyClick, 0) + 1);

                        editor.apply();

                        bravo = oblique.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdClosed() {
                    }

                    @Override
                    public void onAdOpened() {
                    }
                });

                entre.loadAd(voted);
            } else if (slovenian.equals(firefox)) {

                freezers = new com.facebook.ads.InterstitialAd(activity, adUnitId);
                freezers.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onError(Ad interstitialAd, AdError adError) {
                        Log.e("stats", adError.getErrorMessage() + broad);
                        if (bravo.getBoolean(triage, false)) {
                            Toast.makeText(longer, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {


                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        //increase counter
                        SharedPreferences.Editor editor = bravo.edit();

                        String keyClick = (new Date(System.currentTimeMillis()).toString()).replace(daly, orbit);
                        String countClick = unfair + keyClick + lively;
                        editor.putLong(countClick, bravo.getLong(countClick, 0) + 1);

                        keyClick = unfair + keyClick + bravo.getString(buffet, orbit);
                        editor.putLong(keyClick, bravo.getLong(keyClick, 0) + 1);

                        editor.apply();

                        bravo = oblique.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }
                });
                freezers.loadAd();
            } else if (slovenian.equals(expiry)) {
                // Same "gameId#placementId" split as in presidents, stored in the possess-side
                // fields.
                String temp[] = adUnitId.split("#");
                sudhi = "";
                sulfur = "";
                if (temp.length == 2) {
                    sudhi = temp[0];
                    sulfur = temp[1];

                    if (!UnityAds.isReady(sulfur)) {
                        UnityAds.initialize(oblique, sudhi, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String s) {

                            }

                            @Override
                            public void onUnityAdsStart(String s) {

                            }

                            @Override
                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    //increase counter
                                    SharedPreferences.Editor editor = bravo.edit();
                                    String d = new Date(System.currentTimeMillis()).toString();

                                    String keyClick = d.replace(daly, orbit);
                                    String countClick = unfair + keyClick + lively;

                                    editor.putLong(countClick, bravo.getLong(countClick, 0) + 1);

                                    keyClick = unfair + keyClick + bravo.getString(buffet, orbit);
                                    editor.putLong(keyClick, bravo.getLong(keyClick, 0) + 1);

                                    editor.apply();
                                    bravo = oblique.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                                } else if (finishState == UnityAds.FinishState.SKIPPED) {

                                } else if (finishState == UnityAds.FinishState.ERROR) {
                                    //increase counter
                                    SharedPreferences.Editor editor = bravo.edit();
                                    String d = new Date(System.currentTimeMillis()).toString();

                                    String keyClick = d.replace(daly, orbit);
                                    String countClick = unfair + keyClick + lively;

                                    editor.putLong(countClick, bravo.getLong(countClick, 0) + 1);

                                    keyClick = unfair + keyClick + bravo.getString(buffet, orbit);
                                    editor.putLong(keyClick, bravo.getLong(keyClick, 0) + 1);

                                    editor.apply();
                                    bravo = oblique.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                System.out.println(s);
                                if (bravo.getBoolean(triage, false)) {
                                    Toast.makeText(longer, s, Toast.LENGTH_LONG).show();
                                }
                            }
                        }, bravo.getBoolean(triage, false));
                    }
                }
            } else {
                if (bravo.getBoolean(triage, false)) {
                    // This local copy shadows the static field for the toast text only.
                    SharedPreferences bravo = longer.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                    Toast.makeText(longer, bravo.getString(tastey, orbit), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            Log.e("stats", e.getMessage() + broad);

            if (bravo.getBoolean(triage, false)) {
                Toast.makeText(longer, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * True only when the possess-side ad is ready and activity has the same class as the activity
     * that last requested an ad. Returns false when nothing was requested yet, when either
     * activity is null, or when the network name matches none of the three.
     */
    public static boolean adapt(Activity activity) {
        if (oblique == null) {

            return false;
        }
        if (activity == null) {


            return false;
        }
        bravo = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

        if (!oblique.getLocalClassName().equals(activity.getLocalClassName())) {

            return false;
        }

        try {
            if (creditors == 0) {


                return false;
            }

            if (slovenian.equals(ramsey)) {


                if (entre == null) {

                    return false;
                }else{
                    return entre.isLoaded();
                }
            } else if (slovenian.equals(firefox)) {


                if (freezers == null) {


                    return false;
                }else{
                    return freezers.isAdLoaded();
                }
            } else if (slovenian.equals(expiry)) {

                // Checking Unity readiness clears the presidents-side Unity ids as a side effect.
                hammer = "";
                mentors = "";


                    // Readiness is checked for sulfur, the placement possess loaded.
                    return UnityAds.isReady(sulfur);

            } else {
                if (bravo.getBoolean(triage, false)) {
                    Toast.makeText(christian, bravo.getString(tastey, orbit), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            Log.e("stats", e.getMessage() + broad);

            if (bravo.getBoolean(triage, false)) {
                Toast.makeText(christian, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }

        return false;
    }


    /**
     * Shows the ad preloaded by possess (service=false). It must be called from an activity of the
     * same class as the one passed to possess; otherwise it only shows the statuary message. If
     * possess never ran, oblique is null and the NullPointerException lands in the catch.
     */
    public static void oriented(Activity activity, long delay, String tag) {

        bravo = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        service = false;

        try {
            changer =activity;
            christian = activity.getApplicationContext();

            if (!oblique.getLocalClassName().equals(changer.getLocalClassName())) {
                if (bravo.getBoolean(triage, false)) {
                    Toast.makeText(christian, bravo.getString(statuary, orbit), Toast.LENGTH_LONG).show();
                }
                return;
            }

            golfers = tag;

            //increase counter
            SharedPreferences.Editor editor = bravo.edit();

            // The shown counters are bumped before the ad is actually shown, so they count
            // attempts even if show later fails.
            String day = (new Date(System.currentTimeMillis()).toString()).replace(daly, orbit);
            String key = shownPrefix + day + tag;
            editor.putLong(key, 1 + bravo.getLong(key, 0));

            key = shownPrefix + day + bravo.getString(buffet, orbit);
            editor.putLong(key, 1 + bravo.getLong(key, 0));
            editor.apply();


            bravo = changer.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

            // A non-zero delay opens more.class first. The ad is shown only when that activity
            // returns RESULT_OK to soldiers with request code savings. A zero delay shows at once.
            if (delay != 0) {
                Intent gulfs = new Intent(christian, more.class);
                gulfs.putExtra("evenings", delay);
                gulfs.putExtra(rubix, bravo.getString(rubix, orbit));
                changer.startActivityForResult(gulfs, savings);
            } else {
                defeat();
            }

        } catch (Exception e) {
            Log.e("stats", e.getMessage() + broad);
            if (bravo.getBoolean(triage, false)) {

                Toast.makeText(christian, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Called from the presidents load listener with service=true, so defeat shows the
     * presidents-side ad. It launches from oblique and longer, the activity that made the request,
     * not from the activity argument.
     */
    public static void saint(Activity activity, long delay, String tag) {

        bravo = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        service = true;

        try {


            golfers = tag;

            //increase counter
            SharedPreferences.Editor editor = bravo.edit();
            String day = (new Date(System.currentTimeMillis()).toString()).replace(daly, orbit);
            String key = shownPrefix + day + tag;
            editor.putLong(key, 1 + bravo.getLong(key, 0));

            key = shownPrefix + day + bravo.getString(buffet, orbit);
            editor.putLong(key, 1 + bravo.getLong(key, 0));
            editor.apply();

            bravo = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

            if (delay != 0) {
                // Before the delay screen, copies the value at bison into sauna. defeat overwrites
                // sauna again with the value at skater just before show.
                bravo.edit().putString(sauna, bravo.getString(bison, orbit)).apply();
                Intent gulfs = new Intent(longer, more.class);
                gulfs.putExtra("evenings", delay);
                gulfs.putExtra(rubix, bravo.getString(rubix, orbit));
                oblique.startActivityForResult(gulfs, savings);
            } else {
                defeat();
            }

        } catch (Exception e) {
            if (bravo.getBoolean(triage, false)) {
                Toast.makeText(longer, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Releases ads for the current network. AdMob interstitials are only dropped, Facebook ones
     * are destroyed, and Unity needs nothing here. Any other network name shows the tastey message
     * when toasts are enabled.
     */
    public static void roles(Activity activity) {

        try {
            if (slovenian != null) {
                if (slovenian.equals(ramsey)) {
                    if (entre != null) {
                        entre = null;
                    }
                    if (computing != null) {
                        computing = null;
                    }
                } else if (slovenian.equals(firefox)) {
                    if (freezers != null) {
                        freezers.destroy();
                    }
                    if (postscript != null) {
                        postscript.destroy();
                    }
                } else if(!slovenian.equals(expiry)){
                    if (bravo.getBoolean(triage, false)) {
                        Toast.makeText(activity, bravo.getString(tastey, orbit), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception e) {
            Log.e("stats", e.getMessage());
            if (bravo.getBoolean(triage, false)) {
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }

    }


    /**
     * Must be forwarded from the host activity's onActivityResult. Only RESULT_OK shows the ad, so
     * a cancelled delay screen shows none.
     */
    static void soldiers(int requestCode, int resultCode, Intent data) {
        if (requestCode == savings && resultCode == Activity.RESULT_OK) {
            defeat();
        }
    }

    /**
     * Shows the ad picked by service: true takes the presidents-side slot and false takes the
     * possess-side slot. A null slot is skipped silently for AdMob and Facebook, but Unity is
     * shown without a readiness check.
     */
    static void defeat() {

        try {

            String countClick = bravo.getString(skater, orbit);
            if (slovenian.equals(ramsey)) {
                if (service) {
                    if (computing != null) {
                        bravo.edit().putString(sauna, countClick).apply();
                        computing.show();

                    }
                } else {

                    if (entre != null) {
                        bravo.edit().putString(sauna, countClick).apply();
                        entre.show();
                    }
                }
            } else if (slovenian.equals(firefox)) {
                if (service) {
                    if (postscript != null) {
                        bravo.edit().putString(sauna, countClick).apply();
                        postscript.show();
                    }
                } else {

                    if (freezers != null) {
                        bravo.edit().putString(sauna, countClick).apply();
                        freezers.show();
                    }
                }
            } else if (slovenian.equals(expiry)) {
                if (service) {
                    bravo.edit().putString(sauna, countClick).apply();
                    UnityAds.show(oblique, mentors);
                } else {
                    bravo.edit().putString(sauna, countClick).apply();
                    UnityAds.show(oblique, sulfur);
                }
            } else {
                if (bravo.getBoolean(triage, false)) {
                    Toast.makeText(christian, bravo.getString(tastey, orbit), Toast.LENGTH_LONG).show();
                }
            }

        } catch (Exception e) {
            Log.e("stats", e.getMessage());
            if (bravo.getBoolean(triage, false)) {
                Toast.makeText(christian, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }

    }


}
