package com.common.android.iap;

/**
 * The outcome of a billing call: Google Play's response code (0 is success) and its text.
 */
public class IapResult {
	private final int response;
	private final String message;

	public IapResult(int response, String message) {
		this.response = response;
		this.message = message;
	}

	public int getResponse() {
		return response;
	}

	public boolean isSuccess() {
		return response == 0;
	}
}
