/*
 * Shows the sharing screen. onCreate initializes StartApp, inflates the share layout with a bottom
 * banner, wires five buttons to one touch listener, decodes the bundled image into Sbitmap and
 * starts SaveImageTask, which writes that bitmap under external storage behind a progress dialog.
 * onTouch acts when the finger lifts: the two share buttons write Sbitmap to a fixed JPEG file and
 * send it with text, rate and more open store pages, and setAs opens the live wallpaper chooser.
 * startAppAd, created in onCreate, is used by the share handlers and the resume and pause hooks.
 */
package com.jalbenix.wallpaper.ganesh;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.renrerex.mobmatrix.SuryaActivity;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareActivity extends Activity implements View.OnTouchListener

{

	public static final String APP_ID = "FACEBOOK_APP_ID";
	public static final String[] PERMISSIONS =
		new String[] {"publish_stream", "read_stream", "offline_access"};
	
	public ProgressDialog mProgress;
	Bitmap bit;
	Button Share,setAs,more,rate,whatsapp,fb;
	ImageView IV;
	
	/**
	 * Shared by both share handlers; each tap opens it and closes it again.
	 */
	FileOutputStream fo;
	
	/**
	 * Set by saveImage on the background thread to the external storage root.
	 */
	String filepath;
	

	
	Bitmap Sbitmap;
	
	public byte[] image;
	
	private static final String AD_UNIT_ID = " ca-app-pub-XXXXXXXXXXXXXXXX/AAAAAAAAAA";
	private static final String AD_UNIT_ID_full_page = " ca-app-pub-XXXXXXXXXXXXXXXX/BBBBBBBBBB";
	private static final String AD_UNIT_ID_full_page1 = "ca-app-pub-XXXXXXXXXXXXXXXX/CCCCCCCCCC";
	
	private AdView adView;
	InterstitialAd interstitial;
	
	StartAppAd startAppAd;
	
	AdClass adclass = new AdClass();
	

	public Handler mRunOnUi = new Handler();
	
	
	
	 @Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);

			StartAppSDK.init(this, " STARTAPP_DEV_ID",  "STARTAPP_APP_ID", true);
			
			setContentView(R.layout.share);
			
			startAppAd = new StartAppAd(this);
			
	    	// The banner is laid over the inflated layout with addContentView, full width and
	    	// anchored to the bottom edge. SMART_BANNER lets the SDK size its height to the
	    	// screen.
	    	adView = new AdView(this);
			adView.setAdSize(AdSize.SMART_BANNER);
			adView.setAdUnitId(AD_UNIT_ID);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
			addContentView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
	    	
	  		// All five buttons use this activity as their touch listener. onTouch tells them apart
	  		// by comparing the view with these fields.
	  		Share = findViewById(R.id.share);
	    	Share.setOnTouchListener(this);
	  		
	    	whatsapp = findViewById(R.id.whatsapp);
			whatsapp.setOnTouchListener(this);
			
	    	rate = findViewById(R.id.rate);
	    	rate.setOnTouchListener(this);
	    	
	       	more = findViewById(R.id.more);
	       	more.setOnTouchListener(this);
	       	
	       	setAs = findViewById(R.id.SetAsWall);
	       	setAs.setOnTouchListener(this);


	       	// Sbitmap must be decoded before the task starts, because saveImage compresses it
	       	// on the background thread. Both share handlers also compress it.
	       	Sbitmap = BitmapFactory.decodeResource(getResources(),R.drawable.advpage);
   	        new SaveImageTask().execute();

   	     mProgress = new ProgressDialog(this);
	       
		}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// Acts only on ACTION_UP, so one tap gives one action. Returning true for every event
		// consumes it, so the buttons' own click handling does not run.
		if (event.getAction()== MotionEvent.ACTION_UP) 
		{
		
		
		
  	   if(v==Share)
  	   {
  		   Intent share = new Intent(Intent.ACTION_SEND);
  		   share.setType("text/*");
  		   ByteArrayOutputStream bytes = new ByteArrayOutputStream();
  	       Sbitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
  	       // The path is the external storage root plus "Ganesh.jpg.jpg". Both share handlers
  	       // overwrite this same file. If writing fails, the error is only printed and the intent
  	       // goes without the file's URI.
  	       final File f = new File(Environment.getExternalStorageDirectory()
  	                  + File.separator + "Ganesh.jpg"+".jpg");
  	       try {
  	          f.createNewFile();
  	          fo = new FileOutputStream(f);
  	          fo.write(bytes.toByteArray());
  	          fo.close();
  	          share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f));
  	       } catch (IOException e) {
  	          e.printStackTrace();
  	       }
     
  	  
  		   share.putExtra(Intent.EXTRA_TITLE, "Lord Ganesh Shake to Change");
  		   share.putExtra(Intent.EXTRA_SUBJECT, "Lord Ganesh Shake to Change");
  		   share.putExtra(Intent.EXTRA_TEXT, "Lord Ganesh Shake to Change"+"\n"+"https://play.google.com/store/apps/details?id=com.jalbenix.wallpaper.ganesh");
  		   // The chooser makes the user pick a target app each time. Right after it starts, a
  		   // StartApp ad is shown and the next one is requested.
  		   startActivity(Intent.createChooser(share, "share"));
  		   startAppAd.showAd();
	       startAppAd.loadAd();
  		  
  		 
  	   }
  	   
  	 // Inside this block the local Intent named whatsapp hides the Button field of the same name.
  	 // The file writing matches the share branch, but the intent goes straight to one app without
  	 // a chooser.
  	 if(v==whatsapp)
     {  
  		   Intent whatsapp = new Intent(Intent.ACTION_SEND); 
  		  whatsapp.setType("text/*");
  		   ByteArrayOutputStream bytes = new ByteArrayOutputStream();
  	       Sbitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
  	       final File f = new File(Environment.getExternalStorageDirectory()
  	                  + File.separator + "Ganesh.jpg"+".jpg");
  	       try {
  	          f.createNewFile();
  	          fo = new FileOutputStream(f);
  	          fo.write(bytes.toByteArray());
  	          fo.close();
  	          whatsapp.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f));
  	       } catch (IOException e) {
  	          e.printStackTrace();
  	       }
  	  	
    		   whatsapp.putExtra(Intent.EXTRA_TITLE, "Lord Ganesh Shake to Change");
    		 whatsapp.putExtra(Intent.EXTRA_SUBJECT, "Lord Ganesh Shake to Change");
    		  
  	   whatsapp.putExtra(Intent.EXTRA_TEXT, "Lord Ganesh Shake to Change"+"\n"+"https://play.google.com/store/apps/details?id=com.jalbenix.wallpaper.ganesh");
  	   // setPackage limits the intent to that one package. If the package is not installed,
  	   // startActivity throws ActivityNotFoundException, and onTouch does not catch it.
  	   whatsapp.setPackage("com.whatsapp");
  	   startActivity(whatsapp);
  	   startAppAd.showAd();
  	   startAppAd.loadAd();
  	 }
  	 
 	 // Opens the app's store listing through whichever app handles the URL.
 	 if(v==rate)
     {    
 		  Intent intent = new Intent(Intent.ACTION_VIEW,
 		  Uri.parse("https://play.google.com/store/apps/details?id=com.jalbenix.wallpaper.ganesh"));
 		  startActivity(intent);
 		
     }
 	if(v==more)
    {    
		  Intent intent = new Intent(Intent.ACTION_VIEW,
		  Uri.parse("https://play.google.com/store/apps/developer?id=EXAMPLE+DEVELOPER"));
		  startActivity(intent);
		
    }
		 	
 	// Opens the system live wallpaper chooser; Sbitmap is not set as the wallpaper here.
 	if(v==setAs)
    {    
		  Intent intent = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
		  startActivity(intent);
		
   }
		}
		
		
		return true;
	}
	
	/**
	 * Shows a spinner that cannot be cancelled while saveImage writes the image. onPostExecute
	 * dismisses it on the UI thread once the write returns.
	 */
	class SaveImageTask extends AsyncTask<Void, Void, Void>

    {
    	private ProgressDialog dialog;
  	@Override
  		protected void onPreExecute() 
    	{
                dialog = new ProgressDialog(ShareActivity.this);
                dialog.setMessage("Retrieving data ...");
                dialog.setIndeterminate(true);
                dialog.setCancelable(false);
              
                dialog.show();
    	}
  		
  		@Override
  		protected Void doInBackground(Void... params) 
  		{
  			saveImage("android.resource://" + getPackageName() + "/" + R.drawable.advpage);
  			return null;
  		}
  		
  		@Override
  		protected void onProgressUpdate(Void... values) 
  		{
  			
  		}

  		@Override
  		protected void onPostExecute(Void result) 
  		{
  			dialog.dismiss();
  			
  		
  		}
    }
	 
		    
	    
	
	/**
	 * Writes Sbitmap as a JPEG at quality 75 into the ls folder under external storage. The file
	 * name is "ls" followed by the decimal value of R.drawable.advpage and ".jpg". Errors are only
	 * printed, so a failed write leaves no file and the task still dismisses its dialog.
	 */
	void saveImage(String fileUrl) 
	{
		File direct = new File(Environment.getExternalStorageDirectory() + "/ls");
		if (!direct.exists())
		{
		    // mkdir creates only this one level. If it fails, the FileOutputStream below throws
		    // FileNotFoundException, which is caught and printed.
		    direct.mkdir(); //directory is created
		}
		filepath = Environment.getExternalStorageDirectory().getAbsolutePath();
		try {
            FileOutputStream fos = new FileOutputStream(filepath+"/ls"+"/ls"+R.drawable.advpage+".jpg");
          
       
            Sbitmap.compress(Bitmap.CompressFormat.JPEG, 75, fos);
            fos.flush();
            fos.close();
            
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
			e.printStackTrace();
		}
	}	
	
	/**
	 * Requests the first full-page unit and shows it from onAdLoaded, so it appears only once
	 * loading completes. onKeyDown calls it when Back is pressed.
	 */
	private void admobInterstitial() {
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(AD_UNIT_ID_full_page);

		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				interstitial.show();
			}
		});

	}
	
	/**
	 * Same as admobInterstitial but with the other unit id; it overwrites the same interstitial
	 * field.
	 */
	private void admobInterstitial1() {
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(AD_UNIT_ID_full_page1);

		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				interstitial.show();
			}
		});

	}
	
	/**
	 * Passes the lifecycle event to the StartAppAd created in onCreate.
	 */
	@Override
	public void onResume() {
		super.onResume();
		startAppAd.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		startAppAd.onPause();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Back opens the best-apps screen, SuryaActivity, requests an interstitial that shows itself
	    // once loaded, and finishes this screen. The key is still passed to super afterwards.
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	    	startActivity(new Intent(ShareActivity.this,SuryaActivity.class));
	    	admobInterstitial();
	       finish();
	    }

	    return super.onKeyDown(keyCode, event);
	}
	
}
