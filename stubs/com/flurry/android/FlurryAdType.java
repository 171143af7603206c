// Stand-in for the Flurry SDK: only what this library calls.
package com.flurry.android;

public enum FlurryAdType
{
	BANNER,
	FULLSCREEN
}
