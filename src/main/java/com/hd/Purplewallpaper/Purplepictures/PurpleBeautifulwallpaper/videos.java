/*
 * Shows eight link rows whose captions and link fragments come from the private "nandan"
 * preferences, on a black background, and opens a tapped row's link through openStoreLink.
 * openStoreLink first tries storeLinkPrefix plus the fragment in the app named by storePackage,
 * else opens webLinkPrefix plus the fragment with any handler. onCreate also copies "singular"
 * into "sauna", parses the "refusing" JSON into lynne, and runs a chain of sunderland checks
 * before calling setNetwork and then presidents. The share menu sends webLinkPrefix plus this
 * app's package name, and activity results go to sunderland.handleResult.
 */
package com.hd.Purplewallpaper.Purplepictures.PurpleBeautifulwallpaper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

public class videos extends Activity {
	
	/**
	 * Has the public void (View) shape that an android:onClick handler needs; it ends the activity
	 * the same way as the button at adrian.
	 */
	public void exits(View v) {
		finish();
	}
	
	
    /**
     * Opened in onCreate; the click listeners read it again at tap time, so a link value changed
     * after onCreate still reaches openStoreLink.
     */
    SharedPreferences prefs;
    /**
     * Default for every getString call here, so an absent key gives an empty caption or link
     * fragment rather than null.
     */
    String emptyString;
    String moreAppsMarker;
    /**
     * Read from "ilanthirayan" and passed to every sunderland query and to presidents.
     */
    String slotSeven;
    /**
     * Put before the link fragment for the first, package-targeted try in openStoreLink.
     */
    String storeLinkPrefix;
    String offerLinkPrefix;
    String intercept;
    String storePackage;
  

    /**
     * Serves twice: as the fallback URL prefix in openStoreLink and as the start of the share
     * text.
     */
    String webLinkPrefix;

    String filePrefixValue;

    SharedPreferences.Editor overdrive;
    
    /**
     * MIME type for the share intent, read from "swimming".
     */
    String shareType;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
       	super.onCreate(savedInstanceState);
        // Must run before the findViewById calls below, which look up views in this layout.
        setContentView(R.layout.excluded);

        Button btn = findViewById(R.id.adrian);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        prefs
        		= getSharedPreferences("nandan", MODE_PRIVATE);
	     emptyString = "";
	    
	    // Kept so it can be written back under "sauna" a few lines down.
	    moreAppsMarker = prefs.getString("singular", emptyString);
	    slotSeven = prefs.getString("ilanthirayan", emptyString);
	    storeLinkPrefix = prefs.getString("filters", emptyString);
	    webLinkPrefix = prefs.getString("foods", emptyString);
	    offerLinkPrefix = prefs.getString("exhibited", emptyString);
	    intercept = prefs.getString("entropy", emptyString);
	    storePackage =  prefs.getString("accumulate", emptyString);
	    shareType = prefs.getString("swimming", emptyString);
	    filePrefixValue = prefs.getString("adapters", emptyString);
	
	
	    // This opens the same "nandan" file as prefs.
	    SharedPreferences markerPrefs = getSharedPreferences("nandan", MODE_PRIVATE);
        		   
        // apply writes to disk in the background but updates the in-memory values at once, so
        // later reads of "sauna" in this process already see the new value.
        SharedPreferences.Editor editor = markerPrefs.edit();
          editor.putString("sauna", moreAppsMarker); 
          editor.apply();


          TextView main_title = findViewById(R.id.bombay);
          // Each caption comes straight from one key; an absent key shows empty text.
          main_title.setText(prefs.getString("space", emptyString)); 
          
          
          TextView tv_instruction = findViewById(R.id.creek);
          tv_instruction.setText(prefs.getString("doncaster", emptyString));
          
          ImageView image1 = findViewById(R.id.natwar);
         
          
          TextView tv_convert  = findViewById(R.id.replica);
          // Every row's second label reads the same "incur" key, so all eight rows share one
          // caption.
          tv_convert.setText(prefs.getString("incur", emptyString));  
          
          // The link fragment is read when the image is tapped, not here; with storeLinkPrefix "S"
          // and "bubble" holding "x", openStoreLink first tries "Sx".
          image1.setOnClickListener(new View.OnClickListener() {
  			
  			@Override
  			public void onClick(View v) {
  				openStoreLink(videos.this, prefs.getString("bubble", emptyString));
  				
  			}
  		});
          TextView link_name  = findViewById(R.id.flare);
          link_name.setText(prefs.getString("chateau", emptyString));  
          
          ImageView image2 = findViewById(R.id.overhead);
          
          TextView tv_link2  = findViewById(R.id.elijah);
          tv_link2.setText(prefs.getString("incur", emptyString));  
          
          image2.setOnClickListener(new View.OnClickListener() {
  			
  			@Override
  			public void onClick(View v) {
  				openStoreLink(videos.this, prefs.getString("andersen", emptyString));
  				
  			}
  		});
          TextView link_name2  = findViewById(R.id.essential);
          link_name2.setText(prefs.getString("remake", emptyString));  
          
          ImageView image3 = findViewById(R.id.dharmachandra);
          
          TextView tv_link3  = findViewById(R.id.datum);
          tv_link3.setText(prefs.getString("incur", emptyString));  
          
          image3.setOnClickListener(new View.OnClickListener() {
  			
  			@Override
  			public void onClick(View v) {
  				openStoreLink(videos.this, prefs.getString("vihaan", emptyString));
  				
  			}
  		});
          
          TextView link_name3  = findViewById(R.id.sharadchandra);
          link_name3.setText(prefs.getString("morales", emptyString));  
          
          ImageView image4 = findViewById(R.id.heroic);
          
          TextView tv_link4  = findViewById(R.id.purandar);
          tv_link4.setText(prefs.getString("incur", emptyString));  
          
          image4.setOnClickListener(new View.OnClickListener() {
  			
  			@Override
  			public void onClick(View v) {
  				openStoreLink(videos.this, prefs.getString("calhoun", emptyString));
  				
  			}
  		});

          TextView link_name4  = findViewById(R.id.algeria);
          link_name4.setText(prefs.getString("cargo", emptyString));  
          
          ImageView image5 = findViewById(R.id.enclosed);
          
          TextView tv_link5  = findViewById(R.id.passing);
          tv_link5.setText(prefs.getString("incur", emptyString));  
          
          image5.setOnClickListener(new View.OnClickListener() {
  			
  			@Override
  			public void onClick(View v) {
  				openStoreLink(videos.this, prefs.getString("applause", emptyString));
  				
  			}
  		});

          TextView link_name5  = findViewById(R.id.displaying);
          link_name5.setText(prefs.getString("isolate", emptyString));  
          
          ImageView image6 = findViewById(R.id.transcript);
          
          TextView tv_link6  = findViewById(R.id.musica);
          tv_link6.setText(prefs.getString("incur", emptyString));  
          
          image6.setOnClickListener(new View.OnClickListener() {
  			
  			@Override
  			public void onClick(View v) {
  				openStoreLink(videos.this, prefs.getString("vyom", emptyString));
  				
  			}
  		});

          
          TextView link_name6  = findViewById(R.id.darren);
          link_name6.setText(prefs.getString("agility", emptyString));  
          
          ImageView image7 = findViewById(R.id.shook);
          
          TextView tv_link7  = findViewById(R.id.searches);
          tv_link7.setText(prefs.getString("incur", emptyString));  
          
          image7.setOnClickListener(new View.OnClickListener() {
  			
  			@Override
  			public void onClick(View v) {
  				openStoreLink(videos.this, prefs.getString("cartridges", emptyString));
  				
  			}
  		});

          
          TextView link_name7  = findViewById(R.id.rectangle);
          link_name7.setText(prefs.getString("sudhamay", emptyString));  
          
          ImageView image8 = findViewById(R.id.provisions);
          
          TextView tv_link8  = findViewById(R.id.workshop);
          tv_link8.setText(prefs.getString("incur", emptyString));  
          
          image8.setOnClickListener(new View.OnClickListener() {
  			
  			@Override
  			public void onClick(View v) {
  				openStoreLink(videos.this, prefs.getString("artwork", emptyString));
  				
  			}
  		});

          
          RelativeLayout mainLL = findViewById(R.id.mainLL);
          // Set in code, so it overrides any background the layout gives mainLL.
          mainLL.setBackgroundColor(Color.BLACK);
  
 	     
		    Gson gson = new Gson();
		    // The JSON stored under "refusing" becomes the lynne object whose nanak41 field seeds
		    // the request entry.
		    lynne config = gson.fromJson(prefs.getString("refusing", emptyString), lynne.class);
            // Gives the fanibhusan constructor an empty string instead of null when the JSON has
            // no nanak41.
            if(null==config.nanak41) config.nanak41 ="";

			// loadSettings runs before any threshold query below.
			sunderland.loadSettings(videos.this); 
			// Its threshold, maxShows, intervalMs, minCount, delay, target, label and targetId
			// fields feed every check and call below.
			fanibhusan requestEntry = new fanibhusan(config.nanak41);

			// The offer step runs only when all of these hold: shownToday is below threshold, clicksToday is
			// below maxShows, "tyranny" is below 1, "webpage" is true and chancellor returns
			// true. A missing "tyranny" reads as 0 and passes, while a missing "webpage" reads as
			// false and blocks.
			if(sunderland.shownToday(this, slotSeven)<requestEntry.threshold)
			{
				     		 			
		
			// Nested, so the click count is only asked for after the shown count has passed.
			if(sunderland.clicksToday(this, slotSeven)<requestEntry.maxShows )
			{
				 if(prefs.getLong("tyranny", 0)<1)
				 {
					 // getBoolean returns a primitive, so showNotif is never null when unboxed on
					 // the next line.
					 Boolean showNotif = prefs.getBoolean("webpage", false);
				 			 if(showNotif)
				 			 {
				 			// Asked last, so it is only consulted once every cheaper check above
				 			// has passed.
				 			if (sunderland.chancellor(this, 
				 					slotSeven,
				 			 		requestEntry.intervalMs ,
				 			 		requestEntry.minCount ,
				 			 		requestEntry.delay) )
				 			{
				 			// setNetwork runs before presidents, so changing this order changes what
				 			// presidents sees.
				 			sunderland.setNetwork(requestEntry.target);
				 			// Receives the label and targetId from the same requestEntry, plus
				 			// this activity and the slotSeven key.
				 			sunderland.presidents( requestEntry.label, this, requestEntry.targetId, slotSeven);
				 				
				 			}
			 
				 			 }
					 
					 
				 }
			}
			
			}

		  
    }

    
    
    
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.sonic, menu);
        // Returning the superclass result keeps the default handling, which lets the inflated menu
        // be shown.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
       
        switch (item.getItemId()) {
            case R.id.action_share:

                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                // The text is webLinkPrefix followed by this app's package name, so prefix "W"
                // yields "W" plus the package name.
                shareIntent.putExtra(Intent.EXTRA_TEXT, webLinkPrefix + getPackageName());

                // An absent "swimming" key leaves the type as an empty string.
                shareIntent.setType(shareType);
                // Launched directly, without a chooser wrapper, so the system's own resolution
                // decides which app opens.
                startActivity(shareIntent);
                return true;
            default:
                // Items other than share fall through to the superclass, which returns false for
                // them.
                return super.onOptionsItemSelected(item);
        }
    }

   
    
   @Override
    protected void onPause() {
        // Only forwards to the superclass; there is no extra pause or resume work.
        super.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    
   
    
    
    /**
     * Takes the link fragment for one row and builds two URLs from it, one per prefix, using the
     * second only when the first cannot be sent to storePackage.
     */
    public void openStoreLink(Context context, String myUrl) {
      
        // Opens the link in the app whose package name is stored in storePackage; otherwise falls back to a plain VIEW intent
        Intent otherIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(storeLinkPrefix + myUrl));
        PackageManager pm = context.getPackageManager();
        // Lists every activity able to view the first URL; flags 0 asks for no extra filtering.
        List<ResolveInfo> appsList = pm.queryIntentActivities(otherIntent, 0);
        boolean storeAppFound = false;
        for (ResolveInfo info : appsList) {
            // Only an activity belonging to the package stored in storePackage is accepted.
            if (info.activityInfo.applicationInfo.packageName.equals(storePackage)) {
                storeAppFound = true;
                ActivityInfo activity = info.activityInfo;
                // An explicit component makes the intent open in that exact activity rather than
                // letting the system pick one.
                ComponentName componentName = new ComponentName(
                        activity.applicationInfo.packageName, activity.name);
                // NEW_TASK is set because context may not be an Activity; the other two flags
                // reuse an existing task and clear activities above the target.
                otherIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                otherIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                otherIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                otherIntent.setComponent(componentName);
                context.startActivity(otherIntent);
                // Stops at the first match, so at most one activity is started on this path.
                break;
            }
        }
        // Fallback: with fragment "x" and webLinkPrefix "W", "Wx" is opened by whatever app the
        // system picks for it.
        if (!storeAppFound) {
            Intent normalIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(webLinkPrefix + myUrl));
            context.startActivity(normalIntent);
        }
    }
    
	/**
	 * Does not call the superclass, so the result reaches sunderland only.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result is handed to sunderland.handleResult, whatever request code it carries.
		sunderland.handleResult(requestCode, resultCode, data);
	}
}
