/*
 * Forwards analytics sessions, events and errors to FlurryAgent, printing and swallowing any
 * exception from the event and error calls, and requests banner and full-screen ads through
 * FlurryAds. Each ad request registers a new FlurryAdListenerImpl via FlurryAds.setAdListener,
 * bound weakly to the activity and to the container view the ad fills. When an ad arrives, the
 * listener displays it in that container. When the ad closes, the listener detaches the container
 * from its parent. Each interstitial gets a fresh full-screen container over the activity content,
 * and the previous interstitial's container is removed first through the stored listener.
 */
package com.belmevia.sdkextra.lib;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belmevia.sdkextra.pub.IFlurry;
import com.flurry.android.FlurryAdListener;
import com.flurry.android.FlurryAdSize;
import com.flurry.android.FlurryAdType;
import com.flurry.android.FlurryAds;
import com.flurry.android.FlurryAgent;

import java.lang.ref.WeakReference;
import java.util.Map;

public class FlurryProvider implements IFlurry
{
	/**
	 * Listener of the latest interstitial, kept so the next showInterstitial can remove that
	 * container first.
	 */
	private FlurryAdListenerImpl _interstitialListener;
	
	@Override
	public void onStartSession(Context context, String flurryKey)
	{
		FlurryAgent.onStartSession(context, flurryKey);
	}

	@Override
	public void onEndSession(Context context)
	{
		Log.d("fctmp", "endSession()");
		FlurryAgent.onEndSession(context);
	}

	@Override
	public void onEvent(String name, Map<String, String> values)
	{
		try
		{
			FlurryAgent.onEvent(name, values);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onEvent(String name)
	{
		try
		{
			FlurryAgent.onEvent(name);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onError(String errorId, String message, String errorClass)
	{
		try
		{
			FlurryAgent.onError(errorId, message, errorClass);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	@Override
	public void showBanner(Activity activity, String adspaceType, String adspaceName, ViewGroup adspaceView)
	{
		Log.d("fc_flurry", "FlurryProvider.showBanner()");
		
		// Any null argument ends the call before a listener is registered.
		if(adspaceView == null || adspaceName == null || adspaceType == null)
		{
			Log.d("fc_flurry", "* * * Warning: Flurry.showBanner() - invalid data");
			return;
		}
		
		try
		{
			final FlurryAdListenerImpl adListener = new FlurryAdListenerImpl(activity, adspaceView);
			FlurryAds.setAdListener(adListener);
			
			AdSpaceType type = AdSpaceType.create(adspaceType);
			{
				Log.d("fc_flurry", "FlurryProvider.showBanner() - adspaceType: " + type);
				FlurryAdSize size;
				switch(type)
				{
				case AS_BANNER_BOTTOM:
					size = FlurryAdSize.BANNER_BOTTOM;
					break;
				case AS_BANNER_TOP:
					size = FlurryAdSize.BANNER_TOP;
					break;
				// AS_INTERSTITIAL has no banner size, so nothing is fetched, though the new
				// listener is already registered.
				default:
					return;
				}
				
				// The listener's spaceDidReceiveAd later displays the fetched ad in adspaceView.
				FlurryAds.fetchAd(activity, adspaceName, adspaceView, size);
				
			}

			
			
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	@Override
	public void showInterstitial(Activity activity, String adSpace)
	{
		// Adds a full-screen container over the activity's content for the interstitial.
		// onAdClosed, or the next call, removes it again.
		if(_interstitialListener != null)
		{
			// The new adSpace is passed only for the signature; onAdClosed uses its weak
			// references to detach the old container.
			_interstitialListener.onAdClosed(adSpace);
		}
		ViewGroup adspaceView = new FrameLayout(activity);
		activity.addContentView(adspaceView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		final FlurryAdListenerImpl adListener = new FlurryAdListenerImpl(activity, adspaceView);
		FlurryAds.setAdListener(adListener);
		_interstitialListener = adListener;
		FlurryAds.fetchAd(activity, adSpace, adspaceView, FlurryAdSize.FULLSCREEN);
	}
	
	/**
	 * Holds the context and the container weakly, so a registered listener does not keep a
	 * finished activity or its views alive.
	 */
	private static class FlurryAdListenerImpl implements FlurryAdListener
	{
		private final WeakReference<Context> _contextRef;
		private final WeakReference<ViewGroup> _adSpaceViewRef;
		
		public FlurryAdListenerImpl(Context context, ViewGroup adspaceView)
		{
			_contextRef = new WeakReference<Context>(context);
			_adSpaceViewRef = new WeakReference<ViewGroup>(adspaceView);
		}
		
		@Override
		public void onAdClicked(String adSpace)
		{
			Log.d("fc_flurry", "FlurryAdListenerImpl.onAdClicked()");
		}

		@Override
		public void onAdClosed(String adSpace)
		{
			Log.d("fc_flurry", "FlurryAdListenerImpl.onAdClosed()");
			Context context = _contextRef.get();
			ViewGroup adSpaceView = _adSpaceViewRef.get();
			
			// Both references must still be live and the view attached, so a second close or a
			// collected activity does nothing.
			if(context != null && adSpaceView != null && adSpaceView.getParent() != null)
			{
				ViewGroup parent = (ViewGroup) adSpaceView.getParent();
				parent.removeView(adSpaceView);
				
			}
		}

		@Override
		public void onAdOpened(String adSpace)
		{
			Log.d("fc_flurry", "FlurryAdListenerImpl.onAdOpened()");
		}

		@Override
		public void onApplicationExit(String adSpace)
		{
			Log.d("fc_flurry", "FlurryAdListenerImpl.onApplicationExit()");
		}

		@Override
		public void onRenderFailed(String adSpace)
		{
			Log.d("fc_flurry", "FlurryAdListenerImpl.onRenderFailed()");
		}

		@Override
		public void onVideoCompleted(String adSpace)
		{
		}

		@Override
		public boolean shouldDisplayAd(String adSpace, FlurryAdType adType)
		{
			Log.d("fc_flurry", "FlurryAdListenerImpl.shouldDisplayAd()");
			// Every ad type is accepted for display.
			return true;
		}

		@Override
		public void spaceDidFailToReceiveAd(String adSpace)
		{
			Log.d("fc_flurry", "FlurryAdListenerImpl.spaceDidFailToReceiveAd()");
		}

		@Override
		public void spaceDidReceiveAd(String adSpace)
		{
			Log.d("fc_flurry", "FlurryAdListenerImpl.spaceDidReceiveAd() - context: " + _contextRef.get());
			Context context = _contextRef.get();
			if(context != null)
			{
				ViewGroup adSpaceView = _adSpaceViewRef.get();
				// If the container was collected, a new detached FrameLayout is passed, so the ad
				// goes into a view that is not on screen.
				if(adSpaceView == null)
				{
					adSpaceView = new FrameLayout(context);
				}
				FlurryAds.displayAd(context, adSpace, adSpaceView);
			}
		}
		
	}
	
}
