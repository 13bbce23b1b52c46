/*
 * Main menu screen. On create it loads a banner and an interstitial ad, starts the background
 * promo fetch and registers for GCM pushes. Back is intercepted: until the rating flag is set it
 * shows a rating dialog, and afterwards it shows the interstitial and the promo dialog. The
 * "rating" flag in the "main" preferences is the only state kept across launches.
 */
package com.PrineTro.FotosMaster;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.PrineTro.FotosMaster.ads.AdHelper;
import com.google.android.gcm.GCMRegistrar;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Menu extends Activity {


    /**
     * Created and loaded in onCreate; showInterstitial displays it only once loading has finished.
     */
    private InterstitialAd interstitial;

    /**
     * Set only when a stored registration id is uploaded again; onDestroy cancels it.
     */
    AsyncTask regIdUploadTask;
    PromoDialogHelper promoHelper;

	public void MoreOnclick(View v) {
		try {
			Uri uri;
	        // Opens the Play Store search for this publisher. Any failure, such as a missing store
	        // activity, is swallowed.
	        uri = Uri.parse("market://search?q=pub:"+"Example Studio");
			Intent intent = new Intent(Intent.ACTION_VIEW,uri);
			intent.setClassName("com.android.vending","com.android.vending.AssetBrowserActivity");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			this.startActivity(intent);
		} catch (Exception e) {}
	}
	
	public void PhotoPOnclick(View v) {
		startActivity(new Intent(this, FrameChoose.class));
		AdHelper.showAd(this);
	}
	
	public void registerGcm() {
		
		// GCM needs the Google services framework package; without it, no registration is
		// attempted.
		if(new AppInstallChecker().isInstalled("com.google.android.gsf", this) == true) {
			String reg = GCMRegistrar.getRegistrationId(this);
	        // An empty id means the device is not registered yet, so registration starts and the
	        // id later arrives in GCMIntentService.onRegistered. A stored id is uploaded again in
	        // the background instead.
	        if (reg.equals("")) {
	        	GCMRegistrar.register(Menu.this, new String[] { "YOUR_GCM_SENDER_ID" });
	        } else {
	        	regIdUploadTask = new RegIdUploadTask(Menu.this, this, reg);
	        	regIdUploadTask.execute( null, null, null );
	        }
		}
	}
	
    public void showInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }
	
	/**
	 * Shown on back until the rating flag is set; both button listeners receive this activity so
	 * they can act on the choice.
	 */
	public void showRateDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.five_star);
		builder.setTitle("Rate Me");
		builder.setMessage("If this app inspire you,please rate me,thanks!");
		builder.setPositiveButton("Maybe Later",new RateLaterListener(this));
		builder.setNegativeButton("Rate Now", new RateNowListener(this));
		builder.create().show();

	}
	
	/**
	 * Assigned in onCreate; rateApp and onKeyDown read it, so both depend on onCreate having run.
	 */
	SharedPreferences prefs = null;
	
	public void rateApp() {
		Uri uri = Uri.parse("market://details?id=com.PrineTro.FotosMaster");
		Intent intent=new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
		
		// The flag is written after the store is launched and is never cleared here. Once set,
		// back shows the interstitial and the promo dialog instead of the rating dialog.
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("rating", true);
		editor.commit();
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);

        AdView adView = (AdView)this.findViewById(R.id.adViewArea1);
        AdRequest bannerRequest = new AdRequest.Builder().build();
        adView.loadAd(bannerRequest);
        
        prefs = getSharedPreferences("main",MODE_PRIVATE);

        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("YOUR_AD_UNIT_ID");
        interstitial.setAdListener(new MenuAdListener(this));

        AdRequest adRequest = new AdRequest.Builder().build();

        interstitial.loadAd(adRequest);

        // Also sets PromoDialogHelper's static server URL, which the fetch thread started on the
        // next line reads.
        promoHelper = new PromoDialogHelper(this,"http://promo.example/api/a.php?cid=003001");

        promoHelper.loadPromos();

        registerGcm();

    }

    @Override
    protected void onDestroy() {

        // Cancels with interrupt, so a pending id upload stops when the menu goes away.
        if(regIdUploadTask != null){
            regIdUploadTask.cancel(true);
        }

        // Failures are ignored so that destroy always reaches super.onDestroy.
        try{
            GCMRegistrar.onDestroy(this);
        }catch (Exception e){

        }

        // Runs while the activity is being destroyed, so the ad appears only if it had already
        // loaded.
        showInterstitial();

        super.onDestroy();
    }
    
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back never reaches super here, so it does not finish this activity; the promo
            // dialog's exit button is what finishes it.
            if(prefs.getBoolean("rating",false)){
                showInterstitial();
                promoHelper.showDialog();
            }
            else
                showRateDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
