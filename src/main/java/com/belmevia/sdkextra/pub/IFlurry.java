/*
 * Declares the calls an app makes to report a session, named events and errors, and to show banner
 * and interstitial ads in views it supplies.
 */
package com.belmevia.sdkextra.pub;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import java.util.Map;

/**
 * Analytics and ads through Flurry, as an app sees them.
 */
public interface IFlurry
{
	void onStartSession(Context context, String flurryKey);

	void onEndSession(Context context);

	void onEvent(String name, Map<String, String> values);

	void onEvent(String name);

	void onError(String errorId, String message, String errorClass);

	void showBanner(Activity activity, String adspaceType, String adspaceName, ViewGroup adspaceView);

	void showInterstitial(Activity activity, String adSpace);
}
