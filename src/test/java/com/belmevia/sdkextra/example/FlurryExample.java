/*
 * Runs one app session with a FlurryProvider inside a Robolectric activity. It reports a start,
 * two events and an error, then shows a banner in a frame added to the activity's content. Next it
 * shows an interstitial and closes it with a click, printing the view tree after each ad step.
 */
package com.belmevia.sdkextra.example;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belmevia.sdkextra.lib.FlurryProvider;
import com.belmevia.sdkextra.pub.IFlurry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

/**
 * An app's use of the library, run by Robolectric: mvn test -Dtest=FlurryExample
 */
@RunWith(RobolectricTestRunner.class)
public class FlurryExample
{
	@Test
	public void run()
	{
		// Sends Android log output to standard out, so the lines logged under the FlurryAgent and
		// FlurryAds tags appear in the run.
		ShadowLog.stream = System.out;
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		IFlurry flurry = new FlurryProvider();

		flurry.onStartSession(activity, "EXAMPLE_KEY");
		flurry.onEvent("app_opened");
		flurry.onEvent("level_done", Collections.singletonMap("level", "2"));
		flurry.onError("E42", "save failed", "java.io.IOException");

		FrameLayout banner = new FrameLayout(activity);
		activity.addContentView(banner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		flurry.showBanner(activity, "AS_BANNER_TOP", "main_top", banner);
		System.out.println("banner view holds: " + describe(banner));

		flurry.showInterstitial(activity, "level_end");
		System.out.println("content holds: " + describe(content));
		// The interstitial's container is the content's last child, and its first child is the ad;
		// clicking that ad closes it.
		ViewGroup container = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
		container.getChildAt(0).performClick();
		System.out.println("after the click, content holds: " + describe(content));

		flurry.onEndSession(activity);
	}

	private static String describe(ViewGroup group)
	{
		// Prints a group as a bracketed list, nesting child groups and showing any other child as
		// a TextView's text. For example, a frame holding one ad with text main_top prints [ad
		// "main_top"].
		StringBuilder text = new StringBuilder("[");
		for(int i = 0; i < group.getChildCount(); ++i)
		{
			View child = group.getChildAt(i);
			text.append(i == 0 ? "" : ", ");
			text.append(child instanceof ViewGroup ? describe((ViewGroup) child) : "ad \"" + ((TextView) child).getText() + '"');
		}
		return text.append(']').toString();
	}
}
