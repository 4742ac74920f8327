/*
 * Shows one drawable full screen. The drawable is chosen by the resource name passed in the "id"
 * string extra, and a banner ad is loaded at the bottom. The play button sends the resolved
 * resource id to PuzzleActivity under the same "id" key, this time as an int. The back button and
 * the system back key both close this screen.
 */
package com.norletix.tarzanrunnone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

public class FullImageActivity extends Activity{
	
	 int id;
	 
	 @Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.full_image);
			Button btnPlay = (Button)findViewById(R.id.playGame);
			Button btnBack=(Button)findViewById(R.id.btn_back);
			String drawableName= getIntent().getStringExtra("id");
			
			
			//for click position retrieval
			final int resId = getApplicationContext().getResources().getIdentifier(drawableName, "drawable", getApplicationContext().getPackageName()); 
			
			ImageView imageView = (ImageView) findViewById(R.id.full_image_view);
	        imageView.setImageResource(resId);
	        //calling play game feature from fullimage activity 
	        System.out.println("!!!!!!!!!!its online in full images");
	        loadAds();
	        btnPlay.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent=new Intent(FullImageActivity.this,PuzzleActivity.class);
					// The same "id" key now carries an int resource id rather than the string name
					// this activity received.
					intent.putExtra("id",resId);
					startActivity(intent);
				}
			});
	        btnBack.setOnClickListener(new View.OnClickListener() {
	        	
				@Override
				public void onClick(View v) {
					finish();
				}
			});
	        
	        
		}
	   @Override
		public void onBackPressed() {
		   super.onBackPressed();
		   System.out.print("!!!! calling onbackpressed");
		   finish();
		}
	   /**
	    * Adds a smart banner to the bannerAdContainer_si layout and requests an ad. Any exception,
	    * such as a missing container, is printed rather than ending onCreate.
	    */
	   private void loadAds(){
		   try{
		    	RelativeLayout layout = (RelativeLayout)findViewById(R.id.bannerAdContainer_si);
				PublisherAdView adView = new PublisherAdView(getApplicationContext());
				adView.setAdUnitId(getString(R.string.banner_id));
				adView.setAdSizes(AdSize.SMART_BANNER);
				layout.addView(adView);
				PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
				adView.loadAd(adRequest);
		    }catch(Exception e){
			  e.printStackTrace();
		    }
		   }
	
}
