/*
 * A lazily created singleton that caches one SocialNetwork per integer type and listens for
 * life-cycle broadcasts on its own action. init must run before any network is requested, since it
 * supplies the Context that every network is built with, registers the receiver and calls native
 * setup. An onActivityResult broadcast with request code 100 reports network id 1 to native code.
 * An onDestroy broadcast unregisters the receiver, so init is needed again to hear later results.
 */
package com.common.android.social_network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class SocialNetworkCenter {
	public static final String FILTTER = "org.garlavel.broadcast.life_cricle";
	public static final String ACTIVITY_RESULT = "onActivityResult";
	protected Context mContext;
	protected Map<Integer, SocialNetwork> networkMap;
	protected static SocialNetworkCenter mInstance;
	private BroadcastReceiver lifeCircleReceiver = new BroadcastReceiver(){
		@Override
		public void onReceive(Context context, Intent intent) {
			// The life-cycle event name travels in the "life_circle" extra, not in the intent's
			// action, which is always FILTTER.
			String action =  intent.getStringExtra("life_circle");
			if(ACTIVITY_RESULT.equals(action))
			{
				Bundle results = intent.getExtras();
				if(results != null)
				{
					// 100 is the request code used by the native share chooser
					if(results.getInt("requestCode") == 100)
					{
						nativeNetworkResult(1);
					}
				}
			}
			else if("onDestroy".equals(action))
			{
				// Uses the Context saved by init, so init must have run before this broadcast
				// arrives.
				mContext.unregisterReceiver(lifeCircleReceiver);
			}
		}
	};
	protected SocialNetworkCenter()
	{
		networkMap = new HashMap<Integer, SocialNetwork>();
	}
	
	/**
	 * Created on the first call and reused afterwards; the instance has no Context until init is
	 * called.
	 */
	public static SocialNetworkCenter getInstance()
	{
		if(mInstance == null)
		{
			mInstance = new SocialNetworkCenter();
		}
		return mInstance;
	}
	
	public void init(Context _con)
	{
		mContext = _con;
		// From API 33 a runtime receiver must declare whether it is exported;
		// RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
		{
			mContext.registerReceiver(lifeCircleReceiver, new IntentFilter(FILTTER), Context.RECEIVER_NOT_EXPORTED);
		}
		else
		{
			mContext.registerReceiver(lifeCircleReceiver, new IntentFilter(FILTTER));
		}
        nativeInit();
	}
	
	/**
	 * Builds each supported type once and caches it: 3568 and 3570 are created on first request,
	 * and any other value returns null without caching.
	 */
	public SocialNetwork getNetWork(int _type)
	{
		SocialNetwork result = networkMap.get(_type);
		if(result == null)
		{
			switch(_type)
			{
			case 3568:
			{
				result = new FaceBookNetwork(mContext);
				networkMap.put(3568, result);
			}
				break;
			case 3570:
			{
				result = new NativeNetwork(mContext);
				networkMap.put(3570, result);
			}
				break;
			default:
				break;
			}
		}
		return result;
	}
	
	/**
	 * Same cache entry as getNetWork(3570), but it never returns null.
	 */
	public SocialNetwork getNativeNetWork()
	{
		SocialNetwork result = networkMap.get(3570);
		if(result == null)
		{
			result = new NativeNetwork(mContext);
			networkMap.put(3570, result);
		}
		return result;
	}
	
	public void shareWithImage(String imgPath)
	{
		SocialNetwork native_network = getNativeNetWork();
		native_network.shareWithImage(imgPath);
	}
	
	public native void nativeInit();
	public native void nativeNetworkResult(int networkId);
}
