/*
 * A single Robolectric test runs the app from its launcher entry. start() brings up the promo
 * server, resolves and builds the launcher activity, lets posted work run, then walks its decor
 * view through print(). The server is always stopped in finally.
 */
package com.PrineTro.FotosMaster;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import promoserver.PromoServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start: Robolectric is the Android host. Resolves the launcher activity from the
 * manifest's MAIN/LAUNCHER filter, starts it with the promo server stand-in reached through the
 * proxy setting, and prints each visible view of its screen. Kept out of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		PromoServer server = PromoServer.start();
		server.routeAppHost();
		try {
			Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
					.setPackage(RuntimeEnvironment.getApplication().getPackageName());
			// resolveActivity returns null when nothing in this package matches MAIN/LAUNCHER, and
			// info.activityInfo would then throw.
			ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
			// setup() drives the activity through create, start, resume and visible, so its views
			// exist before the tree is printed.
			Activity activity = Robolectric.buildActivity(
					Class.forName(info.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
			// Runs tasks the activity posted during setup, so the printed tree includes their
			// effects.
			shadowOf(Looper.getMainLooper()).idle();
			System.out.println("Started " + info.activityInfo.name);
			print(activity.getWindow().getDecorView(), "");
		} finally {
			server.stop();
		}
	}

	private static void print(View view, String indent) {
		// A hidden group skips its whole subtree, because recursion only happens after this check.
		if (view.getVisibility() != View.VISIBLE)
			return;
		// Ids that are not positive, such as View.NO_ID (-1), print as an empty name.
		String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		System.out.println(indent + view.getClass().getSimpleName() + " " + id + text);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
	}
}
