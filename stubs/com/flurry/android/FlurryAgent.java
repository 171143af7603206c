// Stand-in for the Flurry SDK: writes each report to the Android log instead of sending it.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Logs sessions, events and errors; unlike the real Flurry agent, this stub ignores each context
 * argument.
 */
public class FlurryAgent
{
	public static final String TAG = "FlurryAgent";

	public static void onStartSession(Context context, String apiKey)
	{
		Log.i(TAG, "session start, key " + apiKey);
	}

	public static void onEndSession(Context context)
	{
		Log.i(TAG, "session end");
	}

	public static void onEvent(String eventId)
	{
		onEvent(eventId, null);
	}

	public static void onEvent(String eventId, Map<String, String> parameters)
	{
		checkName(eventId);
		Log.i(TAG, "event " + eventId + (parameters == null ? "" : " " + parameters));
	}

	public static void onError(String errorId, String message, String errorClass)
	{
		checkName(errorId);
		Log.i(TAG, "error " + errorId + ": " + message + " (" + errorClass + ")");
	}

	private static void checkName(String name)
	{
		if(name == null || name.length() == 0)
		{
			throw new IllegalArgumentException("no name");
		}
	}
}
