package com.gameone.one.ads;

/** Stand-in for the ad SDK's banner positions (see stubs/main/java/com/gameone/one/SDK.java). */
public enum AdBannerType {
	CENTER_BOTTOM
}
