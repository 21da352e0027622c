package com.common.android.social_network;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

public abstract class SocialNetwork {
	protected Context mContext;

	public SocialNetwork(Context _con) {
		mContext = _con;
	}

	public abstract void share(String _name, String _descipt, String _url, String _picurl);

	public abstract void shareWithImage(String _imgPath);

	/** The image as a content URI from the FileProvider that the manifest declares. */
	protected Uri imageUri(String _imgPath) {
		return FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", new File(_imgPath));
	}
}
