/* Stand-in for the ad SDK's exit-dialog callback. */
package com.garlavel.sdk;

public interface ExitListener {
	void onExit();

	void onNo();
}
