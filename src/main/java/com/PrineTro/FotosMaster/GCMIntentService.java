/*
 * Handles GCM push messages and registration callbacks. Each message carries the string extras
 * type, direct, sound, alert and content. The type extra picks a store link, a web link or a plain
 * message, and direct chooses between launching the target now and posting a notification the user
 * can tap. When a launch is requested while the keyguard is showing, a one-shot MarketOpenReceiver
 * or BrowserOpenReceiver is registered for ACTION_USER_PRESENT and performs the launch after
 * unlock. Registration changes are passed on to RegistrationServer.
 */
package com.PrineTro.FotosMaster;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;
import com.google.android.gcm.GCMRegistrar;

import java.util.List;

public class GCMIntentService extends GCMBaseIntentService {
	
    public GCMIntentService() {
    	super("YOUR_GCM_SENDER_ID");
    }
    
    /**
     * Only the latest unlock receiver is kept here; each receiver unregisters itself when it
     * fires.
     */
    BroadcastReceiver receiver;
    /**
     * Target for browser pushes. It starts as the stock browser and is replaced by the first
     * resolving activity when that package is absent. BrowserOpenReceiver reads these fields at
     * the moment it fires.
     */
    String browserPackage;
    String browserActivity;
    /**
     * Notification id source shared by the whole class. It wraps to 0 on reaching 100000, so ids
     * run from 0 to 99999, and a new notification that reuses an id replaces the earlier one.
     */
    private static int notificationCounter = 0;
    
    /**
     * Method called on push message received
     **/
    @Override
    protected void onMessage(Context context, Intent intent) {
    	System.out.println("I'm onMessage");
    	// Every extra is read as a string. type must be present, and direct and sound must be
    	// present for the branches that call equals on them.
    	Bundle extras = intent.getExtras();
    	String direct =(String) extras.get("direct");
    	String sound = (String) extras.get("sound");
    	String alert = (String) extras.get("alert");
    	String contents = (String) extras.get("content");
    	String type = (String) extras.get("type");
    	
    	if(type.equals("market")) {
    		String pkg = contents.substring(contents.lastIndexOf("=")+1, contents.length());
    		
    		// Store pushes for apps that are already installed are dropped before any launch or
    		// notification.
    		boolean installed = new AppInstallChecker().isInstalled(pkg, context);
    		if(installed == true) {
    			return;
    		}

    		if(direct.equals("1")) {
    			System.out.println("I get Push!");
    			// The lock-screen state decides between launching right away and waiting for the
    			// unlock broadcast.
    			KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE); 
    			boolean isLocked = km.inKeyguardRestrictedInputMode();
    			
    			if(isLocked) {
    				System.out.println("Receiver");
    				// Registered on the callback's context, which the receiver also stores so it
    				// can unregister itself there.
    				receiver = new MarketOpenReceiver(GCMIntentService.this, contents, context);
    				IntentFilter filter = new IntentFilter();
    				filter.addAction(Intent.ACTION_USER_PRESENT);
    				filter.setPriority(Integer.MAX_VALUE);
    				context.registerReceiver(receiver, filter);
    			}else {
    				Uri uri = Uri.parse(contents);
        			Intent in = new Intent(Intent.ACTION_VIEW, uri);
        			// Names the Play Store activity explicitly; if that component is missing,
        			// startActivity throws ActivityNotFoundException.
        			in.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
    				// NEW_TASK is required because the start comes from a non-activity context.
    				in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    				context.startActivity(in);
    				
    			}
    		
    		}else {
    			
        		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        		
        		// Uses the legacy Notification constructor and setLatestEventInfo, with alert
        		// serving as both the ticker text and the title.
        		Notification notify = new Notification(R.drawable.ic_launcher, alert, System.currentTimeMillis());
        		// Auto-cancel removes the notification once the user taps it.
        		notify.flags |= Notification.FLAG_AUTO_CANCEL;
        		
        		// Default sound is added only for the exact string "1"; any other value leaves it
        		// out.
        		if(sound.equals("1")) {
            		notify.defaults |= Notification.DEFAULT_SOUND;
        		}
        		
        		Uri uri = Uri.parse(contents);

        		Intent in = new Intent(Intent.ACTION_VIEW, uri);
				in.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
				in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// Request code 0 with no flags means a matching earlier PendingIntent is reused.
				// Because the data URI takes part in intent matching, different links stay
				// distinct.
				PendingIntent pi = PendingIntent.getActivity(context, 0, in, 0);
				
        		notify.setLatestEventInfo(context, alert, "Click to see more!",pi);
        		// Post-increment, so the first notification uses id 0; the counter is wrapped only
        		// after it reaches 100000.
        		nm.notify(notificationCounter++, notify);
        		if(notificationCounter == 100000){
        			notificationCounter = 0;
        		}
    		}
    	} else if(type.equals("browser")) {
    	
    		// Each browser push starts again from the stock browser names and only then checks
    		// whether that package is installed.
    		AppInstallChecker checker = new AppInstallChecker();
    		browserPackage = "com.android.browser";
    		browserActivity = "com.android.browser.BrowserActivity";
    			
			if(direct.equals("1")) {
				Uri uri = Uri.parse(contents);
				Intent in = new Intent(Intent.ACTION_VIEW, uri);
				// fall back to the first activity that can open the link
				if(!checker.isInstalled("com.android.browser", context)) {
					PackageManager pm = getApplicationContext().getPackageManager();
					// Takes the first activity able to VIEW the link. If none resolve, the stock
					// browser names are kept.
					List<ResolveInfo> apps = pm.queryIntentActivities(in, PackageManager.MATCH_DEFAULT_ONLY | PackageManager.GET_RESOLVED_FILTER);
					if(apps.size() > 0) {
						ActivityInfo info = apps.get(0).activityInfo;
						browserPackage = info.packageName;
						browserActivity = info.name;
					}
				}
    					
    			System.out.println("I get Push!");
    			KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE); 
    			boolean isLocked = km.inKeyguardRestrictedInputMode();
    			
    			if(isLocked) {
    				System.out.println("Receiver");
    				// The receiver reads the browser fields when it fires, so it uses the values
    				// chosen above unless another push changes them first.
    				receiver = new BrowserOpenReceiver(GCMIntentService.this, contents, context);
    				IntentFilter filter = new IntentFilter();
    				filter.addAction(Intent.ACTION_USER_PRESENT);
    				filter.setPriority(Integer.MAX_VALUE);
    				context.registerReceiver(receiver, filter);
    			}else {
					in.setClassName(browserPackage, browserActivity);
    				in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    				context.startActivity(in);
    				
    			}
    		  	
    		
    		}else {
    			
        		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        		
        		Notification notify = new Notification(R.drawable.ic_launcher, alert, System.currentTimeMillis());
        		notify.flags |= Notification.FLAG_AUTO_CANCEL;
        		
        		if(sound.equals("1")) {
            		notify.defaults |= Notification.DEFAULT_SOUND;
        		}
        		
        		Uri uri = Uri.parse(contents);

        		Intent in = new Intent(Intent.ACTION_VIEW, uri);
				// Same fallback as the direct branch, so the notification's intent names a
				// component that resolves.
				if(!checker.isInstalled("com.android.browser", context)) {
					PackageManager pm = getApplicationContext().getPackageManager();
					List<ResolveInfo> apps = pm.queryIntentActivities(in, PackageManager.MATCH_DEFAULT_ONLY | PackageManager.GET_RESOLVED_FILTER);
					if(apps.size() > 0) {
						ActivityInfo info = apps.get(0).activityInfo;
						browserPackage = info.packageName;
						browserActivity = info.name;
					}
				}
        		in.setClassName(browserPackage, browserActivity);
				in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				PendingIntent pi = PendingIntent.getActivity(context, 0, in, 0);
				
        		notify.setLatestEventInfo(context, alert, "Click to see more!",pi);
        		nm.notify(notificationCounter++, notify);
        		if(notificationCounter == 100000){
        			notificationCounter = 0;
        		}
    		}
    	
    	} else if(type.equals("message")) {
    		// Message pushes open the style chooser. The direct path does not check the keyguard,
    		// and content serves as the notification text rather than a link.
    		if(direct.equals("1")) {
				Intent in = new Intent(context, FrameChoose.class);
				in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(in);
			} else{
				NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        		Notification notify = new Notification(R.drawable.ic_launcher, alert, System.currentTimeMillis());
        		notify.flags |= Notification.FLAG_AUTO_CANCEL;
        		if(sound.equals("1")) {
            		notify.defaults |= Notification.DEFAULT_SOUND;
        		}

        		Intent in = new Intent(context, FrameChoose.class);
				PendingIntent pi = PendingIntent.getActivity(context, 0, in, 0);
				
        		notify.setLatestEventInfo(context, alert, contents,pi);
        		nm.notify(notificationCounter++, notify);
        		if(notificationCounter == 100000){
        			notificationCounter = 0;
        		}
			}
    	}
     
    }
    /**
     * Method called on error
     **/
    @Override
    public void onError(Context context, String errorId) {
    	// Errors are only logged; nothing is retried or changed here.
    	Log.i("GCMIntentService", "Received error: " + errorId);
    }
    /**
     * Method called on recoverable error
     **/
    @Override
    protected boolean onRecoverableError(Context context, String errorId) {
        Log.i("GCMIntentService", "Received recoverable error: " + errorId);
        // Leaves the decision on whether to retry to the library default.
        return super.onRecoverableError(context, errorId);
    }
    
    /**
     * Method called on device registered
     **/
    @Override
    protected void onRegistered(Context context, String registrationId) {
        Log.i("GCMIntentService", "Device registered");
        // Hands the new registration id to RegistrationServer.
        RegistrationServer.register(context, registrationId);
    }
    
    /**
     * Method called on device unregistered
     * */
    @Override
    protected void onUnregistered(Context context, String regId) {
        Log.i("GCMIntentService", "Device unregistered");
        // Server unregistration runs only when GCMRegistrar records this device as registered on
        // the server; otherwise the callback is just logged.
        if (GCMRegistrar.isRegisteredOnServer(context)) {
            RegistrationServer.unregister(context, regId);
        } else {
        	Log.i("GCMIntentService", "Ignoring unregister callback");
        }
    }

    
}
