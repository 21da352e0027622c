package com.common.android.social_network;

import android.content.Context;

public abstract class SocialNetwork {
	protected Context mContext;

	public SocialNetwork(Context _con) {
		mContext = _con;
	}

	public abstract void share(String _name, String _descipt, String _url, String _picurl);

	public abstract void shareWithImage(String _imgPath);
}
