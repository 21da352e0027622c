/*
 * Empty listener type for interstitial ads; it declares no methods.
 */
package com.garlavel.libqixun.listener;

public interface IFInterstitialAdsListener {
}
