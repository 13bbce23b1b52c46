/*
 * Shows the most recently saved image and lets the user share it, while an interstitial ad loads
 * and is shown as soon as it is ready. onCreate builds the file path from MainActivity's static
 * folder and file-name fields and decodes the file for the preview. share_onclick reuses that path
 * to build one ACTION_SEND intent for each app that handles JPEG images and offers them all in a
 * chooser.
 */
package com.PrineTro.FotosMaster.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.PrineTro.FotosMaster.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareActivity extends Activity {
	
	String filePath = "";
	String shareText = "";
	/**
	 * Static, so it persists across instances; it is set to 1 when building or starting the
	 * chooser throws, and this class never resets it.
	 */
	public static int shareFailed = 0;
	private InterstitialAd interstitialAd;
	ImageView previewImage;
	
	private void shareImage(String filePath, String comment)
	{
		try
		{
			ArrayList<Intent> targetShareIntents = new ArrayList<Intent>();
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("image/jpeg");
			List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(shareIntent, 0);
			// With no app able to receive the share, no chooser is started and nothing visible
			// happens.
			if (!resInfo.isEmpty()){
			    for (ResolveInfo resolveInfo : resInfo) {
			       Intent targetedShareIntent = new Intent(Intent.ACTION_SEND);
			       targetedShareIntent.setType("image/jpeg");
			       targetedShareIntent.putExtra(Intent.EXTRA_TEXT, comment);
			       targetedShareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filePath)));
			       targetedShareIntent.setPackage(resolveInfo.activityInfo.packageName);
			       targetShareIntents.add(targetedShareIntent);
			    }
			    // The first per-app intent becomes the chooser's main target and the rest become
			    // initial intents; with apps A, B and C, A goes to createChooser and B and C go in
			    // EXTRA_INITIAL_INTENTS.
			    Intent chooserIntent = Intent.createChooser(targetShareIntents.remove(0), "Choose to share your photo");
			    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetShareIntents.toArray(new Parcelable[] {}));
			    startActivity(chooserIntent);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			shareFailed = 1;
		}
	}
	
	public void showAd(){
		if(interstitialAd.isLoaded()){
			interstitialAd.show();
		}
	}
	
	@Override	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_share);
		try
	    {
		    previewImage = (ImageView)findViewById(R.id.showbitmap_ImageView);
			filePath = MainActivity.sdcardFolder + "/" + MainActivity.saveFolderName + "/" + MainActivity.lastSavePath;
		    // decodeFile returns null for a missing or unreadable file, which leaves the preview
		    // empty.
		    Bitmap shareBitmap = BitmapFactory.decodeFile(filePath);
		    previewImage.setImageBitmap(shareBitmap);
	    }
	    catch (Exception e) {
			e.printStackTrace();
		}
		
		this.interstitialAd = new InterstitialAd(this);
		this.interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		this.interstitialAd.setAdListener(new ShareAdListener(this));
		AdRequest adRequest = new AdRequest.Builder().build();
		this.interstitialAd.loadAd(adRequest);
	}
	
	public void share_onclick(View view) {
		shareImage(filePath, "https://play.google.com/store/apps/details?id=com.PrineTro.FotosMaster");
	}
	
}
