/*
 * Gives each test a fresh app process under Robolectric, plus helpers that drive the app.
 * freshProcess wipes the static fields of sunderland, three collections inside UnityAds and the
 * whole Firebase database before every test. launch starts the activity named by the package's
 * launch intent, and follow opens whatever activity the previous one started. The config path and
 * the version come from the "nandan" preferences the app writes, so publish and remoteState act on
 * whatever path the app has stored there. idle drains the main looper after each step, so that
 * posted work and AsyncTask results land before assertions run.
 */
package com.hd.Purplewallpaper.Purplepictures.PurpleBeautifulwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.unity3d.ads.UnityAds;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Runs the app as its users do: from the launch intent, following the intents that it starts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppHarness {
    /**
     * The Robolectric application; every preference, resource and package-manager lookup goes
     * through it.
     */
    Application app;
    /**
     * The controller of the most recent launch(); each launch replaces it, and a test can drive
     * its lifecycle, for example destroy it.
     */
    ActivityController<usability> launched;

    @Before
    public void freshProcess() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // AsyncTask work runs where it is started, and its result waits for the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // A new process: static state of the app and of the stand-ins starts over.
        for (Field field : sunderland.class.getDeclaredFields()) {
            // Static finals can't be set by reflection, and instance fields have no null target,
            // so only non-final statics are cleared.
            if (!Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers()))
                continue;
            field.setAccessible(true);
            Class<?> type = field.getType();
            // Each field gets its type's default: 0 for int, false for boolean, null otherwise;
            // any other primitive type would need its own case, since set with null fails for
            // primitives.
            field.set(null, type == int.class ? (Object) 0 : type == boolean.class ? (Object) false : null);
        }
        // After the loop nulls them, these four strings are set to empty, so readers find a String
        // rather than null.
        sunderland.unityPlacement = sunderland.preloadPlacement = sunderland.preloadGameId = sunderland.unityGameId = "";
        // getDeclaredField throws NoSuchFieldException if any of these names is absent, which
        // fails setup before any test runs.
        for (String name : new String[] {"listeners", "asked", "ready"}) {
            Field field = UnityAds.class.getDeclaredField(name);
            field.setAccessible(true);
            ((Collection<?>) field.get(null)).clear();
        }
        // Writing null at the root empties the database, so nothing published by an earlier test
        // remains.
        FirebaseDatabase.getInstance().getReference("").setValue(null);
    }

    SharedPreferences prefs() {
        // Mode 0 is Context.MODE_PRIVATE; the file name must match the app's, or every read
        // returns its default.
        return app.getSharedPreferences("nandan", 0);
    }

    String pref(String key) {
        // A key the app never wrote reads as an empty string, never null.
        return prefs().getString(key, "");
    }

    usability launch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Checks that the manifest's launcher is usability before building it; setup runs create,
        // start and resume, and idle then lets startup's posted work finish.
        assertEquals(usability.class.getName(), launch.getComponent().getClassName());
        launched = Robolectric.buildActivity(usability.class, launch).setup().visible();
        idle();
        return launched.get();
    }

    static void idle() {
        // Runs only tasks already due on the paused looper, without moving the clock, so delayed
        // posts stay pending until a test calls idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sets the selected wallpaper and opens the after-action screen that this starts. */
    static smilies setWallpaper(usability activity) {
        activity.findViewById(R.id.bullock).performClick();
        return follow(activity, smilies.class);
    }

    /** Opens the activity that from started last, as the system would, and returns it. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // getNextStartedActivity consumes the intent, so a second follow for the same start finds
        // null and fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Built from the very intent the app started, so the new activity sees its extras and
        // data.
        T next = Robolectric.buildActivity(expected, intent).setup().visible().get();
        idle();
        return next;
    }

    long version() {
        // Throws NumberFormatException while the pref is empty, so it works only after the app has
        // stored a version.
        return Long.parseLong(pref("obituary"));
    }

    String configPath() {
        // The two stored parts are joined with no separator.
        return pref("delivering") + pref("wedding");
    }

    /** What the Firebase stand-in holds for the app, read as the app reads it. */
    isaiarasu remoteState() {
        // A one-element array lets the anonymous listener hand back its value; the later assertion
        // fails if the callback never ran or the node was empty.
        final isaiarasu[] state = new isaiarasu[1];
        FirebaseDatabase.getInstance().getReference(configPath()).addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(DataSnapshot snapshot) {
                state[0] = snapshot.getValue(isaiarasu.class);
            }

            public void onCancelled(DatabaseError error) {
            }
        });
        // Draining lets any callback posted to the main looper run before state[0] is read.
        idle();
        assertNotNull(state[0]);
        return state[0];
    }

    /**
     * Writes before and logistics at the same path that remoteState reads.
     */
    void publish(long version, lynne config) {
        isaiarasu state = new isaiarasu();
        state.before = version;
        state.logistics = config;
        FirebaseDatabase.getInstance().getReference(configPath()).setValue(state);
    }

    /** Launches once, publishes the config as edited under a newer version, and launches again. */
    usability relaunchWith(Consumer<lynne> edit) {
        launch();
        lynne config = remoteState().logistics;
        edit.accept(config);
        // version()+1 makes the remote config newer than the local one; clearing the log means
        // logged() sees only the second launch.
        publish(version() + 1, config);
        ShadowLog.clear();
        return launch();
    }

    static boolean logged(String text) {
        // Substring match over every captured message, skipping null messages.
        for (ShadowLog.LogItem item : ShadowLog.getLogs())
            if (item.msg != null && item.msg.contains(text))
                return true;
        return false;
    }

    static String text(Activity activity, int id) {
        // A null view or one that isn't a TextView throws here.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
