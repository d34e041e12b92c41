package com.gameone.one.ads;

/** Stand-in for the ad SDK's native ad shapes (see stubs/main/java/com/gameone/one/SDK.java). */
public enum AdNativeType {
	SQUARE
}
