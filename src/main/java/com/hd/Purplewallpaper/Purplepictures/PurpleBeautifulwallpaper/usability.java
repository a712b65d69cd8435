/*
 * Shows a gallery of bundled wallpaper images with a full-size preview, and three buttons that set
 * the selected image as the wallpaper, save it to the public Downloads folder, or share it through
 * a content Uri. At start the activity fills its shared preferences "nandan" from a XOR-coded raw
 * resource and reads its settings from them. It then compares a local config version stored under
 * "nerd" with the Firebase value in the "before" child of the configured node, and pulls the
 * remote config into "refusing" when the two differ. evaluateConfig, maybeRunPromotion, onResume
 * and the adapter's getView all read that stored JSON config. When per-slot daily counts and
 * preference flags allow, they pass a slot to sunderland calls. Each preview decode runs in an
 * AsyncTask that the next selection cancels, and prefs is fetched again after each batch of edits.
 */
package com.hd.Purplewallpaper.Purplepictures.PurpleBeautifulwallpaper;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

public class usability extends Activity implements
        AdapterView.OnItemSelectedListener, View.OnClickListener {

    private Gallery gallery;
    private ImageView previewView;
    private LoadImageTask loadTask;
    private Bitmap currentBitmap;
    /**
     * thumbnailIds feeds the gallery and resourceIds holds the full-size images;
     * collectResourceIds fills both in the same order.
     */
    private ArrayList<Integer> thumbnailIds;
    private ArrayList<Integer> resourceIds;
    String emptyString;
    String numberDefault;
    String travelsValue;
    String jihadValue;
    String slotOne;
    String slotTwo;
    String dataColumn;
    String sessionValue;
    String slotThree;
    String slotFour;
    String afterActionMarker;
    String slotFive;
    String slotSix;
    String filePrefixValue;
    String slotSeven;
    String slotEight;
    String databasePath;
    /**
     * Counts gallery views bound since the last promotion or since setupViews reset it.
     */
    int viewCount = 0;
    isaiarasu localState;
    isaiarasu remoteState;
    String shownMarker;
    String delayMarker;
    String matchNoun;
    String nounValue;
    String errorSuffix;
    /**
     * prefs is fetched again after each apply; editor is shared across methods and replaced
     * whenever a method calls prefs.edit().
     */
    SharedPreferences prefs;SharedPreferences.Editor editor;
    Long     localValue; Long remoteValue;
    DatabaseReference mWhizkyRef;
    FirebaseDatabase  mTappHubFirebaseDatabase;
    boolean           screenloadedFlag = false;
    /**
     * Counts onResume calls since onCreate, so onResume can skip its first call.
     */
    private long startCount = 0;
    int imageQuality ;

    /**
     * The default config version, which is also the threshold the local version must reach on the
     * offline and failure paths of onCreate.
     */
    long   expectedValue;
    long   appendixCount;
    String mediaBaseName;
    String cacheDirName;
    String fileSeparator;
    String wallpaperExtension;
    String dateAddedColumn;
    String mimeTypeColumn;
    String expressedValue;
    String shareTitle;
    String pathSeparator;


    /**
     * Order matters here: the preferences are filled from the raw resource, the settings are read
     * from them, launch counters and per-slot draws are written, the gallery is built, and only
     * then does the config check start, which may finish later in a Firebase callback.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startCount = 0;
        promotionCount = 0;

        //region InitialFetch
        prefs = getSharedPreferences("nandan", MODE_PRIVATE);
        editor = prefs.edit();

        // Must run before any read below, because it copies each quoted key/value line of the raw
        // resource into the preferences; the lookups that follow fall back to an empty string for
        // any key it did not write.
        loadPreferencesFromResource();

        emptyString = "";

        //region Defaults

        numberDefault              = prefs.getString("ounce",emptyString);

        travelsValue    = prefs.getString( "travels",   emptyString );
        jihadValue      = prefs.getString(  "jihad",    emptyString );
        slotOne        = prefs.getString("benedict",    emptyString );
        slotTwo        = prefs.getString("please",      emptyString );
        sessionValue    = prefs.getString( "volunteer", emptyString );
        slotThree      = prefs.getString("neglected",   emptyString );
        slotFour       = prefs.getString("ramnath",     emptyString );

        afterActionMarker     = prefs.getString("naples",      emptyString );
        slotFive       = prefs.getString("chromium",    emptyString );
        slotSix       = prefs.getString("humans",      emptyString );
        moreAppsMarker    = prefs.getString("singular",    emptyString );
        slotSeven     = prefs.getString("ilanthirayan",emptyString );
        slotEight     = prefs.getString("balanced",     emptyString );
        databasePath      = prefs.getString("delivering",  emptyString );
        shownMarker     = prefs.getString("adjusting",   emptyString );
        delayMarker  = prefs.getString("cette",       emptyString );
        matchNoun     = prefs.getString("aluminium",   emptyString );
        nounValue        = prefs.getString("peacock",     emptyString );
        errorSuffix      = prefs.getString("pumping",       emptyString );

        mediaBaseName       = prefs.getString("spiderman", emptyString );
        cacheDirName        = prefs.getString("ment", emptyString );
        fileSeparator       = prefs.getString("pratap", emptyString );
        filePrefixValue     = prefs.getString("adapters", emptyString );
        orientalValue       = prefs.getString("chap", emptyString );
        pathSeparator       = prefs.getString("ishat", emptyString );
        pngExtension        = prefs.getString("evolved", emptyString );
        wallpaperExtension  = prefs.getString("zones", emptyString );
        dataColumn          = prefs.getString("solids", emptyString );
        dateAddedColumn     = prefs.getString("sexually", emptyString );
        mimeTypeColumn      = prefs.getString("termed", emptyString );

        expressedValue      = prefs.getString("volcano", emptyString );
        resourceType        = prefs.getString("noting", emptyString );
        shareTitle          = prefs.getString("jyestha", emptyString );


        // These three numbers must be digit strings. When "obituary" or "comprises" is absent the
        // fallback is numberDefault from "ounce", and parseLong or parseInt throws
        // NumberFormatException on anything else, which onCreate does not catch.
        expectedValue         = Long.parseLong(prefs.getString("obituary", numberDefault));
        appendixCount           = Long.parseLong(prefs.getString("comprises", numberDefault));
        // Reads the same key as expectedValue, so both hold the same number when it fits an int;
        // it later bounds the random draws and is passed as the PNG quality.
        imageQuality   = Integer.parseInt(prefs.getString("obituary", numberDefault));



        //endregion

        int autoCode = 0;
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            autoCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        viewCount = 0;
        sunderland.loadSettings(this);
        Random rand = new Random();
        // Draws targetCount in 1..imageQuality, so imageQuality must be positive or nextInt
        // throws. evaluateConfig clears "webpage" when this draw exceeds the config's abilities.
        // With imageQuality 100 and abilities 30, the flag stays true only for draws 1 to 30, a 30
        // in 100 chance per launch.
        targetCount = rand.nextInt(imageQuality)+1;

        // Per-launch bookkeeping: "sumantra" grows by one on each onCreate (4 becomes 5), the
        // "together", "yards" and "briggs" counters restart at 0, and "sauna" takes the
        // "volunteer" value that onResume compares later.
        editor                = prefs.edit();
        editor.putString( "sauna",          sessionValue );
        editor.putLong( "sumantra",         1 + prefs.getLong("sumantra", 0 ));
        editor.putLong( "together",         0);
        editor.putLong(  "yards",          0);
        editor.putLong( "briggs",          0);

        //region Random value per slot
        // Each slot gets its own draw in 1..imageQuality, stored under "hooded" plus the slot
        // name. Two slots with the same name would share a key, and the later write would win.
        editor.putLong("hooded"+ slotOne,rand.nextInt(imageQuality)+1);

        editor.putLong("hooded"+ slotTwo,rand.nextInt(imageQuality)+1);

        editor.putLong("hooded"+ slotThree,rand.nextInt(imageQuality)+1);

        editor.putLong("hooded"+ slotFour,rand.nextInt(imageQuality)+1);

        editor.putLong("hooded"+ slotFive,rand.nextInt(imageQuality)+1);

        editor.putLong("hooded"+ slotSix,rand.nextInt(imageQuality)+1);

        editor.putLong("hooded"+ slotSeven,rand.nextInt(imageQuality)+1);

        editor.putLong("hooded"+ slotEight,rand.nextInt(imageQuality)+1);
        //endregion

        editor.putBoolean("webpage",      true);

        // Each launch starts with "webpage" true and "avinash" false. evaluateConfig may clear the
        // first and set the second, and "avinash" decides whether the error toasts below are
        // shown.
        editor.putBoolean("avinash", false);
        editor.putString( "xenical",      prefs.getString("thrice", emptyString));

        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the reads that follow already see these values.
        editor.apply();
        prefs = getSharedPreferences("nandan", MODE_PRIVATE);
        // The gallery is built before the config check, so thumbnails and previews never wait on
        // the network.
        setupViews();
        Gson gson = new Gson();
        // "refusing" holds the config as JSON and "nerd" holds its version;
        // saveDefaultConfigLocally and fetchRemoteState always write the two together.
        String json = prefs.getString("refusing", emptyString);
        localState = new isaiarasu();
        localValue = 0l;
        if(!json.equals(emptyString)) {
            localState.logistics = gson
                    .fromJson(json, lynne.class);
            localValue = prefs.getLong("nerd", 0);
            localState.before = localValue;
        }

        // A zero version means no config was stored or "refusing" was empty. The defaults are then
        // stored with version expectedValue, and the local value takes that same number so the
        // offline paths below pass their localValue >= expectedValue check.
        if(localValue == 0)
        {
            saveDefaultConfigLocally();
            localValue = expectedValue;
        }

        //region NetworkCheck
        boolean networkEnabled = isNetworkAvailable();
        // Each path below reaches evaluateConfig only under a condition. The conditions are a
        // matching remote version, the remote value 999 with a local version of at least
        // expectedValue, or, when the network, Play services or Firebase fail, a local version of
        // at least expectedValue.
        if (networkEnabled) {
            try {

                boolean playServiceEnabled = isPlayServicesAvailable(this);
                if (playServiceEnabled) {
                    remoteValue = null;
                    mTappHubFirebaseDatabase = FirebaseDatabase.getInstance();
                    mWhizkyRef = mTappHubFirebaseDatabase.getReference(databasePath + prefs.getString("wedding", emptyString)).child("before");
                    screenloadedFlag = false;
                    // The version is read from the "before" child of the node at databasePath plus
                    // the "wedding" preference; the whole node is an isaiarasu with the config
                    // under logistics.
                    DatabaseReference configReference = mTappHubFirebaseDatabase.getReference(databasePath + prefs.getString("wedding", emptyString)).child("before");
                    configReference.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            screenloadedFlag = true;
                            remoteValue = dataSnapshot.getValue(Long.class);
                            // An empty remote value causes the node to be seeded with the defaults
                            // under version expectedValue, and this launch then carries on as if
                            // the server had returned that version.
                            if (remoteValue == null) {
                                uploadDefaultConfig();
                                remoteValue = new Long(expectedValue);
                            }


                            // Example: local 3 and remote 3 evaluate the stored config as it is.
                            // Local 3 and remote 4 fetch the whole node, store it and evaluate
                            // afterwards. Remote 999 with expectedValue 1 and local 3 keeps the
                            // stored config without fetching.
                            if (remoteValue.equals(localValue))   {
                                evaluateConfig();
                            } else if (remoteValue == 999l && localValue >= expectedValue) {
                                evaluateConfig();
                            } else  {
                                fetchRemoteState();
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            screenloadedFlag = true;
                            // Error toasts appear only while "avinash" is true; onCreate reset it
                            // to false, and only evaluateConfig sets it.
                            boolean show =  getSharedPreferences("nandan", MODE_PRIVATE).getBoolean(  "avinash", false);
                            if(show)
                                Toast.makeText(usability.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
                            if(localValue >= expectedValue)
                                evaluateConfig();
                        }
                    });
                }
                else {
                    boolean show =  getSharedPreferences("nandan", MODE_PRIVATE).getBoolean(  "avinash", false);
                    if(show)
                        Toast.makeText(this, "fadi", Toast.LENGTH_LONG).show();
                    if(localValue >= expectedValue)
                        evaluateConfig();
                }
            }
            catch (Exception ex)
            {
                boolean show =  getSharedPreferences("nandan", MODE_PRIVATE).getBoolean(  "avinash", false);
                if(show)
                    Toast.makeText(this, ex.getMessage(), Toast.LENGTH_LONG).show();

                if(localValue >= expectedValue)
                    evaluateConfig();
            }

        } else  {
            if(localValue >= expectedValue)
                evaluateConfig();

        }
        //endregion
    }


    /**
     * The result arrives in onRequestPermissionsResult, which resumes the action saved in
     * permissionAction.
     */
    private void requestStoragePermission() {
        String[] permissions = new String[] {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
    }

    /**
     * Writes a default config to Firebase at the node root, with version expectedValue under
     * "before". The numeric defaults come from the "cent", "license", "involved" and "targeted"
     * preferences and must be digit strings, since an empty fallback makes parseLong throw. The
     * eight nanak slots start empty and flyers starts at 0.
     */
    private void uploadDefaultConfig(){
        newConfig    = new lynne();
        newConfig.abilities  = Long.parseLong(prefs.getString( "cent",     emptyString ));
        newConfig.flyers         = 0;
        newConfig.attract= Long.parseLong(prefs.getString( "license",     emptyString ));
        newConfig.catholic  = Long.parseLong(prefs.getString( "involved",     emptyString ));
        newConfig.peoria      = Long.parseLong(prefs.getString( "targeted",     emptyString ));
        newConfig.ceremonies    = prefs.getString( "evans",    emptyString );
        newConfig.gigabyte  =  prefs.getString(      "scanner",   emptyString);
        newConfig.dialing     =  prefs.getString( "fittings",   emptyString );
        newConfig.noun     = nounValue;
        newConfig.nanak11 = emptyString;
        newConfig.nanak12 = emptyString;
        newConfig.nanak21 = emptyString;
        newConfig.nanak22 = emptyString;
        newConfig.nanak31 = emptyString;
        newConfig.nanak32 = emptyString;
        newConfig.nanak41 = emptyString;
        newConfig.nanak42 = emptyString;

        isaiarasu newState = new isaiarasu();
        newState.before    = expectedValue;
        newState.logistics    =  newConfig;
        // setValue replaces the whole node, so the "before" child read in onCreate now holds
        // expectedValue.
        mTappHubFirebaseDatabase.getReference(databasePath + prefs.getString("wedding", emptyString)).setValue(newState);
    }

    /**
     * Builds the same default config as uploadDefaultConfig but keeps it on the device, as JSON
     * under "refusing" with version expectedValue under "nerd".
     */
    private void saveDefaultConfigLocally() {
        newConfig               = new lynne();
        newConfig.abilities  = Long.parseLong(prefs.getString(  "cent",      emptyString ));
        newConfig.flyers         = 0;
        newConfig.attract= Long.parseLong(prefs.getString(  "license",      emptyString ));
        newConfig.catholic  = Long.parseLong(prefs.getString(  "involved",      emptyString ));
        newConfig.peoria      = Long.parseLong(prefs.getString(  "targeted",      emptyString ));
        newConfig.ceremonies    = prefs.getString(  "evans",     emptyString );
        newConfig.gigabyte  = prefs.getString(         "scanner",    emptyString );
        newConfig.dialing     = prefs.getString(  "fittings",    emptyString );
        newConfig.noun      = nounValue;
        newConfig.nanak11 = emptyString;
        newConfig.nanak12 = emptyString;
        newConfig.nanak21   = emptyString;
        newConfig.nanak22   = emptyString;
        newConfig.nanak31 = emptyString;
        newConfig.nanak32 = emptyString;
        newConfig.nanak41  = emptyString;
        newConfig.nanak42  = emptyString;

        Gson gson = new Gson();
        String json = gson.toJson(newConfig);
        editor.putLong(  "nerd"     , expectedValue);

        editor.putString("refusing", json);
        editor.apply();
        prefs =   getSharedPreferences("nandan", MODE_PRIVATE);
    }

    /**
     * Reads the whole remote node once. A null snapshot leaves the stored config and version
     * untouched and skips evaluateConfig for this launch.
     */
    private void fetchRemoteState() {
        DatabaseReference configReference = mTappHubFirebaseDatabase.getReference(databasePath + prefs.getString("wedding", emptyString));
        configReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                remoteState = null;
                remoteState = dataSnapshot.getValue(isaiarasu.class);
                if (remoteState != null) {
                    editor = prefs.edit();
                    Gson localGson = new Gson();
                    // The remote config and its version are stored together, so the next launch
                    // compares against the version it actually holds.
                    String localString = localGson.toJson(remoteState.logistics);
                    editor.putString("refusing", localString);
                    editor.putLong(  "nerd"     , remoteState.before);
                    editor.apply();
                    prefs =   getSharedPreferences("nandan", MODE_PRIVATE);
                    evaluateConfig();
                }
            }
            @Override
            public void onCancelled(DatabaseError databaseError) { Toast.makeText(usability.this, "paolo", Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Decides from the stored config which promotions this launch may run, so "refusing" must hold
     * valid JSON or savedConfig is null. A noun equal to matchNoun only turns on the error toasts
     * and skips both slot checks. Otherwise slotThree and then slotFour are each checked against
     * their own nanak entry.
     */
    private void evaluateConfig () {
        Gson gson = new Gson();
        savedConfig = gson
                .fromJson(prefs.getString("refusing",
                        emptyString), lynne.class);
        // abilities caps the launch draw: with abilities 0, every draw (at least 1) clears
        // "webpage" and blocks all later slot checks until the next onCreate sets the flag again.
        if(targetCount > savedConfig.abilities)
        {
            editor.putBoolean("webpage", false);
            editor.apply();
            prefs = getSharedPreferences("nandan", MODE_PRIVATE);
        }

        if(savedConfig.noun.equals(matchNoun)){
            editor.putBoolean("avinash", true);
            editor.apply();
            prefs = getSharedPreferences("nandan", MODE_PRIVATE);
        }
        else {

            // fanibhusan is built from the nanak21 string, so a null left by the JSON is first
            // turned into an empty string.
            if(savedConfig.nanak21 == null)
                savedConfig.nanak21 = "";

            fanibhusan requestEntry =  new   fanibhusan(savedConfig.nanak21);
            // All four limits must pass: today's shown count under threshold, today's click count
            // under maxShows, "tyranny" below 1 and "webpage" still true. Only then is
            // sunderland.chancellor given the interval, minimum count and delay from the same
            // entry.
            if( (sunderland.shownToday(this,slotThree)) < requestEntry.threshold&&
                    (sunderland.clicksToday(this,slotThree)) < requestEntry.maxShows &&
                    prefs.getLong(  "tyranny"      , 0 ) < 1 &&
                    prefs.getBoolean(  "webpage",  false)
                    )

                if(  sunderland.chancellor(this,slotThree,requestEntry.intervalMs,requestEntry.minCount,requestEntry.delay) ) {
                    sunderland.setNetwork(requestEntry.target );
                    sunderland.presidents(requestEntry.label,this, requestEntry.targetId,slotThree);
                }

            if(savedConfig.nanak22 == null)
                savedConfig.nanak22 = "";

            // slotFour uses nanak22 and the same four limits, but unlike slotThree it calls
            // possess without the chancellor check.
            fanibhusan preloadEntry =  new   fanibhusan(savedConfig.nanak22);


            if( (sunderland.shownToday(this,slotFour)) < preloadEntry.threshold&&
                    (sunderland.clicksToday(this,slotFour)) < preloadEntry.maxShows &&
                    prefs.getLong(  "tyranny"      , 0 ) < 1
                    && prefs.getBoolean(  "webpage",  false)
                    )
            {
                sunderland.setNetwork(preloadEntry.target );
                sunderland.possess(preloadEntry.label,this,slotFour);
            }
        }
    }


    /**
     * Only one kind of permission request is made, so onRequestPermissionsResult does not compare
     * request codes.
     */
    private static final int PERMISSION_REQUEST_CODE = 0;

    /**
     * Only the write permission is checked; on API 23 and later, save and share request storage
     * permissions when this returns false.
     */
    public boolean hasStoragePermission()
    {
        int result = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Static setters that LoadImageTask uses to change its owner's preview state.
     */
    static void setCurrentBitmap(usability viewer, Bitmap bitmap)
    {
        viewer.currentBitmap = bitmap;
    }
    static void setLoadTask(usability viewer, LoadImageTask task)
    {
        viewer.loadTask = task;
    }


    /**
     * position indexes resourceIds, so it must be a gallery position whose full-size id was found.
     * On success the result is RESULT_OK and afterWallpaperSet counts the use and opens smilies;
     * an IOException only logs and skips both.
     */
    private void applyWallpaper(int position) {
        InputStream srcStream;
        try {
            srcStream = getResources().openRawResource(resourceIds.get(position));
            setWallpaper(srcStream);
            srcStream.close();
            setResult(RESULT_OK);
            afterWallpaperSet();
        } catch (IOException e) {
            Log.e("tigers", e.getMessage());
        }
    }

    /**
     * Runs the slotFour promotion from the gallery scroll path: the same four limits as
     * evaluateConfig apply, then sunderland.chancellor and sunderland.adapt must both pass before
     * sunderland.oriented gets the entry's targetId.
     */
    private void maybeRunPromotion(){
        savedConfig = new Gson()
                .fromJson(prefs.getString("refusing",emptyString), lynne.class);

        // savedConfig is used right away, so "refusing" must already hold a config when getView
        // calls this.
        if(savedConfig.nanak22 == null)
            savedConfig.nanak22 = "";

        fanibhusan preloadEntry =  new   fanibhusan(savedConfig.nanak22);

        if( (sunderland.shownToday(this,slotFour)) < preloadEntry.threshold&&
                (sunderland.clicksToday(this,slotFour)) < preloadEntry.maxShows &&
                prefs.getLong(  "tyranny"      , 0 ) < 1
                && prefs.getBoolean(  "webpage",  false)
                        )
        {
            if( sunderland.chancellor(this,slotFour,preloadEntry.intervalMs,preloadEntry.minCount,preloadEntry.delay))
                if(   sunderland.adapt(this) )
                    sunderland.oriented(this,preloadEntry.targetId,slotFour);
        }
    }


    /**
     * Maps each name in the two string arrays to a resource id of type resourceType and drops
     * names with no match (id 0). The gallery shows thumbnailIds while selections index
     * resourceIds by the same position, so both arrays must resolve name for name. One missing
     * full-size entry shifts every later position, and the last positions then throw on get.
     */
    private void collectResourceIds(Resources res, String appPackageName, int resIdResource, int resIdThumbnails) {
        String[] resNames = res.getStringArray(resIdResource);
        for (String name: resNames) {
            int resId = res.getIdentifier(name, resourceType, appPackageName);
            if (resId != 0)
                resourceIds.add(resId);
        }
        resNames = res.getStringArray(resIdThumbnails);
        for (String name: resNames) {
            int resId = res.getIdentifier(name, resourceType, appPackageName);
            if (resId != 0)
                thumbnailIds.add(resId);
        }
    }

    private void loadResourceIds() {
        // 24 is only an initial capacity; the lists grow to fit the arrays.
        thumbnailIds = new ArrayList<Integer>(24);
        resourceIds = new ArrayList<Integer>(24);
        Resources res = getResources();
        String appPackageName = getApplication().getPackageName();
        collectResourceIds(res, appPackageName, R.array.samantha, R.array.repairs);
    }


    /**
     * Records a set wallpaper: "menus" takes the "soundtrack" value, the "together" counter (reset
     * each onCreate) and the "diverse" counter (kept across launches) grow by one, and smilies
     * opens.
     */
    public void afterWallpaperSet() {
        editor = prefs.edit();
        editor.putString( "menus",prefs.getString(  "soundtrack",emptyString));
        editor.putLong( "together",1 + prefs.getLong( "together",0 ));
        editor.putLong( "diverse",1 + prefs.getLong( "diverse",0 ));
        editor.apply();

        prefs = getSharedPreferences("nandan", MODE_PRIVATE);

        startActivity(new Intent(this, smilies.class));
    }

    /**
     * Records a saved wallpaper, with "menus" built from two preference strings and the parts of
     * the saved file name. resourceName is set by saveWallpaperToDownloads, so this must run after
     * a save that returned true. "yards" resets each onCreate, while "connor" keeps counting
     * across launches.
     */
    public void afterWallpaperSaved() {
        editor = prefs.edit();
        editor.putString( "menus",
                prefs.getString(  "hobbies",emptyString)  +
                        prefs.getString(  "measured", emptyString)  +
                        filePrefixValue        +
                        resourceName +
                        fileSeparator    +
                        wallpaperExtension
        );
        editor.putLong(  "yards"        , 1  + prefs.getLong( "yards"        , 0 ) );
        editor.putLong( "connor"        , 1  + prefs.getLong( "connor"        , 0 ) );
        editor.apply();

        prefs = getSharedPreferences("nandan", MODE_PRIVATE);
        startActivity(new Intent(this, smilies.class));
    }

    /**
     * All three buttons act on the gallery's current position. On API 23 and later, save and share
     * first need the storage permission; without it, permissionAction records 1 for save or 2 for
     * share so onRequestPermissionsResult can finish the same action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId())  {
            case R.id.bullock:
                applyWallpaper(gallery.getSelectedItemPosition());
                break;
            case R.id.penis:
                if (Build.VERSION.SDK_INT >= 23)
                {
                    if(hasStoragePermission())
                    {
                        if(saveWallpaperToDownloads(gallery.getSelectedItemPosition()))
                            afterWallpaperSaved();

                    }
                    else{
                        permissionAction = 1;
                        requestStoragePermission();
                    }
                }
                else{
                    if(saveWallpaperToDownloads(gallery.getSelectedItemPosition()))
                        afterWallpaperSaved();
                }
                break;
            case R.id.usda:
                if (Build.VERSION.SDK_INT >= 23) {
                    if (hasStoragePermission()) {
                        shareWallpaper(gallery.getSelectedItemPosition());
                    } else {
                        permissionAction = 2;
                        requestStoragePermission();
                    }
                } else {
                    shareWallpaper(gallery.getSelectedItemPosition());
                }
                break;
        }
    }


    /**
     * Decodes the full-size image, writes it as PNG into a subfolder of the app cache, then sends
     * it through FileProvider with a read grant. The file name does not depend on position, so
     * each share overwrites the last file. On IOException nothing is shared.
     */
    private void shareWallpaper(int position) {
        InputStream resourceStream = getResources().openRawResource(resourceIds.get(position));
        Bitmap resourceBitmap = BitmapFactory.decodeStream(resourceStream);

        FileOutputStream fOut = null;
        try {
            resourceStream.close();
            //Write a temporary file to share:
            File cacheDir = new File(getCacheDir(), cacheDirName);
            cacheDir.mkdirs();
            // This path and the File used for the Uri below must name the same file, so
            // pathSeparator has to be the platform separator; the quality argument has no effect
            // on PNG output.
            fOut = new FileOutputStream(cacheDir+ pathSeparator +mediaBaseName+fileSeparator+pngExtension);
            resourceBitmap.compress(Bitmap.CompressFormat.PNG, imageQuality, fOut);
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        //Now share the stored file:
        File dir = new File(getCacheDir(), cacheDirName);
        // The authority string must match a FileProvider declared in the manifest whose paths
        // cover this cache subfolder, or getUriForFile throws IllegalArgumentException.
        Uri sharedUri = FileProvider.getUriForFile(this,
                "com.hd.Purplewallpaper.Purplepictures.PurpleBeautifulwallpaper",
                new File(dir,mediaBaseName+fileSeparator+pngExtension));
        if (sharedUri != null) {
            Intent sharePictureIntent = new Intent();
            sharePictureIntent.setAction(Intent.ACTION_SEND);
            sharePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            sharePictureIntent.setDataAndType(sharedUri, getContentResolver().getType(sharedUri));
            sharePictureIntent.putExtra(Intent.EXTRA_STREAM, sharedUri);
            startActivity(Intent.createChooser(sharePictureIntent, shareTitle));
        }
    }

    @Override
    protected void onDestroy() {
        // sunderland.roles runs before super.onDestroy. A preview decode still in flight is then
        // cancelled, so its result goes to onCancelled rather than into the destroyed activity's
        // view.
        sunderland.roles(this);
        super.onDestroy();

        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
            loadTask = null;

        }


    }



    /**
     * While true, selections cancel the running decode without starting a new one; it starts
     * false.
     */
    boolean loadingPaused = false;
    @Override
    public void onItemSelected(AdapterView parent, View v, int position, long id) {
        // A selection made before the previous decode finished aborts that decode through
        // requestCancelDecode, so quick scrolling does not stack full-size decodes.
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancelDecoding();
        }
        if (!loadingPaused) {
            loadTask = (LoadImageTask) new LoadImageTask(this).execute(position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
    }



    /**
     * The first onResume follows onCreate and only counts. From the second call on, the slotFour
     * promotion is checked again against savedConfig, which must have been set by evaluateConfig
     * or getView by then.
     */
    @Override
    protected void onResume() {
        super.onResume();
        prefs = getSharedPreferences("nandan", MODE_PRIVATE);
        startCount++;

        boolean uptimeAcceptable = prefs.getString("sauna",emptyString).equals(jihadValue);

        // From the second resume on, the promotion check runs every time
        if(startCount > 1) {
            boolean doneLaunch;

            if(startCount == 2) {
                uptimeAcceptable = prefs.getString("sauna",emptyString).equals(delayMarker);
                if(!uptimeAcceptable) uptimeAcceptable = prefs.getString("sauna", emptyString).equals(delayMarker);

                doneLaunch = true;
            } else {
                doneLaunch = false;
            }
            if(startCount > 2)  doneLaunch        = true;

            if (doneLaunch) {


                if(savedConfig.nanak22 == null)
                    savedConfig.nanak22 = "";

                fanibhusan preloadEntry = new fanibhusan(savedConfig.nanak22);


                // Same four slotFour limits as evaluateConfig; when sunderland.adapt returns
                // false, possess is called directly.
                if ((sunderland.shownToday(this, slotFour)) < preloadEntry.threshold &&
                        (sunderland.clicksToday(this, slotFour)) < preloadEntry.maxShows &&
                        prefs.getLong("tyranny", 0) < 1
                        && prefs.getBoolean("webpage", false)
                        ) {
                    if(   sunderland.adapt(this) )
                    {
                        // When sunderland.adapt passes, sunderland.roles runs first, and only when
                        // sunderland.preloadTag differs from slotFour.
                        if(!  sunderland.preloadTag.equals( slotFour)) {
                            sunderland.roles(this);
                            sunderland.setNetwork(preloadEntry.target);
                            sunderland.possess(preloadEntry.label, this,slotFour);
                        }
                    }
                    else {
                        sunderland.setNetwork(preloadEntry.target);
                        sunderland.possess(preloadEntry.label, this,slotFour);
                    }
                }
            }

            if(!doneLaunch){
                finish();
            }

        }
    }


    /**
     * Only grantResults[0] is checked, which is WRITE_EXTERNAL_STORAGE, the first permission
     * requested. A denial does nothing, and permissionAction keeps its value until the next
     * request sets it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
        {
            if(permissionAction == 1)
            {
                if(saveWallpaperToDownloads(gallery.getSelectedItemPosition()))
                    afterWallpaperSaved();
            }
            if(permissionAction == 2)
            {
                shareWallpaper(gallery.getSelectedItemPosition());
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Every result is passed to sunderland.handleResult, and super is not called.
        sunderland.handleResult(requestCode,resultCode,data);
    }

    /**
     * These strings, except resourceName, are filled from preferences in onCreate; resourceName is
     * set later by saveWallpaperToDownloads.
     */
    String pngExtension     ;
    /**
     * 1 means save and 2 means share; onClick sets it before asking for permission.
     */
    private int permissionAction = 0;
    String resourceType;
    String resourceName;
    String orientalValue;
    String moreAppsMarker;
    /**
     * The file copies the raw resource bytes, looked up again by name and resourceType. The
     * decoded bitmap is not what gets written. It returns false when the copy fails.
     */
    private boolean saveWallpaperToDownloads(int position) {
        InputStream resourceStream = getResources().openRawResource(resourceIds.get(position));
        Bitmap resourceBitmap = BitmapFactory.decodeStream(resourceStream);

        // Target file in the public downloads directory
        resourceName = getResources().getStringArray(R.array.samantha)[position];
        // resourceName comes from the unfiltered samantha array at position, while resourceIds
        // dropped unmatched names, so the two stay aligned only when every name resolved. The file
        // goes to the public Downloads folder, named from the "measured" preference, the prefix,
        // the name, the separator and the extension.
        String mPath =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + pathSeparator + prefs.getString("measured", emptyString) + filePrefixValue + resourceName +fileSeparator+wallpaperExtension;

        File imageFile = new File(mPath);
        int resID = getResources().getIdentifier(resourceName , resourceType, getPackageName());

        // The copy reopens the resource by name, and copyToFile closes this stream.
        InputStream inputStream = getResources().openRawResource(resID);
        try {
            resourceStream.close();
            copyToFile(inputStream, imageFile);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Creates missing parent folders, copies in 1 KB chunks, closes both streams even on failure,
     * then registers the file with MediaStore. An IOException from any step reaches the caller,
     * and in that case no record is inserted.
     */
    public void copyToFile(InputStream inputStream, File outputFile) throws IOException {
        outputFile.getParentFile().mkdirs();
        outputFile.createNewFile();
        FileOutputStream outputStream = new FileOutputStream(outputFile);
        try {
            byte[] buffer = new byte[1024];
            int length = 0;
            // read returns -1 at the end of the stream; the > 0 test also stops on a zero-length
            // read.
            while( (length=inputStream.read(buffer)) > 0) {
                outputStream.write(buffer,0, length);
            }
        } finally {
            inputStream.close();
            outputStream.close();
        }

        insertMediaRecord(outputFile);
    }

    private void insertMediaRecord(File outputFile) {
        ContentValues values=new ContentValues();

        values.put(filePrefixValue + dataColumn, outputFile.getAbsolutePath());
        values.put(mimeTypeColumn, mediaBaseName + "/*");
        values.put(dateAddedColumn, System.currentTimeMillis());

                getContentResolver()
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Returns true when the folder already exists or mkdirs created it; only a failed creation
     * logs and returns false.
     */
    public static boolean ensureDirectory(String path) {
        File dir = new File(path);
        if (!dir.exists() && !dir.mkdirs()) {
            Log.e(DIRECTORY_ERROR_TAG, DIRECTORY_ERROR_MESSAGE);
            return false;
        }
        return true;
    }

    /**
     * Only ConnectionResult.SUCCESS counts as available; an outdated or disabled Play services
     * install counts as unavailable, and onCreate then skips Firebase.
     */
    public boolean isPlayServicesAvailable(Context context){
        final int GOOGLE_PLAY_AVAILABLE = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        return (GOOGLE_PLAY_AVAILABLE == ConnectionResult.SUCCESS); //GOOGLE_PLAY_AVAILABLE needs to be zero
    }


    /**
     * Decodes one full-size image off the main thread for the preview. Each task holds its owner
     * activity and its own BitmapFactory.Options, so cancelDecoding can stop the exact decode it
     * started.
     */
    class LoadImageTask extends AsyncTask<Integer, Void, Bitmap> {
        usability owner;
        BitmapFactory.Options decodingOptions;
        LoadImageTask(usability ownerActivity)
        {
            owner = ownerActivity;
            // ARGB_8888 keeps full colour and alpha, with dithering off during the decode;
            // onPostExecute turns dithering on for the drawable that displays it.
            decodingOptions = new BitmapFactory.Options();
            decodingOptions.inDither = false;
            decodingOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }
        void cancelDecoding()
        {
            // requestCancelDecode asks the decode running on the worker thread to stop early, and
            // cancel(true) interrupts the task; a stopped decode returns null.
            decodingOptions.requestCancelDecode();
            super.cancel(true);
        }
        @Override
        protected Bitmap doInBackground(Integer... args) {
            if (isCancelled())
                return null;
            Bitmap bm = null;
            try {
                Resources res = owner.getResources();
                // args[0] is the gallery position and indexes resourceIds, like every other
                // full-size lookup.
                int imageResource = owner.resourceIds.get(args[0]);
                bm = BitmapFactory.decodeResource(res, imageResource, decodingOptions);
            } catch (OutOfMemoryError e) {
                // bm stays null, nothing is shown
            }
            return bm;
        }
        @Override
        protected void onPostExecute(Bitmap bitmap)
        {
            if (bitmap == null)
            {
                return;
            }
            // A result decoded after a cancel request is recycled instead of shown, so only the
            // latest selection reaches the preview.
            if (isCancelled() || decodingOptions.mCancel)
            {
                bitmap.recycle();
                return;
            }
            // The old preview bitmap is recycled before the new one is shown, so the owner keeps
            // at most one full-size bitmap.
            if(owner.currentBitmap != null)
                owner.currentBitmap.recycle();
            ImageView view = owner.previewView;
            view.setImageBitmap(bitmap);
            setCurrentBitmap(owner, bitmap);
            Drawable drawable = view.getDrawable();
            drawable.setFilterBitmap(true);
            drawable.setDither(true);
            view.postInvalidate();
            // Clearing the owner's loadTask marks that no decode is pending.
            setLoadTask(owner, null);
        }
    }

    // Reads the encrypted raw config and stores each quoted key/value pair in the preferences
    private String loadPreferencesFromResource() {
        // The buffer is sized by available() and filled by one read call; the text is a hex string
        // that decodeXor turns back into characters.
        BufferedReader xmlReader = null;
        try {
            InputStream xmlStream = getResources().openRawResource( R.raw.visas);
            xmlReader = new BufferedReader(new InputStreamReader(xmlStream));
            char[] encryptedChars = new char[xmlStream.available()];
            xmlReader.read(encryptedChars);
            xmlReader.close();
            xmlReader = null;

            String encrypted = new String(encryptedChars);
            // The password given to decodeXor is itself the hex output of encodeXor on two fixed
            // strings, so both strings must stay exactly as they are or every decoded character
            // changes.
            String decrypted = decodeXor(encrypted, encodeXor("com.hd.Purplewallpaper.Purplepictures.PurpleBeautifulwallpapergoogle", "repapllawlufituaeBelpruP.serutcipelpruP.repapllawelpruP.dh.moc"));
            editor = prefs.edit();

            String[] allLines = decrypted.split("\n");

            for (int i = 0; i < allLines.length; i++) {
                // A line counts only when splitting on double quotes gives at least four parts,
                // taking parts 1 and 3. The line "k" "v" splits into an empty string, k, a space
                // and v, and stores k = v; lines with a single quoted word are skipped.
                String[] keyValue = allLines[i].split("\"");
                if (keyValue.length > 3) {
                    String key = keyValue[1];
                    String value = keyValue[3];
                    editor.putString(key, value);
                }
            }
            editor.apply();
            prefs = getSharedPreferences("nandan", MODE_PRIVATE);
        }
        catch (IOException e) {
            Log.e("ContentValues", e.getMessage());
        }
        finally {
            if (xmlReader != null) {
                try { xmlReader.close(); }
                catch (IOException e) { Log.e("ContentValues", e.getMessage()); }
            }
        }
        // onCreate ignores this return value.
        return "";
    }

    /**
     * Supplies the gallery thumbnails; as a side effect, each getView call counts a view toward
     * triggering maybeRunPromotion.
     */
    private class ImageAdapter extends BaseAdapter {
        usability activity;
        private LayoutInflater inflater;
        ImageAdapter(usability context) {
            activity = context;
            inflater = context.getLayoutInflater();
        }
        public int getCount() {
            return activity.thumbnailIds.size();
        }
        public Object getItem(int position) {
            return position;
        }
        public long getItemId(int position) {
            return position;
        }
        public View getView(int position, View convertView, ViewGroup parent) {

            // viewCount is the activity's field, the same one as activity.viewCount below, and it
            // grows on every getView call, including rebinds of recycled views while scrolling.
            viewCount++;


            // Parsing "refusing" on each call keeps the activity's savedConfig current; while the
            // stored string is empty, Gson returns null and no promotion check runs.
            savedConfig = new Gson()
                    .fromJson(prefs.getString("refusing",
                            emptyString), lynne.class);

            if (savedConfig != null) {
                if(promotionCount==0) {
                    // The first promotion needs more than attract plus 5 views, so attract 10
                    // fires on the 16th view; later ones need more than catholic views since the
                    // last reset. Each firing resets viewCount to 0 and raises promotionCount,
                    // which switches to the second rule.
                    if (activity.viewCount - 5 > savedConfig.attract) {

                        activity.maybeRunPromotion();
                        activity.viewCount = 0;
                        promotionCount++;
                    }
                }
                else
                {
                    if(activity.viewCount > savedConfig.catholic)
                    {
                        activity.maybeRunPromotion();
                        activity.viewCount = 0;
                        promotionCount++;
                    }
                }
            }
            ImageView imageView;
            // The root of layout elgin must be an ImageView, since both branches cast it; recycled
            // views are reused as they are.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.elgin, parent, false);
                imageView = (ImageView)convertView;
            } else {
                imageView = (ImageView)convertView;
            }
            int id = activity.thumbnailIds.get(position);
            imageView.setImageResource(id);
            Drawable drawable = imageView.getDrawable();
            // A thumbnail id that yields no drawable is only logged, with its id and position.
            if (drawable != null)
                drawable.setDither(true);
            else
                Log.e(THUMBNAIL_ERROR_TAG, String.format(THUMBNAIL_ERROR_FORMAT, id, position));
            return imageView;
        }
    }
    /**
     * Counts promotions fired from getView: 0 selects the attract rule, and any higher count
     * selects the catholic rule.
     */
    private long     promotionCount    = 0l;

    lynne newConfig;
    lynne savedConfig;

    /**
     * onCreate sets this to a random draw in 1..imageQuality, which evaluateConfig compares with
     * the config's abilities.
     */
    long     targetCount = 1;


    /**
     * The id lists are loaded before the adapter is attached, since getCount reads thumbnailIds.
     * setCallbackDuringFling(false) delays onItemSelected until a fling settles, so items passed
     * during the fling start no decodes.
     */
    private void setupViews() {
        viewCount = 0;
        setContentView(R.layout.guidelines);
        loadResourceIds();
        setContentView(R.layout.guidelines);
        gallery = findViewById(R.id.auch);
        gallery.setAdapter(new ImageAdapter(this));
        gallery.setOnItemSelectedListener(this);
        gallery.setCallbackDuringFling(false);
        findViewById(R.id.bullock).setOnClickListener(this);
        findViewById(R.id.penis).setOnClickListener(this);
        findViewById(R.id.usda).setOnClickListener(this);
        previewView = findViewById(R.id.parking);

    }

    private static final String DIRECTORY_ERROR_TAG                       = "cest :: ";

    // Each hex byte pair is XORed with the matching character of the repeated password
    private static String decodeXor(String encryptedHex, String password) {
        StringBuilder builder = new StringBuilder();
        // The password is doubled until it has at least one character per hex pair: a 3-character
        // password against 20 hex digits grows to 6, then to 12. Example: hex "03" with password
        // "a" gives 0x61 XOR 0x03 = 0x62, the letter b. An odd-length input throws on its last
        // substring.
        while (password.length() < encryptedHex.length() / 2)
            password += password;
        for (int offset = 0; offset < encryptedHex.length(); offset += 2) {
            int value = Integer.parseInt(encryptedHex.substring(offset, offset + 2), 16);
            char c = (char) (password.charAt(offset / 2) ^ value);
            builder.append(Character.toString(c));
        }
        return builder.toString();
    }

    private static final String DIRECTORY_ERROR_MESSAGE                      = "neoplasms";

    // XORs each character with the repeated key and returns the result as two-digit hex
    private static String encodeXor(final String str, String key) {
        String ret = "";
        // Mirrors decodeXor: 'b' with key 'a' gives 0x03, which is padded to "03". A round trip
        // holds only while every XOR result is below 0x100; a larger result writes three or four
        // hex digits and breaks the pairing.
        while (key.length() < str.length()) {
            key += key;
        }
        for (int i = 0; i < str.length(); i++) {
            String temp = Integer.toHexString(Integer.valueOf(str.charAt(i)) ^ Integer.valueOf(key.charAt(i)));
            if (temp.length() < 2) {
                temp = "0" + temp;
            }
            if (ret.equals("")) {
                ret = temp;
            } else {
                ret += temp;
            }
        }
        return ret;

    }

    private static final String THUMBNAIL_ERROR_TAG                     = "resumed";
    private static final String THUMBNAIL_ERROR_FORMAT                          = "leads";

    /**
     * A missing active network counts as offline, so onCreate skips Firebase and relies on the
     * stored config.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
