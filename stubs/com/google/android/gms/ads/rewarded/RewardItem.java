// Stand-in for the Google Mobile Ads SDK, which is not available here: it serves no ad.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
