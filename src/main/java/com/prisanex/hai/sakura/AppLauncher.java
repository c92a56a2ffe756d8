/*
 * Front screen with a grid of thumbnails that each open a store listing, plus buttons that open
 * the live wallpaper picker or Settings. A button tap is stored in clickedButton. If an
 * interstitial is loaded it is shown first, and its onAdClosed callback carries on to
 * beginPlayingGame; otherwise beginPlayingGame runs at once. Closing an ad also requests the next
 * one. The static getMo helpers supply the id pieces that this class and Settings join into ad
 * ids.
 */
package com.prisanex.hai.sakura;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import co.talrolor.Settings;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

@SuppressWarnings("deprecation")
public class AppLauncher extends Activity implements View.OnClickListener {

	Button clickedButton;
	private AdView adView;
	private InterstitialAd mInterstitial;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.applauncher);
		GridView gridview = findViewById(R.id.GridView01);
		// The adapter and this click handler rely on mThumbIds and mName sharing one order, so
		// grid position n shows thumbnail n and opens package n.
		gridview.setAdapter(new ImageAdapter(this));
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				try {
					Intent intent = new Intent(
							"android.intent.action.VIEW",
							Uri.parse("market://details?id=" + mName[position]));
					startActivity(intent);
				} catch (Exception localException) {
				}
			}
		});
		findViewById(R.id.main_setwallpaper).setOnClickListener(this);
		findViewById(R.id.main_setting).setOnClickListener(this);
	    MobileAds.initialize(this, AppLauncher.getMo());
	    mInterstitial = new InterstitialAd(this);
		mInterstitial.setAdUnitId(AppLauncher.getMo1()+AppLauncher.getMo2()+
				AppLauncher.getMo4());
		// loadAd is asynchronous, so the ad becomes ready some time after this call.
		requestNewInterstitial();
		// Loads a fresh ad first, then carries out the action of whichever button led to the ad.
		mInterstitial.setAdListener(new AdListener() {
			public void onAdClosed() {
				requestNewInterstitial();
				beginPlayingGame();
			}
		});
		if(mInterstitial.isLoaded()){
		    mInterstitial.show();
		}
	}
	private void requestNewInterstitial() {
	    AdRequest adRequest=new AdRequest.Builder()
	    .addTestDevice("YOUR_DEVICE_HASH")
		.build();
	    mInterstitial.loadAd(adRequest);
	}
	@Override
	public void onClick(View v) {
		// Kept in a field because, when an ad is shown, the action runs later from onAdClosed
		// rather than here.
		clickedButton = (Button) v;
		if (mInterstitial.isLoaded()) {
			mInterstitial.show();
		} else {
			beginPlayingGame();
		}
	}
	/**
	 * Acts on the button stored by onClick; any id other than the two handled does nothing.
	 */
	protected void beginPlayingGame() {
		switch (clickedButton.getId()) {
		case R.id.main_setwallpaper:
			try {
				// From JELLY_BEAN on, the preview for the Wallpaper service opens directly; older
				// systems offer only the general chooser, so a toast first says what to pick.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					Intent intent = new Intent();
					ComponentName cn = new ComponentName(this, Wallpaper.class);
					intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
					intent.putExtra(
							WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
							cn);
					startActivity(intent);
				} else {
					Toast.makeText(this, R.string.choose_app_label,
					          Toast.LENGTH_LONG).show();
					Intent localIntent = new Intent(
							"android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
					startActivity(localIntent);
				}
			} catch (Exception localException) {
			}
			break;
		case R.id.main_setting:
			try {
				Intent localIntent = new Intent(this, Settings.class);
				startActivity(localIntent);
			} catch (Exception localException) {
			}
			break;
		}
	}
	/**
	 * Store package names, index-aligned with mThumbIds; both hold 42 entries. getCount reads
	 * mThumbIds.length while the click reads mName, so an entry added to only one array breaks the
	 * pairing.
	 */
	public String[] mName = {
        "com.prisanex.studio.north.newyear17",
		"com.prisanex.demo.author.fireworks2",
		"com.prisanex.demo.author.christmas2",
		"com.prisanex.demo.author.christmas1",
		"com.prisanex.studio.south.fireworks6",
		"com.prisanex.studio.south.fireworks5",
		"com.prisanex.demo.author.fireworks1",
		"com.prisanex.studio.south.christmas12",
		"com.prisanex.studio.north.newyear16",
		"com.prisanex.demo.author.fireworks3",
		"com.prisanex.studio.south.snow16",
		"com.prisanex.demo.author.snow7",
		"com.prisanex.demo.author.snow5",
		"com.prisanex.demo.author.snow6",
		"com.prisanex.studio.north.snow9",
		"com.prisanex.studio.north.snow8",
		"com.prisanex.demo.author.snow8",
		"com.prisanex.north.marquee",
		"com.prisanex.north.iPhoneXS",
		"com.prisanex.demo.author.thunder",
		"com.prisanex.demo.author.shark",
		"com.prisanex.demo.author.edge",
		"com.prisanex.demo.author.iphone",
		"com.prisanex.demo.author.fire",
		"com.prisanex.demo.author.tower",
		"com.prisanex.demo.author.sakura",
		"com.prisanex.demo.author.dinosaur",
		"com.prisanex.demo.author.longfo",
		"com.prisanex.demo.author.frog",
		"com.prisanex.demo.author.ocean",
		"com.prisanex.demo.author.ink",
		"com.prisanex.demo.author.clownfish",
		"com.prisanex.demo.author.waterfall",
		"com.prisanex.demo.author.dog",
		"com.prisanex.demo.author.dolphin",
		"com.prisanex.demo.author.earth",
		"com.prisanex.demo.author.underwaterworld",
		"com.prisanex.studio.north.football",
		"com.prisanex.demo.author.football3",
		"com.prisanex.demo.author.football2",
		"com.prisanex.studio.north.football2",
		"com.prisanex.demo.author.football"	};
	private Integer[] mThumbIds = { R.drawable.hainewyear17,
			R.drawable.fireworks2, R.drawable.christmas2, 
			R.drawable.christmas1, 
			R.drawable.zhilinfireworks6,
			R.drawable.zhilinfireworks5, R.drawable.fireworks1, 
			R.drawable.zhilinchristmas12, 
			R.drawable.hainewyear16,
			R.drawable.fireworks3,
			R.drawable.zhilinsnow16,
			R.drawable.snow7,
			R.drawable.snow5,
			R.drawable.snow6,
			R.drawable.haisnow9,
			R.drawable.haisnow8, 
			R.drawable.snow8,
			R.drawable.marquee,  
			R.drawable.haiiphone, R.drawable.thunder, 
			R.drawable.shark,
			R.drawable.edge,
			R.drawable.iphone, R.drawable.fire, R.drawable.tower, 
			R.drawable.sakura,
			R.drawable.dinosaur, R.drawable.longfo, R.drawable.frog,
			R.drawable.ocean, R.drawable.ink, R.drawable.clownfish,
			R.drawable.waterfall, R.drawable.dog, R.drawable.dolphin,
			R.drawable.earth, R.drawable.underwaterworld,
			R.drawable.haifootball, R.drawable.football3,
			R.drawable.football2, R.drawable.haifootball2,
			R.drawable.football };
	/**
	 * App id passed to MobileAds.initialize by both activities.
	 */
	public static String getMo()
	{
		return "ca-app-pub-0000000000000000~0000000000";
	}
	/**
	 * getMo1 and getMo2 form the prefix shared by both unit ids; getMo3 ends the banner id and
	 * getMo4 the interstitial id.
	 */
	public static String getMo1()
	{
		return "ca-app-pub-";
	}
	public static String getMo2()
	{
		return "0000000000000000/";
	}
	public static String getMo3()
	{
		return "0000000000";
	}
	public static String getMo4()
	{
		return "0000000000";
	}
	/**
	 * An inner class, so it reads mThumbIds and the activity resources directly. getItem and
	 * getItemId return fixed placeholders, since the click handler works from position alone.
	 */
	public class ImageAdapter extends BaseAdapter {
		private Context mContext;

		public ImageAdapter(Context c) {
			mContext = c;
		}

		public int getCount() {
			return mThumbIds.length;
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView1(int position, View convertView, ViewGroup parent) {
			return null;
		}

		/**
		 * Sizes each cell from the screen width: at 1080 px, 1080 / 3 - 5 = 355 px wide and 355 *
		 * 16 / 9 = 631 px high after integer division.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
			int width = displaymetrics.widthPixels;
			ImageView imageView;
			// Three thumbnails per row with a 9:16 aspect ratio
			int itemWidth = width / 3 - 5;
			int itemHeight = itemWidth * 16 / 9;
			// A recycled view keeps the size, padding and scale type set when it was created; only
			// its image is replaced.
			if (convertView == null) {
				imageView = new ImageView(mContext);
				imageView.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemHeight));
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageView.setPadding(8, 8, 8, 8);
			} else {
				imageView = (ImageView) convertView;
			}
			imageView.setImageResource(mThumbIds[position]);
			return imageView;
		}
	}

}
