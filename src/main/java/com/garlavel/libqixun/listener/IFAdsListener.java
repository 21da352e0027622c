package com.garlavel.libqixun.listener;

/**
 * Ad events, with the type codes of IFAdsManager.AdsType.
 */
public interface IFAdsListener {
    void onAdsLoaded(int adsTypeId);

    void onAdsFailed(int adsTypeId, String error);

    void onAdsClicked(int adsTypeId);

    void onAdsCollapsed(int adsTypeId);

    void onAdsExpanded(int adsTypeId);

    void onAdsRewarded(String adsUnitId, int rewardAmount, boolean isSkip);
}
