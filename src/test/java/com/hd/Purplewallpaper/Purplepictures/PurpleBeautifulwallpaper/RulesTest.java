/*
 * Pins down the rules behind the jobs: which config entries are rejected, when
 * sunderland.chancellor answers true, how the show and view counts are keyed by day and tag, how
 * the delay screen's result gates an ad, which remote version replaces the local config, when the
 * noun or abilities turn ads off, when the rating prompt hides, and when the after-action screen
 * closes on return. Tests seed preferences or sunderland's statics directly to reach a branch,
 * then launch or call sunderland's static methods on a bare Activity.
 */
package com.hd.Purplewallpaper.Purplepictures.PurpleBeautifulwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;

import java.sql.Date;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The rules, branches and error paths that the jobs rest on. */
public class RulesTest extends AppHarness {

    @Test
    public void aConfigEntryFailingAFieldCheckIsAllZerosAndEmpty() {
        // Each entry fails one check: only seven fields, a non-number first field, a decimal, a
        // blank, an empty field, the empty string, or a word in fields four, five or six.
        for (String entry : new String[] {"1,2,3,4,5,6,admob", "x,2,3,4,5,6,admob,unit",
                "1,2,3.5,4,5,6,admob,unit", "1,2,3, ,5,6,admob,unit", "1,2,3,4,,6,admob,unit", "",
                "1,2,3,four,5,6,admob,unit", "1,2,3,4,five,6,admob,unit", "1,2,3,4,5,six,admob,unit"}) {
            fanibhusan parsed = new fanibhusan(entry);
            // Any failure leaves every number at 0 and both strings empty, which the summed and
            // joined checks catch at once.
            assertEquals(entry, 0, parsed.threshold + parsed.targetId + parsed.maxShows + parsed.intervalMs
                    + parsed.minCount + parsed.delay);
            assertEquals(entry, "", parsed.target + parsed.label);
        }
    }

    @Test
    public void chancellorIsDueAfterStartAtEveryRepeatAtWhileTheDrawIsUnderTimesToPlay() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // Seeds hoodedslot with 5 and hoodedfull with 6, the stored values read for tags slot and
        // full.
        prefs().edit().putLong("hoodedslot", 5).putLong("hoodedfull", 6).apply();
        StringBuilder due = new StringBuilder();
        for (int call = 1; call <= 7; call++)
            due.append(sunderland.chancellor(activity, "slot", 2L, 3L, 6L) ? 'T' : 'F');
        assertEquals("FFTFFTF", due.toString());
        for (int call = 1; call <= 4; call++)
            assertFalse(sunderland.chancellor(activity, "full", 0L, 1L, 6L));
        // A second argument of 0 makes long division or remainder by zero throw
        // ArithmeticException.
        assertThrows(ArithmeticException.class, () -> sunderland.chancellor(activity, "slot", 0L, 0L, 6L));
    }

    @Test
    public void aPreloadedAdShownFromTheAfterActionScreenCountsItsShowAndViewUnderItsTagAndDay() {
        // The nanak32 entry is preloaded and then shown from the after-action screen when hershey
        // is clicked.
        usability activity = relaunchWith(config -> config.nanak32 = "5,0,5,0,1,1000,Unity,game#placement-late");
        smilies screen = setWallpaper(activity);
        String tag = pref("humans");
        // Nothing is counted under the tag before the click.
        assertEquals(0, sunderland.shownToday(screen, tag));

        screen.findViewById(R.id.hershey).performClick();
        assertTrue(logged("placement-late"));
        // java.sql.Date.toString gives yyyy-mm-dd, so removing the dashes leaves the eight-digit
        // day used in the keys.
        String day = new Date(System.currentTimeMillis()).toString().replace("-", "");
        for (String each : new String[] {tag, pref("underneath")}) {
            // Both morrow and secrets reach 1 under the humans tag and under underneath, sauna
            // becomes adjusting, and the screen stays open.
            assertEquals(1, prefs().getLong("morrow" + day + each, 0));
            assertEquals(1, prefs().getLong("secrets" + day + each, 0));
        }
        assertEquals(pref("adjusting"), pref("sauna"));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void theDelayScreensResultShowsTheAdOnlyWhenItIsOkUnderTheRequestCode() {
        usability activity = relaunchWith(config -> config.nanak21 = "5,3000,5,0,1,1000,AdMob,unit-delayed");
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The delay screen is started with the request code parsed from the survivors pref.
        assertEquals(Integer.parseInt(pref("survivors")), request.requestCode);

        // A wrong code with OK and the right code with CANCELED both leave the ad unrequested;
        // only the right code with OK requests it.
        activity.onActivityResult(request.requestCode + 1, Activity.RESULT_OK, null);
        activity.onActivityResult(request.requestCode, Activity.RESULT_CANCELED, null);
        assertFalse(logged("unit-delayed"));
        activity.onActivityResult(request.requestCode, Activity.RESULT_OK, null);
        assertTrue(logged("unit-delayed"));
    }

    @Test
    public void theDelayScreenWithoutADelayStaysOpenWithNoResult() {
        launch();
        // Built with no extras, the screen is still open after a minute of clock, and sauna reads
        // cette.
        more screen = Robolectric.buildActivity(more.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertFalse(screen.isFinishing());
        assertEquals(pref("cette"), pref("sauna"));
    }

    @Test
    public void theLocalConfigIsKeptForTheSameVersionOrFor999WhenItIsNew() {
        launch();
        // local is the config stored by the first launch; remote changes noun and the ad entry.
        lynne local = new Gson().fromJson(pref("refusing"), lynne.class);
        lynne remote = remoteState().logistics;
        remote.noun = pref("aluminium");
        remote.nanak21 = "5,0,5,0,1,1000,AdMob,unit-remote";

        // Publishing at the local version itself or at 999 leaves nerd and the stored noun
        // unchanged and avinash false.
        for (long version : new long[] {version(), 999}) {
            publish(version, remote);
            launch();
            assertEquals(version(), prefs().getLong("nerd", 0));
            assertEquals(local.noun, new Gson().fromJson(pref("refusing"), lynne.class).noun);
            assertFalse(prefs().getBoolean("avinash", true));
        }

        // With nerd set one below version(), the next launch takes the 999 config, so nerd becomes
        // 999 and the stored noun is the remote one.
        prefs().edit().putLong("nerd", version() - 1).apply();
        launch();
        assertEquals(999, prefs().getLong("nerd", 0));
        assertEquals(remote.noun, new Gson().fromJson(pref("refusing"), lynne.class).noun);
    }

    @Test
    public void theDebugNounTurnsAvinashOnAndRequestsNoAd() {
        relaunchWith(config -> {
            // A noun of aluminium switches avinash on and no ad is requested.
            config.noun = pref("aluminium");
            config.nanak21 = "5,0,5,0,1,1000,AdMob,unit-debug";
        });
        assertTrue(prefs().getBoolean("avinash", false));
        assertFalse(logged("unit-debug"));
    }

    @Test
    public void aDrawAboveAbilitiesTurnsWebpageOffAndRequestsNoAd() {
        relaunchWith(config -> {
            // abilities set to 0 turns webpage off and no ad is requested.
            config.abilities = 0;
            config.nanak21 = "5,0,5,0,1,1000,AdMob,unit-off";
        });
        assertFalse(prefs().getBoolean("webpage", true));
        assertFalse(logged("unit-off"));
    }

    @Test
    public void thePromptHidesAfterAnAdTodayOrFivePromptsAndDropsItsSecondButtonOnRepeatActions() {
        usability activity = launch();
        // The second set shows drag with hershey gone and briggs at 1; briggs at 5, or a morrow
        // count of 1 under underneath for today, switches the text to timer.
        setWallpaper(activity);
        smilies second = setWallpaper(activity);
        assertEquals(pref("drag"), text(second, R.id.neural));
        assertEquals(View.GONE, second.findViewById(R.id.hershey).getVisibility());
        assertEquals(1, prefs().getLong("briggs", 0));

        prefs().edit().putLong("briggs", 5).apply();
        assertEquals(pref("timer"), text(setWallpaper(activity), R.id.neural));

        prefs().edit().putLong("briggs", 0).apply();
        String day = new Date(System.currentTimeMillis()).toString().replace("-", "");
        // Same key shape as the show counts: morrow, today's eight digits, then the tag value.
        prefs().edit().putLong("morrow" + day + pref("underneath"), 1).apply();
        assertEquals(pref("timer"), text(setWallpaper(activity), R.id.neural));
    }

    @Test
    public void theAfterActionScreenStaysOnReturnOnlyUnderItsOwnMarkers() {
        launch();
        // Each row gives sauna's value, the shown tag and the outcome: cette and naples keep the
        // screen, adjusting keeps it only under chromium, and herbal and singular close it.
        String[][] returns = {{"cette", "humans", "stays"}, {"naples", "humans", "stays"},
                {"adjusting", "chromium", "stays"}, {"adjusting", "humans", "closes"},
                {"herbal", "humans", "closes"}, {"singular", "humans", "closes"}};
        for (String[] back : returns) {
            // Paused first, so that shownTag and sauna are set before resume reads them.
            ActivityController<smilies> screen = Robolectric.buildActivity(smilies.class).setup().pause();
            sunderland.shownTag = pref(back[1]);
            prefs().edit().putString("sauna", pref(back[0])).apply();
            screen.resume();
            assertEquals(back[0] + " " + back[1], back[2].equals("stays"), !screen.get().isFinishing());
            // After every resume, sauna is reset to naples.
            assertEquals(pref("naples"), pref("sauna"));
        }
    }

    @Test
    public void ratingOpensTheStoreAppWhenItResolves() {
        usability activity = launch();
        Intent page = new Intent(Intent.ACTION_VIEW, Uri.parse(pref("filters") + app.getPackageName()));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "Store";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = store.activityInfo.packageName = pref("accumulate");
        // Once the filters-plus-package intent resolves, the rating opens that app's Store
        // activity with the same URI and still sets tyranny to 1.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(page, store);

        smilies screen = setWallpaper(activity);
        screen.findViewById(R.id.systemic).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(new ComponentName(pref("accumulate"), "Store"), opened.getComponent());
        assertEquals(page.getData(), opened.getData());
        assertEquals(1, prefs().getLong("tyranny", 0));
    }
}
