// Stand-in for the Flurry SDK: every fetch succeeds at once, and the ad is a plain coloured view.
package com.flurry.android;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class FlurryAds
{
	public static final String TAG = "FlurryAds";

	private static FlurryAdListener _listener;
	private static final Map<String, FlurryAdSize> _sizes = new HashMap<String, FlurryAdSize>();

	public static void setAdListener(FlurryAdListener listener)
	{
		_listener = listener;
	}

	public static void fetchAd(Context context, String adSpace, ViewGroup viewGroup, FlurryAdSize size)
	{
		Log.i(TAG, "fetch " + adSpace + " " + size);
		_sizes.put(adSpace, size);
		if(_listener != null)
		{
			_listener.spaceDidReceiveAd(adSpace);
		}
	}

	public static void displayAd(Context context, final String adSpace, ViewGroup viewGroup)
	{
		final FlurryAdListener listener = _listener;
		final boolean fullscreen = _sizes.get(adSpace) == FlurryAdSize.FULLSCREEN;
		if(listener == null || !listener.shouldDisplayAd(adSpace, fullscreen ? FlurryAdType.FULLSCREEN : FlurryAdType.BANNER))
		{
			return;
		}
		TextView ad = new TextView(context);
		ad.setText(adSpace);
		ad.setTextColor(Color.WHITE);
		ad.setBackgroundColor(fullscreen ? Color.rgb(128, 0, 128) : Color.BLUE);
		ad.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// A click on a full-screen ad here reports the ad closed and never clicked, while
				// the real SDK reports clicks through onAdClicked.
				if(fullscreen)
				{
					listener.onAdClosed(adSpace);
				}
				else
				{
					listener.onAdClicked(adSpace);
				}
			}
		});
		int height = fullscreen ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
		viewGroup.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
		Log.i(TAG, "display " + adSpace);
		if(fullscreen)
		{
			listener.onAdOpened(adSpace);
		}
	}
}
