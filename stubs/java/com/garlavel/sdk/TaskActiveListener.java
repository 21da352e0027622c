/* Stand-in for the ad SDK's offer-wall callback: the number of tasks the user activated. */
package com.garlavel.sdk;

import android.content.Context;

public interface TaskActiveListener {
	void onReward(Context context, int successActivedTaskNum);
}
