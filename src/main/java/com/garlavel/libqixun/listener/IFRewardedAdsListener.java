/*
 * Empty listener type for rewarded ads; it declares no methods.
 */
package com.garlavel.libqixun.listener;

public interface IFRewardedAdsListener {
}
