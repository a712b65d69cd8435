/*
 * Loads and shows interstitial ads from AdMob, Facebook Audience Network or Unity Ads, choosing
 * the network by comparing the name given to setNetwork with network names read from preferences.
 * Two paths share static state: presidents loads an ad and shows it once loaded, while possess
 * only preloads, adapt reports readiness, and oriented shows it later. Both paths can open
 * more.class as a delay screen, and handleResult then calls showAd, which uses the showRequested
 * flag to pick the ad slot. Per-day shown and click counts, and a per-tag call counter, are kept
 * in one SharedPreferences file so callers can cap how often ads appear. loadSettings must run
 * before any date-keyed method, and setNetwork before any load.
 */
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
 * Audience Network, Unity Ads). The network is chosen by comparing the name that setNetwork
 * stores with names read from preferences. All state is static, so only one ad per slot exists
 * at a time, and each call overwrites the activity and context fields.
 */
public class sunderland {

    /**
     * Name of the single SharedPreferences file that every read and write in this class uses.
     */
    private static final String prefsName = "nandan";
    /**
     * Prefix of per-day shown counts. The key is this prefix, then the day as yyyymmdd, then a
     * tag. oriented and saint write them and shownToday reads them.
     */
    private static final String shownPrefix = "morrow";
    /**
     * Prefix of the per-tag value that chancellor compares with timesToPlay. A missing entry
     * counts as 0.
     */
    private static final String playedPrefix = "hooded";
    /**
     * Prefix of per-day click counts. The key is built like the shown keys, as prefix, then
     * yyyymmdd, then a tag.
     */
    private static final String clickPrefix = "secrets";
    /**
     * Shared preferences handle, reassigned by nearly every method to the latest activity's file.
     * showAd and the ad listeners use whatever was assigned last.
     */
    private static SharedPreferences prefs;

    /**
     * Unity game id and placement for presidents, split from its adUnitId. adapt resets
     * unityPlacement and unityGameId to empty.
     */
    public static String unityPlacement = "";
    /**
     * Unity placement and game id for possess. adapt checks preloadPlacement, and showAd shows it
     * when showRequested is false.
     */
    public static String preloadPlacement = "";
    public static String preloadGameId = "";
    /**
     * Tag from the latest possess call, used in its click keys when a listener fires.
     */
    public static String preloadTag;
    /**
     * Tag from the latest oriented or saint call.
     */
    public static String shownTag;
    public static String unityGameId= "";


    /**
     * Keys under which configuration values are stored in preferences: the delay request code, the
     * error-message suffix, the numeric default, and the three network names.
     */
    private static final String requestCodeKey = "survivors";
    private static final String errorSuffixKey = "pumping";
    private static final String numberDefaultKey = "ounce";
    private static final String facebookNameKey = "steep";
    private static final String admobNameKey = "clears";
    private static final String unityNameKey = "tobin";


    /**
     * Keys of stored message texts and marker strings: the unknown-network message, the shared tag
     * for totals across tags, the delay and shown marker values, the delay-screen text, the
     * wrong-screen message and the flag that turns toasts on.
     */
    private static final String unknownNetworkKey = "arsenal";
    private static final String sharedTagKey = "underneath";
    private static final String delayMarkerKey = "cette";
    private static final String markerKey = "sauna";
    private static final String delayTextKey = "xenical";
    private static final String shownMarkerKey = "adjusting";
    private static final String otherScreenKey = "effect";
    private static final String toastsKey = "brenner";


    /**
     * AdMob slot filled by possess and shown by showAd when showRequested is false.
     */
    public static InterstitialAd preloadAdMob;
    /**
     * Facebook slot filled by possess.
     */
    private static com.facebook.ads.InterstitialAd preloadFacebook;
    /**
     * Text appended to error codes and messages in logs and toasts. It is read from preferences in
     * loadSettings.
     */
    private static String errorSuffix;
    /**
     * AdMob slot filled by presidents and shown by saint through showAd.
     */
    private static InterstitialAd requestAdMob;
    /**
     * Tag from the latest presidents call. Click listeners read it when they fire, not when they
     * are created, so a later presidents call changes the key an older ad's click goes to.
     */
    public static String requestTag;
    /**
     * Activity from the latest presidents or possess call. adapt and oriented compare its class
     * name with the caller's, and Unity ads are always shown from it.
     */
    private static Activity requestActivity;
    private static Context requestContext;
    /**
     * Facebook slot filled by presidents.
     */
    private static com.facebook.ads.InterstitialAd requestFacebook;
    /**
     * Picks the slot in showAd: true for the presidents slots and false for the possess slots.
     * saint sets it to true and oriented sets it to false.
     */
    private static boolean showRequested;
    /**
     * Activity and its application context from the latest oriented call. Toasts in adapt and
     * showAd use showContext.
     */
    private static Activity showActivity;
    /**
     * Lowercased network name from setNetwork. It stays null until setNetwork runs.
     */
    private static String network;
    private static Context showContext;

    /**
     * Request code for the delay screen. handleResult only acts on results that carry this code.
     */
    private static int delayRequestCode;
    /**
     * Counts presidents and possess calls since loadSettings reset it. adapt reports false while
     * it is 0.
     */
    private static int requestCount = 0;

    private static String detained;
    /**
     * Tag from the latest presidents or possess call.
     */
    public static String lastTag;

    private static AdRequest adRequest;

    private static String admobName;
    private static String facebookName;
    private static String dateSeparator;
    private static String numberDefault;


    private static String unityName;
    private static String emptyString;

    /**
     * Lowercases the argument, and equals in every branch is case-sensitive, so a stored network
     * name with capitals never matches. A null argument throws NullPointerException.
     */
    public static void setNetwork(String s) {
        network = s.toLowerCase();
    }

    public static void loadSettings(Activity activity) {
        // Runs once per process: facebookName is set from preferences here and never reset. Network
        // names default to an empty string when missing.
        if (facebookName == null) {
            // These reads run only on the first call in a process, because facebookName is
            // non-null afterwards. Values stored later are not seen until the process restarts.
            prefs = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            // Starts the request count at zero, so adapt reports nothing ready until presidents or
            // possess runs.
            requestCount = 0;
            emptyString = "";


            errorSuffix = prefs.getString(errorSuffixKey, emptyString);
            numberDefault = prefs.getString(numberDefaultKey, emptyString);
            facebookName = prefs.getString(facebookNameKey, emptyString);
            admobName = prefs.getString(admobNameKey, emptyString);
            unityName = prefs.getString(unityNameKey, emptyString);

            // Integer.parseInt throws NumberFormatException when the stored value, or its
            // numberDefault fallback, is empty or not numeric, and nothing here catches it.
            // delayRequestCode is the request code later matched in handleResult.
            delayRequestCode = Integer.parseInt(prefs.getString(requestCodeKey, numberDefault));
            // Assigned only here, yet every date key calls replace with it, so loadSettings must
            // come before shownToday, clicksToday, oriented, saint and the click listeners.
            dateSeparator = "-";
        }
    }


    public static long shownToday(Activity activity, String tag) {

        // Per-day key. java.sql.Date.toString() gives yyyy-mm-dd in the default time zone, and
        // removing dateSeparator leaves yyyymmdd, so counts reset at local midnight. loadSettings
        // must run first, since String.replace throws NullPointerException while dateSeparator is
        // still null.
        String key = shownPrefix + (new Date(System.currentTimeMillis()).toString()).replace(dateSeparator, emptyString) + tag;
        // Replaces the shared prefs with this activity's file before reading. A missing key
        // returns 0.
        prefs = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return Long.valueOf(prefs.getLong(key, 0));
    }

    public static long clicksToday(Activity activity, String tag) {

        // Reads the count written by the click listeners. It uses the same yyyymmdd key and needs
        // loadSettings first for the same reason as shownToday.
        String key = clickPrefix + (new Date(System.currentTimeMillis()).toString()).replace(dateSeparator, emptyString) + tag;
        prefs = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return Long.valueOf(prefs.getLong(key, 0));
    }

    // Counts calls for the tag and tells whether an ad is due on this call
    public static Boolean chancellor(Activity activity, String tag, Long startAt, Long repeatAt, Long timesToPlay) {

        // The counter is increased and saved before the test, so every call counts, including
        // calls that return false.
        prefs = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor e = prefs.edit();

        // This counter key has no date part, so unlike the shown and click counts it keeps growing
        // across days.
        String key = "halden" + tag;

        Long counter = Long.valueOf(prefs.getLong(key, 0));
        counter += 1;

        e.putLong(key, counter);
        // apply updates the in-memory value at once and writes to disk later, so the next call
        // already sees the new count.
        e.apply();

        prefs = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // A missing entry reads as 0, so with timesToPlay above 0 the cap does not block.
        Long isPlayed = prefs.getLong(playedPrefix + tag, 0);

        // Calls since the first due call. With startAt 2 and repeatAt 3, calls 3, 6 and 9 give 0,
        // 3 and 6, so those calls return true and calls 1, 2, 4, 5, 7 and 8 return false.
        Long sinceStart = counter - startAt - 1;


        // The Long arguments are unboxed here, so a null argument throws NullPointerException, and
        // a repeatAt of 0 throws ArithmeticException from the remainder.
        if (counter > startAt && sinceStart % repeatAt == 0 && isPlayed < timesToPlay) {
            return true;
        } else {
            return false;
        }

    }


    /**
     * Loads an ad and shows it as soon as it loads, through saint (showRequested=true path). It
     * uses the requestAdMob, requestFacebook and unityPlacement slots, which are kept apart from
     * the slots possess fills.
     */
    public static void presidents(String adUnitId, Activity activity, Long delay, String tag) {
        // Set before the try because the catch block reads prefs.
        prefs = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

        try {

            // Callbacks read these static fields when they fire, so a later call to presidents or
            // possess changes which activity and context they use.
            requestActivity = activity;

            requestContext = activity;
            requestTag = tag;
            lastTag = tag;


            // Counted before the network test, so even a call that matches no network makes
            // adapt's count check pass.
            requestCount++;

            // If setNetwork was never called, network is null. The NullPointerException is caught
            // below and only logged or toasted.
            if (network.equals(admobName)) {
                // A new ad is built on every call and replaces the previous presidents AdMob slot.
                requestAdMob = new InterstitialAd(activity);
                requestAdMob.setAdUnitId(adUnitId);
                adRequest = new AdRequest.Builder().build();

                requestAdMob.setAdListener(new AdListener() {

                    @Override
                    public void onAdLoaded() { // Load complete
                        // roles sets requestAdMob to null, so an ad that finishes loading after
                        // roles is not shown.
                        if (requestAdMob != null) {
                            // Passes the current requestActivity, which may not be the activity
                            // this call received.
                            sunderland.saint(requestActivity, delay, tag);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // The error code is turned into text by concatenation with errorSuffix.
                        System.out.println(errorCode + errorSuffix);
                        // Error toasts appear only when the boolean under toastsKey is set in
                        // preferences. Otherwise errors go to stdout or the log only.
                        if (prefs.getBoolean(toastsKey, false)) {
                            Toast.makeText(requestContext, errorCode + errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLeftApplication() {

                        SharedPreferences.Editor editor = prefs.edit();

                        // Records one click in two per-day counters: one for this tag and one
                        // under the key stored at sharedTagKey, shared across tags.
                        String keyClick = (new Date(System.currentTimeMillis()).toString()).replace(dateSeparator, emptyString);
                        String countClick = clickPrefix + keyClick + requestTag;
                        editor.putLong(countClick, prefs.getLong(countClick, 0) + 1);

                        keyClick = clickPrefix + keyClick + prefs.getString(sharedTagKey, emptyString);
                        editor.putLong(keyClick, prefs.getLong(keyClick, 0) + 1);

                        editor.apply();

                        // Reassigns the shared prefs to the requesting activity's file after the
                        // write.
                        prefs = requestActivity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdClosed() {
                    }

                    @Override
                    public void onAdOpened() {
                    }
                });

                requestAdMob.loadAd(adRequest);
            } else if (network.equals(facebookName)) {

                // Replaces the presidents Facebook slot with a new ad for this unit id.
                requestFacebook = new com.facebook.ads.InterstitialAd(activity, adUnitId);
                requestFacebook.setAdListener(new InterstitialAdListener() {

                    @Override
                    public void onError(Ad interstitialAd, AdError adError) {
                        System.out.println(adError.getErrorMessage());

                        if (prefs.getBoolean(toastsKey, false)) {
                            Toast.makeText(requestContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // The loaded Facebook ad is shown here directly instead of through saint.
                        // No shown count is recorded, no delay screen is used, markerKey is not
                        // written, and showRequested is left as it was.
                        if (requestFacebook != null) {
                            requestFacebook.show();
                        }

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                        SharedPreferences.Editor editor = prefs.edit();

                        String keyClick = (new Date(System.currentTimeMillis()).toString()).replace(dateSeparator, emptyString);
                        // The click is counted under requestTag as it stands when the callback
                        // fires.
                        String countClick = clickPrefix + keyClick + requestTag;
                        editor.putLong(countClick, prefs.getLong(countClick, 0) + 1);

                        keyClick = clickPrefix + keyClick + prefs.getString(sharedTagKey, emptyString);
                        editor.putLong(keyClick, prefs.getLong(keyClick, 0) + 1);

                        editor.apply();

                        prefs = requestActivity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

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
                requestFacebook.loadAd();
            } else if (network.equals(unityName)) {
                // adUnitId must have the form gameId#placement. For example, g1#video gives game
                // id g1 and placement video. Any other number of parts, including g1# where split
                // drops the empty tail, goes to the else branch.
                String ids[] = adUnitId.split("#");
                // Cleared first so that a malformed id leaves both fields empty rather than
                // holding the previous request's values.
                unityGameId = "";
                unityPlacement = "";
                if (ids.length == 2) {
                    unityGameId = ids[0];
                    unityPlacement = ids[1];

                    // When the placement is already ready, this branch neither initializes Unity
                    // nor shows anything.
                    if (!UnityAds.isReady(unityPlacement)) {
                        UnityAds.initialize(requestActivity, unityGameId, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String s) {
                                // Shows only when the ready placement matches unityPlacement as it
                                // stands at that moment. Unity ads shown here also skip saint and
                                // so record no shown count.
                                if(s.equals(unityPlacement)){
                                    UnityAds.show(requestActivity, unityPlacement);
                                }
                            }

                            @Override
                            public void onUnityAdsStart(String s) {

                            }

                            @Override
                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                // A COMPLETED or ERROR finish adds one to the click counts for
                                // requestTag and for the shared tag, while SKIPPED adds nothing.
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    //increase counter
                                    SharedPreferences.Editor editor = prefs.edit();

                                    String d = new Date(System.currentTimeMillis()).toString();
                                    String keyClick = d.replace(dateSeparator, emptyString);
                                    String countClick = clickPrefix + keyClick + requestTag;

                                    editor.putLong(countClick, prefs.getLong(countClick, 0) + 1);

                                    keyClick = clickPrefix + keyClick + prefs.getString(sharedTagKey, emptyString);
                                    editor.putLong(keyClick, prefs.getLong(keyClick, 0) + 1);
                                    editor.apply();

                                    prefs = requestActivity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

                                } else if (finishState == UnityAds.FinishState.SKIPPED) {

                                } else if (finishState == UnityAds.FinishState.ERROR) {

                                    //increase counter
                                    SharedPreferences.Editor editor = prefs.edit();

                                    String d = new Date(System.currentTimeMillis()).toString();
                                    String keyClick = d.replace(dateSeparator, emptyString);
                                    String countClick = clickPrefix + keyClick + requestTag;

                                    editor.putLong(countClick, prefs.getLong(countClick, 0) + 1);

                                    keyClick = clickPrefix + keyClick + prefs.getString(sharedTagKey, emptyString);
                                    editor.putLong(keyClick, prefs.getLong(keyClick, 0) + 1);
                                    editor.apply();

                                    prefs = requestActivity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                // The Unity error message is written to stdout and, when enabled,
                                // shown as a toast.
                                System.out.println(s);
                                if (prefs.getBoolean(toastsKey, false)) {
                                    Toast.makeText(requestContext, s, Toast.LENGTH_LONG).show();
                                }
                            }
                        }, prefs.getBoolean(toastsKey, false));
                    }
                } else {
                    // Reached when the Unity id does not split into exactly two parts.
                    if (prefs.getBoolean(toastsKey, false)) {
                        Toast.makeText(requestContext, prefs.getString(unknownNetworkKey, emptyString), Toast.LENGTH_LONG).show();

                    }
                }
            }
        } catch (Exception e) {
            // Every failure inside the try, including a null network, ends here. The exception is
            // written to stdout and, when enabled, shown as a toast, and nothing is thrown on.
            System.out.println(e.getMessage());

            if (prefs.getBoolean(toastsKey, false)) {
                Toast.makeText(requestContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }






    /**
     * Preloads an ad without showing it. It fills the preloadAdMob, preloadFacebook and
     * preloadPlacement slots, which oriented and showAd later show with showRequested=false.
     * preloadTag carries the tag used for click counting here.
     */
    public static void possess(String adUnitId, Activity activity, String tag) {
        // Set before the try because the catch block reads prefs.
        prefs = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

        try {
            // Overwrites the same requestActivity that presidents sets, so adapt and oriented
            // compare against whichever of the two ran last.
            requestActivity = activity;
            requestContext = activity;
            // possess sets preloadTag but not requestTag, so clicks on preloaded ads are counted
            // under the possess tag.
            preloadTag = tag;
            lastTag = tag;

            requestCount++;

            if (network.equals(admobName)) {
                // Replaces the previous preloaded AdMob ad. An ad still waiting in the old slot is
                // no longer reachable from showAd.
                preloadAdMob = new InterstitialAd(activity);
                preloadAdMob.setAdUnitId(adUnitId);
                adRequest = new AdRequest.Builder().build();

                preloadAdMob.setAdListener(new AdListener() {

                    // Nothing happens on load. adapt polls isLoaded, and oriented decides when to
                    // show.
                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Preload errors go to the log under the tag stats instead of stdout.
                        Log.e("stats", errorCode + errorSuffix);

                        if (prefs.getBoolean(toastsKey, false)) {
                            Toast.makeText(requestContext, errorCode + errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLeftApplication() {

                        SharedPreferences.Editor editor = prefs.edit();
                        String keyClick = (new Date(System.currentTimeMillis()).toString()).replace(dateSeparator, emptyString);
                        // Builds the per-tag click key with preloadTag.
                        String countClick = clickPrefix + keyClick + preloadTag;
                        editor.putLong(countClick, prefs.getLong(countClick, 0) + 1);

                        keyClick = clickPrefix + keyClick + prefs.getString(sharedTagKey, emptyString);
                        editor.putLong(keyClick, prefs.getLong(keyClick, 0) + 1);

                        editor.apply();

                        prefs = requestActivity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdClosed() {
                    }

                    @Override
                    public void onAdOpened() {
                    }
                });

                preloadAdMob.loadAd(adRequest);
            } else if (network.equals(facebookName)) {

                // Replaces the preloaded Facebook slot with a new ad for this unit id.
                preloadFacebook = new com.facebook.ads.InterstitialAd(activity, adUnitId);
                preloadFacebook.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onError(Ad interstitialAd, AdError adError) {
                        Log.e("stats", adError.getErrorMessage() + errorSuffix);
                        if (prefs.getBoolean(toastsKey, false)) {
                            Toast.makeText(requestContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    // Loading alone shows nothing. adapt checks isAdLoaded and showAd shows the
                    // ad.
                    @Override
                    public void onAdLoaded(Ad ad) {


                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        //increase counter
                        SharedPreferences.Editor editor = prefs.edit();

                        String keyClick = (new Date(System.currentTimeMillis()).toString()).replace(dateSeparator, emptyString);
                        String countClick = clickPrefix + keyClick + preloadTag;
                        editor.putLong(countClick, prefs.getLong(countClick, 0) + 1);

                        keyClick = clickPrefix + keyClick + prefs.getString(sharedTagKey, emptyString);
                        editor.putLong(keyClick, prefs.getLong(keyClick, 0) + 1);

                        editor.apply();

                        prefs = requestActivity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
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
                preloadFacebook.loadAd();
            } else if (network.equals(unityName)) {
                // Uses the same gameId#placement format as presidents but fills the preload
                // fields. With a malformed id, both fields stay empty and no message is shown.
                String ids[] = adUnitId.split("#");
                preloadGameId = "";
                preloadPlacement = "";
                if (ids.length == 2) {
                    preloadGameId = ids[0];
                    preloadPlacement = ids[1];

                    if (!UnityAds.isReady(preloadPlacement)) {
                        UnityAds.initialize(requestActivity, preloadGameId, new IUnityAdsListener() {
                            // Readiness is ignored here. adapt asks UnityAds.isReady for
                            // preloadPlacement.
                            @Override
                            public void onUnityAdsReady(String s) {

                            }

                            @Override
                            public void onUnityAdsStart(String s) {

                            }

                            @Override
                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                // As in presidents, COMPLETED and ERROR each add one click under
                                // preloadTag and under the shared tag, and SKIPPED adds nothing.
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    //increase counter
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String d = new Date(System.currentTimeMillis()).toString();

                                    String keyClick = d.replace(dateSeparator, emptyString);
                                    String countClick = clickPrefix + keyClick + preloadTag;

                                    editor.putLong(countClick, prefs.getLong(countClick, 0) + 1);

                                    keyClick = clickPrefix + keyClick + prefs.getString(sharedTagKey, emptyString);
                                    editor.putLong(keyClick, prefs.getLong(keyClick, 0) + 1);

                                    editor.apply();
                                    prefs = requestActivity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                                } else if (finishState == UnityAds.FinishState.SKIPPED) {

                                } else if (finishState == UnityAds.FinishState.ERROR) {
                                    //increase counter
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String d = new Date(System.currentTimeMillis()).toString();

                                    String keyClick = d.replace(dateSeparator, emptyString);
                                    String countClick = clickPrefix + keyClick + preloadTag;

                                    editor.putLong(countClick, prefs.getLong(countClick, 0) + 1);

                                    keyClick = clickPrefix + keyClick + prefs.getString(sharedTagKey, emptyString);
                                    editor.putLong(keyClick, prefs.getLong(keyClick, 0) + 1);

                                    editor.apply();
                                    prefs = requestActivity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                System.out.println(s);
                                if (prefs.getBoolean(toastsKey, false)) {
                                    Toast.makeText(requestContext, s, Toast.LENGTH_LONG).show();
                                }
                            }
                        }, prefs.getBoolean(toastsKey, false));
                    }
                }
            } else {
                if (prefs.getBoolean(toastsKey, false)) {
                    // This local prefs hides the static field, and it is read from requestContext,
                    // the activity passed to possess.
                    SharedPreferences prefs = requestContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                    Toast.makeText(requestContext, prefs.getString(unknownNetworkKey, emptyString), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            // Failures are written to both stdout and the log, then shown as a toast when enabled.
            Log.e("stats", e.getMessage() + errorSuffix);

            if (prefs.getBoolean(toastsKey, false)) {
                Toast.makeText(requestContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Returns true only when a preloaded ad for the current network is ready and the caller's
     * activity class matches the class of the last requesting activity. Every other case returns
     * false, including exceptions.
     */
    public static boolean adapt(Activity activity) {
        if (requestActivity == null) {

            return false;
        }
        if (activity == null) {


            return false;
        }
        prefs = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

        // Compares class names, not instances, so a newly created activity of the same class still
        // passes.
        if (!requestActivity.getLocalClassName().equals(activity.getLocalClassName())) {

            return false;
        }

        try {
            // Reports nothing ready until presidents or possess has run since loadSettings.
            if (requestCount == 0) {


                return false;
            }

            // A null network throws NullPointerException here, which the catch turns into a false
            // result.
            if (network.equals(admobName)) {


                if (preloadAdMob == null) {

                    return false;
                }else{
                    // isLoaded reports whether the preloaded AdMob ad has finished loading.
                    return preloadAdMob.isLoaded();
                }
            } else if (network.equals(facebookName)) {


                if (preloadFacebook == null) {


                    return false;
                }else{
                    return preloadFacebook.isAdLoaded();
                }
            } else if (network.equals(unityName)) {

                // As a side effect, clearing these fields means a later showAd with showRequested
                // true asks Unity for an empty placement.
                unityGameId = "";
                unityPlacement = "";


                    // Readiness is checked for preloadPlacement, the placement possess loaded.
                    return UnityAds.isReady(preloadPlacement);

            } else {
                // A network name that matches none of the three falls through to return false
                // after the optional message. The message uses showContext, which stays null until
                // oriented has run.
                if (prefs.getBoolean(toastsKey, false)) {
                    Toast.makeText(showContext, prefs.getString(unknownNetworkKey, emptyString), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            Log.e("stats", e.getMessage() + errorSuffix);

            if (prefs.getBoolean(toastsKey, false)) {
                Toast.makeText(showContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }

        // Reached after the unknown-network branch and after any caught exception.
        return false;
    }


    /**
     * Shows the ad preloaded by possess (showRequested=false). It must be called from an activity
     * of the same class as the one passed to possess; otherwise it only shows the otherScreenKey
     * message. If possess never ran, requestActivity is null and the NullPointerException lands
     * in the catch.
     */
    public static void oriented(Activity activity, long delay, String tag) {

        // The flag is set before the try, so an early return or an exception still leaves showAd
        // on the preloaded slots.
        prefs = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        showRequested = false;

        try {
            // showContext is the application context, and every later toast in this class that
            // uses showContext depends on it.
            showActivity =activity;
            showContext = activity.getApplicationContext();

            // The check uses class names, so oriented must run in an activity of the same class as
            // the latest presidents or possess caller.
            if (!requestActivity.getLocalClassName().equals(showActivity.getLocalClassName())) {
                if (prefs.getBoolean(toastsKey, false)) {
                    Toast.makeText(showContext, prefs.getString(otherScreenKey, emptyString), Toast.LENGTH_LONG).show();
                }
                return;
            }

            // Records the tag for this show request before the counts are updated.
            shownTag = tag;

            //increase counter
            SharedPreferences.Editor editor = prefs.edit();

            // The counts go up when the show is requested, before any delay screen or slot check.
            // A cancelled delay screen or an empty slot still counts as shown.
            String day = (new Date(System.currentTimeMillis()).toString()).replace(dateSeparator, emptyString);
            String key = shownPrefix + day + tag;
            editor.putLong(key, 1 + prefs.getLong(key, 0));

            // The second count goes under the tag stored at sharedTagKey, giving one daily total
            // across all tags.
            key = shownPrefix + day + prefs.getString(sharedTagKey, emptyString);
            editor.putLong(key, 1 + prefs.getLong(key, 0));
            editor.apply();


            prefs = showActivity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

            // A non-zero delay opens more.class first. The ad is shown only when that activity
            // returns RESULT_OK to handleResult with request code delayRequestCode. A zero delay
            // shows at once.
            if (delay != 0) {
                Intent delayIntent = new Intent(showContext, more.class);
                // The delay travels to more.class as a long extra under the key evenings, together
                // with the stored delay text.
                delayIntent.putExtra("evenings", delay);
                delayIntent.putExtra(delayTextKey, prefs.getString(delayTextKey, emptyString));
                showActivity.startActivityForResult(delayIntent, delayRequestCode);
            } else {
                // With no delay, showAd runs at once and uses the prefs just read from
                // showActivity.
                showAd();
            }

        } catch (Exception e) {
            // Errors are logged under stats and shown as a toast when enabled. The show is then
            // dropped.
            Log.e("stats", e.getMessage() + errorSuffix);
            if (prefs.getBoolean(toastsKey, false)) {

                Toast.makeText(showContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Called from the presidents load listener with showRequested=true, so showAd shows the
     * presidents-side ad. It launches from requestActivity and requestContext, the activity that
     * made the request, not from the activity argument.
     */
    public static void saint(Activity activity, long delay, String tag) {

        // Set before the try because the catch block reads prefs.
        prefs = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // showAd reads this flag, so with a delay the flag must still be true when handleResult
        // runs. Any oriented call in between resets it to false.
        showRequested = true;

        try {


            // Records the tag for this show request before the counts are updated.
            shownTag = tag;

            //increase counter
            SharedPreferences.Editor editor = prefs.edit();
            // Increments the same per-tag and shared-tag daily shown counts as oriented, keyed by
            // the tag this method receives.
            String day = (new Date(System.currentTimeMillis()).toString()).replace(dateSeparator, emptyString);
            String key = shownPrefix + day + tag;
            editor.putLong(key, 1 + prefs.getLong(key, 0));

            key = shownPrefix + day + prefs.getString(sharedTagKey, emptyString);
            editor.putLong(key, 1 + prefs.getLong(key, 0));
            editor.apply();

            prefs = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

            if (delay != 0) {
                // Before the delay screen, copies the value at delayMarkerKey into markerKey. showAd
                // overwrites markerKey again with the value at shownMarkerKey just before show.
                prefs.edit().putString(markerKey, prefs.getString(delayMarkerKey, emptyString)).apply();
                // The delay screen starts from requestContext and requestActivity, so its result
                // arrives in that activity's onActivityResult, which must forward it to
                // handleResult.
                Intent delayIntent = new Intent(requestContext, more.class);
                delayIntent.putExtra("evenings", delay);
                delayIntent.putExtra(delayTextKey, prefs.getString(delayTextKey, emptyString));
                requestActivity.startActivityForResult(delayIntent, delayRequestCode);
            } else {
                // With no delay, showAd runs at once and takes the presidents slot because
                // showRequested is true.
                showAd();
            }

        } catch (Exception e) {
            // Unlike the other methods, this catch neither logs nor prints the error, and only the
            // optional toast reports it.
            if (prefs.getBoolean(toastsKey, false)) {
                Toast.makeText(requestContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Releases ads for the current network. AdMob interstitials are only dropped, Facebook ones
     * are destroyed, and Unity needs nothing here. Any other network name shows the
     * unknownNetworkKey message when toasts are enabled.
     */
    public static void roles(Activity activity) {

        // Does nothing when setNetwork has never run, because network is then null.
        try {
            if (network != null) {
                if (network.equals(admobName)) {
                    if (preloadAdMob != null) {
                        // The AdMob references are only cleared, which also stops the presidents
                        // load listener from calling saint.
                        preloadAdMob = null;
                    }
                    if (requestAdMob != null) {
                        requestAdMob = null;
                    }
                } else if (network.equals(facebookName)) {
                    if (preloadFacebook != null) {
                        // destroy releases the Facebook ad, but the field still holds the object
                        // afterwards.
                        preloadFacebook.destroy();
                    }
                    if (requestFacebook != null) {
                        requestFacebook.destroy();
                    }
                } else if(!network.equals(unityName)){
                    // Reads prefs as last set by another method. If none has run, the
                    // NullPointerException goes to the catch.
                    if (prefs.getBoolean(toastsKey, false)) {
                        Toast.makeText(activity, prefs.getString(unknownNetworkKey, emptyString), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception e) {
            // Logs under stats. The toast in the catch again depends on prefs having been set.
            Log.e("stats", e.getMessage());
            if (prefs.getBoolean(toastsKey, false)) {
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }

    }


    /**
     * Must be forwarded from the host activity's onActivityResult. Only RESULT_OK shows the ad, so
     * a cancelled delay screen shows none.
     */
    static void handleResult(int requestCode, int resultCode, Intent data) {
        // Both conditions must hold. A result with any other request code, or any result code
        // other than RESULT_OK, is ignored, and the data intent is not read.
        if (requestCode == delayRequestCode && resultCode == Activity.RESULT_OK) {
            showAd();
        }
    }

    /**
     * Shows the ad picked by showRequested: true takes the presidents-side slot and false takes the
     * possess-side slot. A null slot is skipped silently for AdMob and Facebook, but Unity is
     * shown without a readiness check.
     */
    static void showAd() {

        // Uses the shared prefs, showContext and showRequested fields as left by the last call of
        // oriented or saint.
        try {

            // Read once before the branch. markerKey is overwritten with this value just before
            // each show call, replacing what saint stored before its delay screen.
            String shownMarker = prefs.getString(shownMarkerKey, emptyString);
            if (network.equals(admobName)) {
                if (showRequested) {
                    if (requestAdMob != null) {
                        // The marker is written only when a slot exists, so an empty slot leaves
                        // markerKey and the screen unchanged.
                        prefs.edit().putString(markerKey, shownMarker).apply();
                        requestAdMob.show();

                    }
                } else {

                    // Reached through oriented. A preloaded ad that has not finished loading is
                    // still passed to show.
                    if (preloadAdMob != null) {
                        prefs.edit().putString(markerKey, shownMarker).apply();
                        preloadAdMob.show();
                    }
                }
            } else if (network.equals(facebookName)) {
                if (showRequested) {
                    if (requestFacebook != null) {
                        prefs.edit().putString(markerKey, shownMarker).apply();
                        requestFacebook.show();
                    }
                } else {

                    if (preloadFacebook != null) {
                        prefs.edit().putString(markerKey, shownMarker).apply();
                        preloadFacebook.show();
                    }
                }
            } else if (network.equals(unityName)) {
                // Unity has no slot object, so the marker is always written and show is always
                // called, even if the placement is empty or not ready.
                if (showRequested) {
                    prefs.edit().putString(markerKey, shownMarker).apply();
                    // Both Unity branches show from requestActivity, not from showActivity.
                    UnityAds.show(requestActivity, unityPlacement);
                } else {
                    prefs.edit().putString(markerKey, shownMarker).apply();
                    UnityAds.show(requestActivity, preloadPlacement);
                }
            } else {
                // The three network names are compared in order, so if two stored names are equal,
                // the earlier branch always wins.
                if (prefs.getBoolean(toastsKey, false)) {
                    Toast.makeText(showContext, prefs.getString(unknownNetworkKey, emptyString), Toast.LENGTH_LONG).show();
                }
            }

        } catch (Exception e) {
            // Any exception, including a null network or a null prefs, is logged under stats and
            // shown as a toast when enabled.
            Log.e("stats", e.getMessage());
            if (prefs.getBoolean(toastsKey, false)) {
                Toast.makeText(showContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }

    }


}
