/*
 * Robolectric tests that drive the Menu activity against a local PromoServer, which each test
 * starts and routes the app's host to. Background threads run by themselves while the main looper
 * waits, so await keeps idling the looper and polling a condition. tearDown's settle lets
 * PromoFetchThread and ImageRequest threads end before the server stops. The rating choice is read
 * from the rating flag in the "main" SharedPreferences file.
 */
package com.PrineTro.FotosMaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import promoserver.PromoServer;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	PromoServer server;
	Application app;

	@Before
	public void setUp() throws Exception {
		server = PromoServer.start();
		server.routeAppHost();
		app = RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() throws Exception {
		settle();
		server.stop();
	}

	// runs the main looper until done holds (background threads run by themselves)
	static void await(BooleanSupplier done) throws InterruptedException {
		// Ten-second budget; once it passes, the assertion fails the test instead of looping
		// forever.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Runs every task posted to the main looper so far, including results posted by
			// background threads.
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean())
				return;
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	static boolean running(Class<?> threadClass) {
		// Checks every live thread; isInstance also counts subclasses of the given class.
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (threadClass.isInstance(t) && t.isAlive())
				return true;
		return false;
	}

	// lets the app's fetches end before stop() unroutes promo.example
	static void settle() throws InterruptedException {
		await(() -> !running(PromoFetchThread.class) && !running(ImageRequest.class));
	}

	static void install(String pkg) {
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		// Registers the package with the shadow package manager, so getPackageInfo then finds it
		// and AppInstallChecker reports it installed.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	Menu openMenu() throws Exception {
		// Marked installed before the activity starts, so the fetch can leave that promo out of
		// the three entries awaited below.
		install("com.example.oldcamera");
		Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
		// The size check makes a failed fetch time out here instead of passing with an empty list.
		await(() -> !running(PromoFetchThread.class) && menu.promoHelper.promos.size() == 3);
		return menu;
	}

	static void back(Menu menu) {
		// onKeyDown must report the Back key as handled; the dialogs it opens are then read
		// through ShadowAlertDialog or promoHelper.
		assertTrue(menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
	}

	@Test
	public void openFetchesPromosSkippingInstalledApp() throws Exception {
		Menu menu = openMenu();
		String names = "";
		for (AppItem item : menu.promoHelper.promos)
			names += item.getName() + ";";
		// Each name is joined in list order with a trailing semicolon, so both the content and the
		// order of promos are checked.
		assertEquals("Photo Grid;Sticker Pack;Frame Studio;", names);
	}

	@Test
	public void failedFetchLeavesListEmpty() throws Exception {
		System.setProperty("http.proxyPort", "1"); // nothing listens there
		Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
		// Only the thread's end is awaited, because a failed fetch never fills the list.
		await(() -> !running(PromoFetchThread.class));
		assertTrue(menu.promoHelper.promos.isEmpty());
	}

	@Test
	public void photoOpensFramesAndMoreOpensMarketSearch() {
		Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
		// The buttons are found by position in the root layout, so children 1 and 2 must stay the
		// photo and the more entries.
		ViewGroup layout = (ViewGroup) ((ViewGroup) menu.findViewById(android.R.id.content)).getChildAt(0);
		layout.getChildAt(1).performClick();
		assertEquals(FrameChoose.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		layout.getChildAt(2).performClick();
		Intent search = shadowOf(app).getNextStartedActivity();
		assertEquals("market://search?q=pub:Example Studio", search.getDataString());
		// The search targets the Play Store package instead of being left to intent resolution.
		assertEquals("com.android.vending", search.getComponent().getPackageName());
	}

	@Test
	public void backBeforeRatingAsksForRating() throws Exception {
		Menu later = Robolectric.buildActivity(Menu.class).setup().get();
		back(later);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Rate Me", shadowOf(dialog).getTitle());
		// On this dialog the positive button is Maybe Later, whose RateLaterListener dismisses the
		// dialog and finishes the activity.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // Maybe Later
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(later.isFinishing());
		// Declining leaves the rating flag false, so the next Menu asks again.
		assertFalse(app.getSharedPreferences("main", 0).getBoolean("rating", false));

		Menu now = Robolectric.buildActivity(Menu.class).setup().get();
		back(now);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); // Rate Now
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("market://details?id=com.PrineTro.FotosMaster", shadowOf(app).getNextStartedActivity().getDataString());
		assertTrue(app.getSharedPreferences("main", 0).getBoolean("rating", false));
		assertFalse(now.isFinishing());
	}

	@Test
	public void backAfterRatingShowsPromoGrid() throws Exception {
		// Committed before the activity starts, so Back skips the rating prompt and opens the
		// promo dialog instead.
		app.getSharedPreferences("main", 0).edit().putBoolean("rating", true).commit();
		Menu menu = openMenu();
		back(menu);
		GridView grid = (GridView) menu.promoHelper.dialog.findViewById(R.id.gridview);
		// Waits for all three cells and for the icon downloads to end, so each cell's final icon
		// is in place.
		await(() -> grid.getChildCount() == 3 && !running(ImageRequest.class));
		String[] names = { "Photo Grid", "Sticker Pack", "Frame Studio" };
		for (int i = 0; i < 3; i++) {
			View cell = grid.getChildAt(i);
			assertEquals(names[i], ((TextView) cell.findViewById(R.id.promo_item_name)).getText().toString());
			int icon = shadowOf(((ImageView) cell.findViewById(R.id.promo_item_icon)).getDrawable()).getCreatedFromResId();
			if (i < 2)
				assertNotEquals(R.drawable.ic_launcher, icon);
			else // missing.png: the placeholder stays
				assertEquals(R.drawable.ic_launcher, icon);
		}

		grid.performItemClick(grid.getChildAt(0), 0, 0);
		Intent market = shadowOf(app).getNextStartedActivity();
		assertEquals("market://details?id=com.example.photogrid", market.getDataString());
		assertEquals("com.android.vending", market.getComponent().getPackageName());
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		Intent browser = shadowOf(app).getNextStartedActivity();
		assertEquals("http://promo.example/apps/stickers?id=com.example.stickers", browser.getDataString());
		assertEquals(Intent.ACTION_VIEW, browser.getAction());

		menu.promoHelper.dialog.findViewById(R.id.button4).performClick(); // Share
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).getNextStartedActivity().getAction());
		// Each Back reopens the promo dialog so that the next button can be clicked.
		back(menu);
		menu.promoHelper.dialog.findViewById(R.id.button3).performClick(); // Rate
		assertEquals("market://details?id=com.PrineTro.FotosMaster", shadowOf(app).getNextStartedActivity().getDataString());
		assertFalse(menu.promoHelper.dialog.isShowing());
		back(menu);
		menu.promoHelper.dialog.findViewById(R.id.button1).performClick(); // Exit
		assertFalse(menu.promoHelper.dialog.isShowing());
		assertTrue(menu.isFinishing());
	}
}
