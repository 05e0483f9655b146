/*
 * Wraps several ad libraries behind one object that a screen creates and then calls into.
 * layout_strip stores the context and builds a horizontal strip; the AdMob banner and interstitial
 * methods read that context, and the banner methods add their views to that strip, so layout_strip
 * has to run first. The interstitial methods request a full-page ad and show it from their load
 * listener. The RevMob, StartApp and MM methods each take an Activity. StartAppFullPage and
 * StartAppOnBack reuse the StartAppAd that StartAppAds creates, so StartAppAds must have run
 * before them.
 */
package com.jalbenix.wallpaper.ganesh;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;

import com.renrerex.mobmatrix.MMBestApps;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.mobmatrix.mmappwall.MM;
import com.revmob.RevMob;
import com.revmob.ads.banner.RevMobBanner;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class AdClass {
	/**
	 * Set only by layout_strip. Every AdMob method reads it, and they throw NullPointerException
	 * if layout_strip has not run.
	 */
	Context context;
	

	LinearLayout layout; //to add widgets 

	AdView adView; //variable for banner ad
	
	
	AdView adView1; //variable for second banner ad

	String AD_UNIT_ID ="ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"; //ad id for banner one

	String AD_UNIT_ID1 ="ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"; //ad id for banner two


	InterstitialAd interstitial; //variable for full page ad

	InterstitialAd interstitial1; //variable for full page ad

	String AD_UNIT_ID_full_page ="ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY"; //ad id for for page one

	String AD_UNIT_ID_full_page1 ="ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY"; //ad id for for page two 

	/**
	 * Stores the context for later calls and returns a new full-width strip whose height wraps its
	 * content and whose children sit left to right. Each call replaces the stored layout, so
	 * banners added afterwards go only into the newest strip.
	 */
	public LinearLayout layout_strip(Context con) {
		context = con;

		Log.d("TASG", "entered layout code");

		layout = new LinearLayout(context);

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		layout.setLayoutParams(layoutParams);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		
		return layout;

	}
	
	
	

	/**
	 * Adds a fixed-size banner to the strip, then requests its ad. Calling both banner methods
	 * puts two banners side by side in the one strip.
	 */
	public void AdMobBanner() {

		adView = new AdView(context);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(AD_UNIT_ID);

		layout.addView(adView);

		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}

	

	

	public void AdMobBanner1() {

		adView1 = new AdView(context);
		adView1.setAdSize(AdSize.BANNER);
		adView1.setAdUnitId(AD_UNIT_ID1);

		layout.addView(adView1);

		AdRequest adRequest = new AdRequest.Builder().build();
		adView1.loadAd(adRequest);
	}

 
	public void AdMobInterstitial() {
		interstitial = new InterstitialAd(context);
		interstitial.setAdUnitId(AD_UNIT_ID_full_page);

		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
		// show is called from onAdLoaded, so the full-page ad appears as soon as it finishes
		// loading. If loading fails, nothing is shown.
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				interstitial.show();
			}
		});

	}

	

	public void AdMobInterstitial1() {
		interstitial1 = new InterstitialAd(context);
		interstitial1.setAdUnitId(AD_UNIT_ID_full_page1);

		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial1.loadAd(adRequest);
		interstitial1.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				interstitial1.show();
			}
		});

	}
	
	RevMobBanner banner;
	RevMob revmob;
	public void RevMobBanner(Activity activity) {
		
		// Each call starts the SDK again with the given activity and keeps the returned object in
		// revmob, replacing any earlier one.
		revmob = RevMob.start(activity);
		banner = revmob.createBanner(activity);
		revmob.showBanner(activity);
		
	}


	public void RevMobFullPageAd(Activity activity) {
		
		revmob = RevMob.start(activity);
		revmob.showFullscreen(activity);

	}

	
	private StartAppAd  startAppAd;
	
	/**
	 * Creates the StartAppAd kept in startAppAd and initializes the SDK, then runs the ad and
	 * lifecycle calls in the order shown. StartAppFullPage and StartAppOnBack depend on the field
	 * being set here.
	 */
	public void StartAppAds(Activity activity) {
		
		startAppAd  = new StartAppAd(activity);
	      StartAppSDK.init(activity, "STARTAPP_DEV_ID", "STARTAPP_APP_ID", true);
	      startAppAd.showAd();
	      startAppAd.loadAd();
	      startAppAd.onBackPressed();
	      startAppAd.onResume();
	      startAppAd.onPause();
		
	}
	
	
	/**
	 * Shows the current ad through the StartAppAd made by StartAppAds, then requests the next one.
	 */
	public void StartAppFullPage(Activity activity) {

	      startAppAd.showAd();
	      startAppAd.loadAd();
	      
		
	}
	

	public void StartAppOnBack(Activity activity) {

	      startAppAd.onBackPressed();
	      
		
	}
	
	

	MMBestApps  mmb;
	MM mm;
	
	/**
	 * Creates and shows the best-apps object, then stores a new instance in mm. MMAppWall replaces
	 * that instance with its own.
	 */
	public void MMAds(Activity activity) {
		
		mmb = new MMBestApps(activity); //Calling MM best app crossPromo
		mmb.ShowRenreRex(activity);
		mm = new MM(activity); //The controller
		
	    
	}
	
	public void MMAppWall(Activity activity) {
		
		mm = new MM(activity); //The controller
		mm.ShowAppWall(activity);
	}

}
