// Stand-in for Unity Ads (an ad service, not rebuilt here): no network and no server listing a
// game's placements, so initialize makes ready the placements that the app asked about with
// isReady; a show is one log line and a completed view.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Static listener and placement sets are shared under the class lock; a placement first passed to
 * isReady after initialize stays unready until initialize is called again, and a listener
 * registered twice is kept once.
 */
public class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { INITIALIZE_FAILED, SHOW_ERROR }

    private static final List<IUnityAdsListener> listeners = new ArrayList<IUnityAdsListener>();
    private static final Set<String> asked = new LinkedHashSet<String>();
    private static final Set<String> ready = new LinkedHashSet<String>();

    public static synchronized void initialize(Activity activity, final String gameId,
            final IUnityAdsListener listener, boolean testMode) {
        if (!listeners.contains(listener))
            listeners.add(listener);
        final List<String> placements = new ArrayList<String>(asked);
        if (gameId != null && !gameId.isEmpty())
            ready.addAll(placements);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (gameId == null || gameId.isEmpty()) {
                    listener.onUnityAdsError(UnityAdsError.INITIALIZE_FAILED, "empty game id");
                    return;
                }
                for (String placement : placements)
                    for (IUnityAdsListener each : new ArrayList<IUnityAdsListener>(listeners))
                        each.onUnityAdsReady(placement);
            }
        });
    }

    public static synchronized boolean isReady(String placementId) {
        asked.add(placementId);
        return ready.contains(placementId);
    }

    public static synchronized void show(Activity activity, String placementId) {
        List<IUnityAdsListener> all = new ArrayList<IUnityAdsListener>(listeners);
        if (!ready.contains(placementId)) {
            for (IUnityAdsListener each : all)
                each.onUnityAdsError(UnityAdsError.SHOW_ERROR, "not ready: " + placementId);
            return;
        }
        Log.i("UnityAds", "placement shown: " + placementId);
        for (IUnityAdsListener each : all)
            each.onUnityAdsStart(placementId);
        for (IUnityAdsListener each : all)
            each.onUnityAdsFinish(placementId, FinishState.COMPLETED);
    }
}
