/*
 * A process-wide helper bound to one Activity that exposes dialogs, toasts, store links, storage
 * paths and device queries. setup creates the single instance, getInstance returns null before it
 * and after destroy, and native init and teardown are tied to those two calls. UI work is posted
 * with runOnUiThread so callers on other threads can use it. A rating flow is tracked by
 * ratingCondition and markRecordCount: go2MarketDetail enters it and opens the store with
 * RatingCode, and shouldDealRatingResult reports true only in one exact state.
 */
package com.common.android.systemfunction;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import com.common.android.systemfunction.privacy.PrivacyActivityForJNI;

import java.io.IOException;

public class PPSystemFunction {
	private static PPSystemFunction mInstance = null;
	private static boolean isNewsShowing = false;
    /**
     * Replaced by the value passed to setup; rating compares it with 33 to pick the store link.
     */
    private int platformCode = 32;
    /**
     * Request code for the store launch in go2MarketDetail, so an activity result can be told
     * apart from other requests.
     */
    public int RatingCode = 1001001;
    
    private final Activity stContext;
    private boolean bMultipleTouch = false;
    private boolean ratingCondition = false;
    /**
     * Only reset to 0 here; shouldDealRatingResult needs it to be exactly 2 while ratingCondition
     * is set.
     */
    public int markRecordCount = 0;
    
  	private PPSystemFunction(Activity context, int platformCode) {
        this.platformCode = platformCode;
		// The static flag is reset each time a new instance is built.
		PPSystemFunction.isNewsShowing = false;
		stContext = context;
        nativeInit();
	}
  	
    public static void setup(Activity context, int platformCode)
    {
				// Only the first call takes effect; a later Activity or platform code is ignored
				// until destroy clears the instance.
				if (mInstance == null) {
					mInstance = new PPSystemFunction(context, platformCode);
				}
    }

  	public static PPSystemFunction getInstance()
    {
        return mInstance;
    }
  
  	public void destroy() {
  		nativeDestroy();
  		// After this, getInstance returns null until setup runs again.
  		mInstance = null;
  	}
  	
	public void sendMailByIntent(String subject,String emailBody)
	{
	}
	
	/**
	 * message and negativeMsg must not be null, since both are read inside the posted Runnable.
	 */
	public void popAlertDialog(final String message, final String negativeMsg) 
	{
		stContext.runOnUiThread(new Runnable() 
		{
			public void run() 
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(stContext);
				builder.setMessage(message);
		        // A message containing "退出" gets that title, and its confirm button also finishes
		        // the Activity.
		        if (message.contains("退出"))
		        {
		        	builder.setTitle("退出");
		        }	
				builder.setPositiveButton("确认", new DialogInterface.OnClickListener() 
				{
					
					public void onClick(DialogInterface dialog, int which) 
					{
						if (message.contains("退出"))
						{
							stContext.finish();
						}
						dialog.dismiss();
					}
				});
				
				// The cancel button appears only when negativeMsg is longer than one character: ""
				// or "x" gives a confirm-only dialog. Its label is fixed and negativeMsg's text is
				// never shown.
				if (negativeMsg.length() > 1)
				{
					builder.setNegativeButton("取消", new DialogInterface.OnClickListener() 
					{
						public void onClick(DialogInterface dialog, int which) 
						{
							dialog.dismiss();
						}
					});
				}
				
				builder.show();
			}
		});
	}
	
	public void makeToast(final String message) 
	{
		stContext.runOnUiThread(new Runnable() 
		{
			public void run() 
			{
					 Toast.makeText(stContext, message, Toast.LENGTH_SHORT).show();
			}
		});
	}
	
    
	public void showMoreGame() {
	}
	
	public void showPrivacy(){
		Intent intent = new Intent(stContext, PrivacyActivityForJNI.class);  
		stContext.startActivity(intent); 
    }

	
	public String getSdCardPath() {
		// 判断sdcard是否存在
		boolean sdcardExist = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
		// Falls back to the app's internal files directory when external storage is not mounted.
		String dir = sdcardExist ? Environment.getExternalStorageDirectory().getAbsolutePath() : stContext.getFilesDir().getAbsolutePath();
		return dir;
	}
	
	/**
	 * 评价
	 */
	public void rating() {	
		stContext.runOnUiThread(new Runnable()
		{
			public void run()
			{
				//跳转Google play绑定地址
				Uri uri;
				// 33 is the Amazon platform code
				if (platformCode == 33)
				{
					uri = Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=" + stContext.getPackageName() + "&showAll=1");
				}
				else
				{
					uri = Uri.parse("market://details?id=" + stContext.getPackageName());
				}
				
				// If no app can handle the store link, startActivity throws
				// ActivityNotFoundException, which is caught and shown as a toast.
				Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
				try {
					stContext.startActivity(myAppLinkToMarket);
				} catch (ActivityNotFoundException e) {
					stContext.runOnUiThread(new Runnable() {
						 public void run() {
							 Toast.makeText(stContext, "unable to find market app", Toast.LENGTH_LONG).show();
						 }
					});
				}
			}
		});	
	}
	//进入评价引导界面
	public void go2MarketDetail(){
		// Runs before the launch is posted, so the flag is set and the counter is zeroed even when
		// no store app is found.
		enterRatingRecord();
		stContext.runOnUiThread(new Runnable()
		{
			public void run()
			{
				//跳转Google play绑定地址
				Uri uri = Uri.parse("market://details?id=" + stContext.getPackageName());
				
				Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);

				try {
					stContext.startActivityForResult(myAppLinkToMarket, RatingCode);
				} catch (ActivityNotFoundException e) {
					stContext.runOnUiThread(new Runnable() {
						 public void run() {
							 Toast.makeText(stContext, "unable to find market app", Toast.LENGTH_LONG).show();
						 }
					});
				}
			}
		});	
	}
	
	public void sendEmailAndAssetPic(String subject,String body, String picUrl)
    {
    	
    }
    
    public void sendEmailAndFilePic(String subject,String body, String picUrl){
    	
    }

	  public void contactUs()
      {

      }

	  public native void nativeOnRatingResult();
	  

	  
		/**
		 * 检查网络是否可用，网络可用时返回true
		 * @return 网络可用时返回true，网络不可用时返回false
		 */
		public boolean checkNetworkAvailable() {
			ConnectivityManager manager = (ConnectivityManager)stContext.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeInfo = manager.getActiveNetworkInfo();
			// A missing active network gives false, as does one that reports itself unavailable.
			if (activeInfo != null && activeInfo.isAvailable()) {
				return true;
			}

			return false;
		}
		private String getPackageLink() {
			return null;
		}
	  
	  /**
	   * 是否为平板电脑
	   * 
	   * @return True代表是平板电脑，false代表不是平板电脑
	   */
	  public boolean isTabletAvailable() {
	    // Keeps only the size bits, so both LARGE and XLARGE screens count as a tablet.
	    int screenLayoutSize = stContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
	    if(screenLayoutSize >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
	      return true;
	    }
	    return false;
	  }
	  
	  public float densityScale() {
	    DisplayMetrics dm = stContext.getResources().getDisplayMetrics();
	    // Density is a scale relative to 160 dpi, so an xhdpi screen gives 2.0.
	    return dm.density;
	  }
	  
	  public void newsBlast() {}
	  
	  public void rateUs() {}
	  
	  public void dismissRateUs()
	  {
		  
	  }
	  
	  public void endSession()
	  {
		  
	  }

	/**
	 * 让拍摄的照片通过mediascanner能够在DCIM目录下看到
	 */
	  public void refreshDCIM(final String _file)
	  {
		  Uri data = Uri.parse("file://" + _file);
		stContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				intent.setData(data);
				stContext.sendBroadcast(intent);
			}
		});
	  }
	  
	  public String getAppVersionString()
	  {
		  return "";
	  }

	public int listAssetFiles(String path) {
		AssetManager am = stContext.getAssets();
		String [] arr;
		int ret = 0;
		try {
			// A listing failure leaves ret at 0, so callers cannot tell an error from an empty
			// folder.
			arr = am.list(path);
			ret = arr.length;
		} catch (IOException e) {
			e.printStackTrace();
		}
		Log.e("==", "listAssetFiles: " + ret);
		return ret;
	}
	  
	  public boolean isRate()
	  {
		  return false;
	  }
	  
	  public int getScreenRotation()
	  {
		  // Returns one of Surface's ROTATION_0 to ROTATION_270 constants, as 0 to 3.
		  return stContext.getWindowManager().getDefaultDisplay().getRotation();
	  }
	  
	  public void onFlurryEvent(String strEvent)
	  {
		  
	  }
	  
	  private native void nativeInit();
	  private native void nativeDestroy();
		
	  public void setMultipleTouchEnabled(boolean enable) {
			bMultipleTouch = enable;	
		}

		public boolean isMultipleTouchEnabled() {
			return bMultipleTouch;
		}
		
		public void showIDInfo()
		{
			String msg = "Wait Implements.";
			// An empty negativeMsg keeps the dialog to the confirm button only.
			popAlertDialog(msg,"");
		}
		
		public void enterRatingRecord(){
			ratingCondition = true;
			markRecordCount = 0;
		}
		
		public void exitRatingRecord(){
			ratingCondition = false;
			markRecordCount = 0;
		}
		
		public boolean shouldDealRatingResult(){
			//markRecordCount==2 代表需要处理应用商店回来的结果
			if (ratingCondition && 2 == markRecordCount)
				return true; 
			return false;
		}
}
