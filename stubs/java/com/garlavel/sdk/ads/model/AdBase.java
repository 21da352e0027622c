/* Stand-in for the ad SDK's ad description: its type ("banner", "interstitial", "video") and slot. */
package com.garlavel.sdk.ads.model;

public class AdBase {
	public String type;
	public String name;

	public AdBase(String type, String name) {
		this.type = type;
		this.name = name;
	}
}
