/*
 * Stand-in for the Cocos2d-x engine's Cocos2dxActivity, which this repository does not hold. Like
 * the engine, it loads the game's native library when the activity is created; it has no renderer.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.loadLibrary("game");
	}
}
