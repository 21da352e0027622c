/*
 * Starts the game's activity with debug mode off. On create, it sets up PPSystemFunction and the
 * social-network center with this activity, then installs a default uncaught-exception handler
 * that wraps the previous one.
 */
package com.common.android;

import android.os.Bundle;

import com.common.android.social_network.SocialNetworkCenter;
import com.common.android.systemfunction.PPSystemFunction;
import com.facebook.ads.internal.d.UncaughtExceptionReporter;

/**
 * The launcher: the game's activity, which sets the Java layer going.
 */
public class AppActivity extends LaunchActivity {
	@Override
	public boolean getDebugMode() {
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PPSystemFunction.setup(this, 32);
		SocialNetworkCenter.getInstance().init(this);
		Thread.setDefaultUncaughtExceptionHandler(new UncaughtExceptionReporter(
				Thread.getDefaultUncaughtExceptionHandler(), this));
	}
}
