/*
 * Opens a deferred link in a browser once the screen is unlocked. GCMIntentService registers one
 * of these for ACTION_USER_PRESENT while the keyguard is showing, and the first broadcast launches
 * the link and then unregisters the receiver.
 */
package com.PrineTro.FotosMaster;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

class BrowserOpenReceiver extends BroadcastReceiver {

	private final String url;
	final GCMIntentService service;
	private final Context context;

	BrowserOpenReceiver(GCMIntentService service, String url, Context context) {
		this.service = service;
		this.url = url;
		this.context = context;
	}
	
    @Override
    public void onReceive(Context context, Intent intent) {
		System.out.println("Open Now!");	
		Uri uri = Uri.parse(this.url);
		Intent in = new Intent(Intent.ACTION_VIEW, uri);
		// Reads browserPackage and browserActivity from the service when the broadcast arrives,
		// not when the receiver is built, so a later browser push can change them first.
		in.setClassName(this.service.browserPackage, this.service.browserActivity);
		in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		this.context.startActivity(in);
		// Unregisters through the stored context, which is the one it was registered on, so the
		// launch happens only once.
		this.context.unregisterReceiver(this);
 
    }
}
