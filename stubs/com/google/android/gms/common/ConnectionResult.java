// Stand-in for Google Play services' ConnectionResult (com.google.android.gms.common): the outcome
// of a connection attempt, as an error code.
package com.google.android.gms.common;

public class ConnectionResult {

	public static final int SUCCESS = 0;

	private final int errorCode;

	public ConnectionResult(int errorCode) {
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}

	// No resolution intent is ever attached here.
	public boolean hasResolution() {
		return false;
	}
}
