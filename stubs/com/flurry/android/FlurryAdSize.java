// Stand-in for the Flurry SDK: only what this library calls.
package com.flurry.android;

public enum FlurryAdSize
{
	BANNER_TOP,
	BANNER_BOTTOM,
	FULLSCREEN
}
