/*
 * Robolectric tests for push registration and message handling through GCMIntentService, against
 * the same local PromoServer and using MenuTest's await, install and settle helpers. deliver hands
 * each intent to onStartCommand with a rising start id, as the system would, and the service's
 * worker thread does the work. push builds a receive intent whose extras give the type, whether to
 * open directly, sound, alert text and content.
 */
package com.PrineTro.FotosMaster;

import static com.PrineTro.FotosMaster.MenuTest.await;
import static com.PrineTro.FotosMaster.MenuTest.install;
import static com.PrineTro.FotosMaster.MenuTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.AsyncTask;

import com.google.android.gcm.GCMRegistrar;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import promoserver.PromoServer;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

	PromoServer server;
	Application app;
	GCMIntentService service;
	int startId;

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

	// hands the intent to the service as the system does; its worker thread handles it
	void deliver(Intent intent) {
		if (service == null)
			service = Robolectric.buildService(GCMIntentService.class, intent).create().get();
		service.onStartCommand(intent, 0, ++startId);
	}

	void push(String type, String direct, String content) {
		deliver(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("type", type)
				.putExtra("direct", direct).putExtra("sound", "1").putExtra("alert", "New").putExtra("content", content));
	}

	Intent nextActivity() throws Exception {
		// Peeks without taking the intent off the queue; getNextStartedActivity then takes it.
		await(() -> shadowOf(app).peekNextStartedActivity() != null);
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void registerUploadAndUnregisterReachServer() throws Exception {
		// The package is marked installed before Menu starts, and the started service must then be
		// a REGISTRATION intent.
		install("com.google.android.gsf");
		Robolectric.buildActivity(Menu.class).setup();
		Intent registration = shadowOf(app).getNextStartedService();
		assertEquals("com.google.android.c2dm.intent.REGISTRATION", registration.getAction());
		// Feeding that intent to the service leads to the upload; isRegisteredOnServer turns true
		// only after the server answers 200.
		deliver(registration);
		await(() -> GCMRegistrar.isRegisteredOnServer(app));
		String id = GCMRegistrar.getRegistrationId(app);
		assertEquals(Arrays.asList(id), server.registered);

		// the id exists now: a new Menu uploads it through RegIdUploadTask
		Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
		// With an id already held, Menu starts no registration service and uploads through
		// regIdUploadTask, so the server sees the same id a second time.
		assertNull(shadowOf(app).getNextStartedService());
		await(() -> menu.regIdUploadTask.getStatus() == AsyncTask.Status.FINISHED);
		assertEquals(id, server.registered.get(1));

		// An unregistered extra on a registration intent takes the unregister path, which clears
		// the flag once the server confirms.
		deliver(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("unregistered", "app"));
		await(() -> !GCMRegistrar.isRegisteredOnServer(app));
		assertEquals(Arrays.asList(id), server.unregistered);
	}

	@Test
	public void messagesOpenDirectlyOrNotify() throws Exception {
		install("com.example.oldcamera");
		push("market", "1", "market://details?id=com.example.oldcamera"); // installed: ignored
		push("market", "1", "market://details?id=com.example.photogrid");
		Intent market = nextActivity();
		assertEquals("market://details?id=com.example.photogrid", market.getDataString());
		assertEquals("com.android.vending", market.getComponent().getPackageName());
		// Only one activity was started, so the direct push for the installed package opened
		// nothing.
		assertNull(shadowOf(app).getNextStartedActivity());
		push("browser", "1", "http://promo.example/apps/stickers");
		Intent browser = nextActivity();
		assertEquals("http://promo.example/apps/stickers", browser.getDataString());
		assertEquals("com.android.browser", browser.getComponent().getPackageName());
		push("message", "1", "Hello");
		assertEquals(FrameChoose.class.getName(), nextActivity().getComponent().getClassName());

		// With direct set to 0, the same three kinds post notifications instead of opening
		// anything.
		push("market", "0", "market://details?id=com.example.photogrid");
		push("browser", "0", "http://promo.example/apps/stickers");
		push("message", "0", "Hello");
		NotificationManager nm = app.getSystemService(NotificationManager.class);
		await(() -> shadowOf(nm).getAllNotifications().size() == 3);
		Set<String> opens = new HashSet<String>();
		for (Notification n : shadowOf(nm).getAllNotifications()) {
			Intent open = shadowOf(n.contentIntent).getSavedIntent();
			// Link pushes are told apart by their data URI and the message push by its target
			// class; the set ignores the order in which notifications are listed.
			opens.add(open.getData() != null ? open.getDataString() : open.getComponent().getClassName());
			assertTrue((n.defaults & Notification.DEFAULT_SOUND) != 0);
		}
		assertEquals(new HashSet<String>(Arrays.asList("market://details?id=com.example.photogrid",
				"http://promo.example/apps/stickers", FrameChoose.class.getName())), opens);
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void lockedScreenOpensOnUnlock() throws Exception {
		// Makes the keyguard report restricted input, which stands for a locked screen here.
		shadowOf(app.getSystemService(KeyguardManager.class)).setinRestrictedInputMode(true);
		push("market", "1", "market://details?id=com.example.photogrid");
		push("browser", "1", "http://promo.example/apps/stickers");
		Intent present = new Intent(Intent.ACTION_USER_PRESENT);
		// Each deferred direct push registers its own USER_PRESENT receiver, and the wait ends
		// when both exist.
		await(() -> shadowOf(app).getReceiversForIntent(present).size() == 2);
		assertNull(shadowOf(app).getNextStartedActivity());
		app.sendBroadcast(present);
		// Both activities start on the one broadcast in no fixed order, so they are compared as a
		// set.
		Set<String> opened = new HashSet<String>(Arrays.asList(nextActivity().getDataString(), nextActivity().getDataString()));
		assertEquals(new HashSet<String>(Arrays.asList("market://details?id=com.example.photogrid",
				"http://promo.example/apps/stickers")), opened);
		// The receivers unregister themselves after firing.
		assertTrue(shadowOf(app).getReceiversForIntent(present).isEmpty());
	}
}
