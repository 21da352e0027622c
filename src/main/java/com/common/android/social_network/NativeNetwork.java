/*
 * Shares an image through the system share chooser, started for a result; the text share method
 * does nothing.
 */
package com.common.android.social_network;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class NativeNetwork extends SocialNetwork{

	public NativeNetwork(Context _con)
	{
		super(_con);
	}
	@Override
	public void share(String _name, String _descipt, String _url,
			String _picurl) {

	}

	@Override
	public void shareWithImage(String _imgPath) {
		Intent intent = new Intent();     
        intent.setAction(Intent.ACTION_SEND);    
        intent.putExtra(Intent.EXTRA_STREAM, imageUri(_imgPath));
        intent.setType("image/*");//此处可发送多种文件  
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // mContext must be an Activity or the cast throws ClassCastException; request code 100 is
        // the value SocialNetworkCenter's receiver matches before reporting a result to native
        // code.
        Intent chooser = Intent.createChooser(intent, "Share");
        ((Activity)mContext).startActivityForResult(chooser, 100);
	}
	
}
