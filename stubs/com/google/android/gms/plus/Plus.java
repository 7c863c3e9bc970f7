// Stand-in for Google Play services' Plus (com.google.android.gms.plus): the signed-in Google account
// is the one named by the system property google.account.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;

public class Plus {

	public static final Api API = new Api("Plus.API");

	public static final Scope SCOPE_PLUS_LOGIN = new Scope("https://www.googleapis.com/auth/plus.login");

	public static final Account AccountApi = new Account();

	public static class Account {

		public String getAccountName(GoogleApiClient client) {
			checkConnected(client);
			return System.getProperty("google.account", "guest.user@localhost");
		}

		// The account is the one set for the device, so there is no chosen account to forget.
		public void clearDefaultAccount(GoogleApiClient client) {
			checkConnected(client);
		}

		private static void checkConnected(GoogleApiClient client) {
			if (!client.isConnected()) {
				throw new IllegalStateException("GoogleApiClient is not connected yet.");
			}
		}
	}
}
