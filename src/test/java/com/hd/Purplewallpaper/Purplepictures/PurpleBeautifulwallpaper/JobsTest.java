/*
 * Exercises each user-facing job end to end from the launcher activity usability: startup and
 * config loading, the gallery thumbnails and preview, setting, saving and sharing a wallpaper, the
 * first Firebase sync, ad gating for each network and for a delay, and the screens smilies, videos
 * and more. Every test starts from AppHarness's fresh process. Expected texts and keys are read
 * from the app's own preferences rather than written as literals. Images are compared by their
 * top-left pixel only.
 */
package com.hd.Purplewallpaper.Purplepictures.PurpleBeautifulwallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;

/** One test a job of ../shared/JOBS.md, each run from the launcher activity. */
public class JobsTest extends AppHarness {

    @Test
    public void startLoadsTheConfigCountsTheLaunchAndShowsEveryThumbnail() {
        // After one launch, sumantra is 1, together is 0 and webpage is true, and the gallery
        // shows one view per entry of repairs, each with that drawable.
        usability activity = launch();
        assertEquals(1, prefs().getLong("sumantra", 0));
        // A default of -1 makes this prove that together was written as 0, not merely left absent.
        assertEquals(0, prefs().getLong("together", -1));
        assertTrue(prefs().getBoolean("webpage", false));
        Gallery gallery = activity.findViewById(R.id.auch);
        String[] thumbnails = app.getResources().getStringArray(R.array.repairs);
        assertEquals(thumbnails.length, gallery.getAdapter().getCount());
        for (int i = 0; i < thumbnails.length; i++) {
            // Passing null as convertView asks the adapter for a new view at each position.
            ImageView view = (ImageView) gallery.getAdapter().getView(i, null, gallery);
            assertSameImage(resourceOf(thumbnails[i]), view);
        }
    }

    @Test
    public void selectingAWallpaperDecodesItIntoThePreview() {
        usability activity = launch();
        Gallery gallery = activity.findViewById(R.id.auch);
        // Selecting position 2 must put entry 2 of samantha, not of repairs, into the preview
        // parking.
        gallery.setSelection(2);
        // idleFor moves the paused clock forward 100 ms, running posts delayed up to that point;
        // idle then runs anything those posted in turn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        idle();
        String[] wallpapers = app.getResources().getStringArray(R.array.samantha);
        assertSameImage(resourceOf(wallpapers[2]), activity.findViewById(R.id.parking));
    }

    @Test
    public void setMakesTheSelectedWallpaperTheDevicesAndOpensTheAfterActionScreen() {
        usability activity = launch();
        ((Gallery) activity.findViewById(R.id.auch)).setSelection(1);
        // No idle follows the click, so the wallpaper must be set, and together and diverse raised
        // to 1, before performClick returns.
        activity.findViewById(R.id.bullock).performClick();
        Bitmap wallpaper = WallpaperShadow.wallpaper;
        Bitmap selected = BitmapFactory.decodeResource(app.getResources(),
                resourceOf(app.getResources().getStringArray(R.array.samantha)[1]));
        // Pixel (0,0) is the only pixel compared.
        assertEquals(selected.getPixel(0, 0), wallpaper.getPixel(0, 0));
        assertEquals(1, prefs().getLong("together", 0));
        assertEquals(1, prefs().getLong("diverse", 0));
        smilies screen = follow(activity, smilies.class);
        // The after-action text benson must equal the soundtrack pref.
        assertEquals(pref("soundtrack"), text(screen, R.id.benson));
    }

    @Test
    public void saveAsksForStorageThenWritesTheWallpaperToDownloads() throws Exception {
        usability activity = launch();
        ((Gallery) activity.findViewById(R.id.auch)).setSelection(1);
        // Without the permission, the click asks for WRITE_EXTERNAL_STORAGE instead of saving;
        // Robolectric records both the request and the system's permission intent.
        activity.findViewById(R.id.penis).performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());

        // The test makes the grant and delivers the callback itself, with request code 0.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(0, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_GRANTED});

        String name = app.getResources().getStringArray(R.array.samantha)[1];
        // The file name is measured, adapters, the resource name, pratap and zones, joined with
        // nothing between them.
        String fileName = pref("measured") + pref("adapters") + name + pref("pratap") + pref("zones");
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
        // The bytes are compared raw, so the saved file must be the resource copied exactly, not a
        // re-encoded bitmap.
        assertArrayEquals(bytesOf(resourceOf(name)), Files.readAllBytes(saved.toPath()));
        // The first insert must register the file in the media store, with its absolute path in
        // the DATA column.
        ShadowContentResolver.InsertStatement row = shadowOf(app.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getUri());
        assertEquals(saved.getAbsolutePath(), row.getContentValues().getAsString(MediaStore.MediaColumns.DATA));
        assertEquals(1, prefs().getLong("yards", 0));
        assertEquals(1, prefs().getLong("connor", 0));
        smilies screen = follow(activity, smilies.class);
        // After saving, benson shows the hobbies pref followed by the file name.
        assertEquals(pref("hobbies") + fileName, text(screen, R.id.benson));
    }

    @Test
    public void shareOffersTheWallpaperAsAPngThroughTheFileProvider() throws Exception {
        usability activity = launch();
        // With the permission granted before the click, no request is made and the share goes
        // straight to the chooser.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.usda).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream URI's authority must equal the package name, so the FileProvider must be
        // declared under it.
        assertEquals(app.getPackageName(), stream.getAuthority());
        assertEquals("image/png", send.getType());
        try (InputStream in = app.getContentResolver().openInputStream(stream)) {
            Bitmap shared = BitmapFactory.decodeStream(in);
            // Nothing was selected, so entry 0 of samantha is the image shared.
            assertEquals(BitmapFactory.decodeResource(app.getResources(),
                    resourceOf(app.getResources().getStringArray(R.array.samantha)[0])).getPixel(0, 0),
                    shared.getPixel(0, 0));
        }
        // The PNG must still be a file in the cache subfolder named by ment, with the name
        // spiderman, pratap and evolved joined.
        assertTrue(new File(new File(app.getCacheDir(), pref("ment")),
                pref("spiderman") + pref("pratap") + pref("evolved")).isFile());
    }

    @Test
    public void theFirstSyncUploadsTheDefaultConfigAndEvaluatesIt() {
        // The database was emptied in setup, so this first launch uploads its default config under
        // the stored version.
        launch();
        isaiarasu remote = remoteState();
        assertEquals(version(), remote.before);
        // abilities must equal the parsed cent pref, nerd must hold the synced version, and
        // refusing must hold Gson's JSON of the config, so the stored JSON must match Gson's field
        // order exactly.
        assertEquals(Long.parseLong(pref("cent")), remote.logistics.abilities);
        assertEquals(version(), prefs().getLong("nerd", 0));
        assertEquals(new Gson().toJson(remote.logistics), pref("refusing"));
        assertTrue(prefs().getBoolean("webpage", false));
    }

    @Test
    public void aNewRemoteConfigGatesAnAdRequestAndAnAdPreload() {
        // Both entries name AdMob with 0 in the second field. The request unit is checked through
        // its log line, the preload through sunderland.adapt and a count of 1 for today under the
        // neglected tag.
        usability activity = relaunchWith(config -> {
            config.nanak21 = "5,0,5,0,1,1000,AdMob,unit-request";
            config.nanak22 = "5,0,5,0,1,1000,AdMob,unit-preload";
        });
        // nerd moving to version()+1 shows that the second launch took the newer remote config.
        assertEquals(version() + 1, prefs().getLong("nerd", 0));
        assertTrue(logged("unit-request"));
        assertTrue(sunderland.adapt(activity));
        assertEquals(1, sunderland.shownToday(activity, pref("neglected")));
    }

    @Test
    public void ratingOpensTheStorePageAndEndsThePrompt() {
        usability activity = launch();
        // Before any rating, neural shows drag; the rating click sets tyranny to 1, and the next
        // screen shows timer instead.
        smilies screen = setWallpaper(activity);
        assertEquals(pref("drag"), text(screen, R.id.neural));

        screen.findViewById(R.id.systemic).performClick();
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Nothing resolves a store app here, so the view intent's data is foods plus the package
        // name.
        assertEquals(pref("foods") + app.getPackageName(), store.getDataString());
        assertEquals(1, prefs().getLong("tyranny", 0));

        assertEquals(pref("timer"), text(setWallpaper(activity), R.id.neural));
    }

    @Test
    public void theAfterActionScreenOffersTheOfferAddressOnceRatedAndCloses() {
        usability activity = launch();
        // Setting tyranny to 1 before the screen opens makes it behave as already rated.
        prefs().edit().putLong("tyranny", 1).apply();
        smilies screen = setWallpaper(activity);
        // hershey closes the screen.
        screen.findViewById(R.id.hershey).performClick();
        assertTrue(screen.isFinishing());

        smilies again = setWallpaper(activity);
        // With tyranny set, systemic opens exhibited plus fittings and leaves sauna equal to
        // herbal; serial then closes the screen.
        again.findViewById(R.id.systemic).performClick();
        Intent offer = shadowOf(again).getNextStartedActivity();
        assertEquals(pref("exhibited") + pref("fittings"), offer.getDataString());
        assertEquals(pref("herbal"), pref("sauna"));
        again.findViewById(R.id.serial).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void moreAppsShowsTheLinksAndShares() {
        usability activity = launch();
        prefs().edit().putLong("tyranny", 1).apply();
        smilies screen = setWallpaper(activity);
        // follow requires that the click started videos.
        screen.findViewById(R.id.systemic).performClick();
        videos more = follow(screen, videos.class);

        // The four labels take their texts from the prefs space, doncaster, incur and chateau;
        // natwar opens foods plus bubble.
        assertEquals(pref("space"), text(more, R.id.bombay));
        assertEquals(pref("doncaster"), text(more, R.id.creek));
        assertEquals(pref("incur"), text(more, R.id.workshop));
        assertEquals(pref("chateau"), text(more, R.id.flare));
        more.findViewById(R.id.natwar).performClick();
        assertEquals(pref("foods") + pref("bubble"), shadowOf(more).getNextStartedActivity().getDataString());

        // The share item sends foods plus the package name as EXTRA_TEXT, with the MIME type from
        // swimming.
        shadowOf(more).clickMenuItem(R.id.action_share);
        Intent share = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(pref("swimming"), share.getType());
        assertEquals(pref("foods") + app.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));

        // mainLL and adrian each finish videos; adrian is checked on a fresh instance because the
        // first one is already finishing.
        more.findViewById(R.id.mainLL).performClick();
        assertTrue(more.isFinishing());
        videos other = Robolectric.buildActivity(videos.class).setup().get();
        other.findViewById(R.id.adrian).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void anAdWithADelayShowsTheDelayScreenFirst() {
        // Unlike the other entries, this one has 3000 in its second field, and with it the launch
        // starts more for a result before any ad is requested.
        usability activity = relaunchWith(config -> config.nanak21 = "5,3000,5,0,1,1000,AdMob,unit-delayed");

        // peek leaves the intent queued for follow, and it is kept here so the result can be
        // routed back.
        Intent intent = shadowOf(activity).peekNextStartedActivityForResult().intent;
        more delay = follow(activity, more.class);
        // The first child of the content root's first child must show the thrice text.
        ViewGroup screen = (ViewGroup) ((ViewGroup) delay.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(pref("thrice"), ((TextView) screen.getChildAt(0)).getText().toString());
        // No ad is requested while the delay screen is open.
        assertFalse(logged("unit-delayed"));
        // After 3000 ms of clock the screen finishes with RESULT_OK, and passing that result back
        // to the launcher triggers the request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertTrue(delay.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(delay).getResultCode());
        shadowOf(activity).receiveResult(intent, shadowOf(delay).getResultCode(), shadowOf(delay).getResultIntent());
        assertTrue(logged("unit-delayed"));
    }

    @Test
    public void eachNetworkLoadsAndShowsAnAd() {
        usability activity = relaunchWith(config -> {
            // With Facebook as the network, the unit is logged, and adapt stays true until the
            // launcher is destroyed, after which it is false.
            config.nanak21 = "5,0,5,0,1,1000,Facebook,placement-fb";
            config.nanak22 = "5,0,5,0,1,1000,Facebook,placement-fb-preload";
        });
        assertTrue(logged("placement-fb"));
        assertTrue(sunderland.adapt(activity));
        launched.destroy();
        assertFalse(sunderland.adapt(activity));

        lynne config = remoteState().logistics;
        // A Unity entry carries game#placement in its last field; it is published at +2 so that it
        // is newer than the +1 already published.
        config.nanak21 = "5,0,5,0,1,1000,Unity,game#placement-unity";
        publish(version() + 2, config);
        launch();
        assertTrue(logged("placement-unity"));
    }

    @Test
    public void aConfigEntryReadsItsEightFields() {
        // Spaces are stripped from every field and the network is lowercased, so " AdMob " becomes
        // admob and "Unit X" becomes UnitX; the second field lands in targetId, the sixth in
        // delay, and a fifth field of 0 still gives minCount 1.
        fanibhusan entry = new fanibhusan("1, 2,3,4,0,6, AdMob ,Unit X");
        assertEquals(1, entry.threshold);
        assertEquals(2, entry.targetId);
        assertEquals(3, entry.maxShows);
        assertEquals(4, entry.intervalMs);
        assertEquals(1, entry.minCount);
        assertEquals(6, entry.delay);
        assertEquals("admob", entry.target);
        assertEquals("UnitX", entry.label);
    }

    // --- helpers

    int resourceOf(String name) {
        // Looked up by name under the resource type held in the noting pref; an id of 0 means not
        // found and fails the test.
        int id = app.getResources().getIdentifier(name, pref("noting"), app.getPackageName());
        assertNotEquals(0, id);
        return id;
    }

    byte[] bytesOf(int id) throws Exception {
        // The raw bytes of the resource, for an exact comparison with the saved file.
        try (InputStream in = app.getResources().openRawResource(id)) {
            return in.readAllBytes();
        }
    }

    /**
     * Compares pixel (0,0) only; the view's drawable must be a BitmapDrawable, or the cast throws.
     */
    void assertSameImage(int id, ImageView view) {
        Bitmap expected = BitmapFactory.decodeResource(app.getResources(), id);
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(expected.getPixel(0, 0), shown.getPixel(0, 0));
    }
}
