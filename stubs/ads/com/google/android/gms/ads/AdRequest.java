// Stand-in for the ad SDK's AdRequest (see README): an ad service is not rebuilt here.
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {
		/**
		 * The builder takes no options here, unlike the SDK's builder, which accepts keywords
		 * before build.
		 */
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
