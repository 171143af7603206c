/*
 * Checks FlurryProvider against the logging SDK stubs. Each test drives the provider, then
 * compares either the messages logged under the FlurryAgent or FlurryAds tag, or the views added
 * to the activity, with what should have been passed on.
 */
package com.belmevia.sdkextra.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belmevia.sdkextra.pub.IFlurry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FlurryProviderTest
{
	/**
	 * JUnit builds a new instance for each test, so every test gets its own provider and a freshly
	 * set-up activity.
	 */
	private final IFlurry _flurry = new FlurryProvider();
	private final Activity _activity = Robolectric.buildActivity(Activity.class).setup().get();

	/**
	 * Keeps only the message text of each entry logged under the tag, in the order logged.
	 */
	private static List<String> log(String tag)
	{
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).toList();
	}

	private ViewGroup content()
	{
		return (ViewGroup) _activity.findViewById(android.R.id.content);
	}

	@Test
	public void sessionStartsAndEnds()
	{
		_flurry.onStartSession(_activity, "KEY1");
		_flurry.onEndSession(_activity);
		assertEquals(List.of("session start, key KEY1", "session end"), log("FlurryAgent"));
	}

	@Test
	public void eventsAndErrorsAreReported()
	{
		_flurry.onEvent("opened");
		_flurry.onEvent("level", Collections.singletonMap("n", "3"));
		_flurry.onError("E1", "broken", "IOException");
		// The parameter map is logged through its toString, so a singleton map from n to 3 is
		// expected as {n=3}.
		assertEquals(List.of("event opened", "event level {n=3}", "error E1: broken (IOException)"), log("FlurryAgent"));
	}

	@Test
	public void refusedEventsAndErrorsDoNotReachTheCaller()
	{
		_flurry.onEvent("");
		_flurry.onEvent(null, Collections.singletonMap("n", "3"));
		_flurry.onError(null, "broken", "IOException");
		// The stub agent throws on a null or empty name. This passes only if nothing is logged and
		// no exception escapes, so the provider has to keep these calls from reaching the agent.
		assertTrue(log("FlurryAgent").isEmpty());
	}

	@Test
	public void bannerIsShownInTheView()
	{
		FrameLayout view = new FrameLayout(_activity);
		_flurry.showBanner(_activity, "AS_BANNER_TOP", "top", view);
		// The type name AS_BANNER_TOP has to reach the fetch as size BANNER_TOP, followed by a
		// display into the given view, whose one child is the ad showing the space name.
		assertEquals(List.of("fetch top BANNER_TOP", "display top"), log("FlurryAds"));
		assertEquals("top", ((TextView) view.getChildAt(0)).getText().toString());
	}

	@Test
	public void bannerWithBadArgumentsFetchesNothing()
	{
		FrameLayout view = new FrameLayout(_activity);
		_flurry.showBanner(_activity, null, "top", view);
		_flurry.showBanner(_activity, "AS_BANNER_TOP", "top", null);
		// A null type, a null view, a non-banner type and an unknown type name are each refused
		// before any fetch.
		_flurry.showBanner(_activity, "AS_INTERSTITIAL", "top", view);
		_flurry.showBanner(_activity, "AS_SIDEBAR", "top", view);
		assertTrue(log("FlurryAds").isEmpty());
		assertEquals(0, view.getChildCount());
	}

	@Test
	public void interstitialIsLaidOverAndClosedOnce()
	{
		int before = content().getChildCount();
		_flurry.showInterstitial(_activity, "full");
		// A second show while the first is open has to add nothing, since one click below brings
		// the child count back to its earlier value.
		_flurry.showInterstitial(_activity, "full");
		ViewGroup container = (ViewGroup) content().getChildAt(before);
		TextView ad = (TextView) container.getChildAt(0);
		assertEquals("full", ad.getText().toString());

		ad.performClick();
		assertEquals(before, content().getChildCount());
		assertNull(container.getParent());
		// Clicking the removed ad again must not change the content a second time.
		ad.performClick();
		assertEquals(before, content().getChildCount());
	}

	@Test
	public void adSpaceTypeIsFoundByName()
	{
		// create looks up an AdSpaceType by its name and gives null for an unknown or null name.
		assertTrue(AdSpaceType.create("AS_BANNER_BOTTOM").isBanner());
		assertFalse(AdSpaceType.create("AS_INTERSTITIAL").isBanner());
		assertNull(AdSpaceType.create("AS_SIDEBAR"));
		assertNull(AdSpaceType.create(null));
	}
}
