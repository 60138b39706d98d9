// Stand-in for the Google Mobile Ads SDK, which is not available here: it serves no ad.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/** No ad can be had here, so no RewardedAd is ever loaded and no reward is ever granted. */
public abstract class RewardedAd {
    /** Answers onAdFailedToLoad later, through the main thread's queue, never inside load(). */
    public static void load(Context context, String adUnitId, AdRequest request,
            final RewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdFailedToLoad(new LoadAdError("No ad to show: ads are not served here."));
            }
        });
    }

    public abstract void show(Activity activity, OnUserEarnedRewardListener listener);
}
