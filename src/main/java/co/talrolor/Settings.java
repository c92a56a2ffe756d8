/*
 * Shows the preference screen from R.xml.settings with a banner ad and an interstitial, and turns
 * taps on keyed entries into analytics events and outgoing intents for a developer page, share
 * text, a view link and feedback mail. onCreate wires up the preferences and ads, and the
 * lifecycle methods pause, resume and destroy the banner in step with the activity while notifying
 * the analytics agent. Ad ids are put together from the static pieces in AppLauncher. Two flags in
 * the "Admob" preferences file decide whether the interstitial is shown.
 */
package co.talrolor;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.umeng.analytics.MobclickAgent;
import com.prisanex.hai.sakura.AppLauncher;
import com.prisanex.hai.sakura.MyGdxGame;
import com.prisanex.hai.sakura.R;
import com.prisanex.hai.sakura.ToastAdListener;

/**
 * Registered as click listener for "share_app" and "rate", but both callbacks only return fixed
 * values, so the real work happens in onPreferenceTreeClick.
 */
public class Settings extends PreferenceActivity implements
		Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {

	protected static SharedPreferences pref;
	public static int saveColor;
	private Preference shareapp_preference;
	private Preference rate_preference;
	private AdView adView;
	private InterstitialAd mInterstitial;
	static ListPreference localListPreference;
	public Settings()
	{
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Preferences must be inflated before findPreference, or the lookups below return null and
		// the listener calls throw.
		addPreferencesFromResource(R.xml.settings);
		shareapp_preference = findPreference("share_app");
		rate_preference = findPreference("rate");
		shareapp_preference.setOnPreferenceClickListener(this);
		rate_preference.setOnPreferenceClickListener(this);
		setContentView(R.layout.admob);
        MobileAds.initialize(this, AppLauncher.getMo());
        adView = new AdView(this);
        // The banner id is getMo1 + getMo2 + getMo3, and the interstitial below uses getMo4 as its
        // last piece instead.
        adView.setAdUnitId(AppLauncher.getMo1()+AppLauncher.getMo2()+AppLauncher.getMo3());
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        LinearLayout layout = findViewById(R.id.adViewLayout);  
        layout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
	    mInterstitial = new InterstitialAd(this);
		mInterstitial.setAdUnitId(AppLauncher.getMo1()+AppLauncher.getMo2()+
				AppLauncher.getMo4());
        mInterstitial.loadAd(new AdRequest.Builder().build());
	    // A shown interstitial cannot be shown again, so closing it loads a new one for the next
	    // background tap or exit.
	    mInterstitial.setAdListener(new ToastAdListener(this) {
			  public void onAdClosed() {
			    requestNewInterstitial();
			  }
	    });
	}
	private void requestNewInterstitial() {
	    AdRequest adRequest=new AdRequest.Builder()
	    .addTestDevice("YOUR_DEVICE_HASH")
		.build();
	    mInterstitial.loadAd(adRequest);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		adView.resume();
	}
	@Override
	public void onPause()
	{
		// The banner is paused before the superclass and resumed after it, so it runs only while
		// this screen is in the foreground.
		adView.pause();
		super.onPause();
		MobclickAgent.onPause(this);
		// Passes true to MyGdxGame.setOpenSetting each time this screen leaves the foreground.
		MyGdxGame.setOpenSetting(true);
	}
	@Override
	protected void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}
	/**
	 * Caches the default preferences in a static field, so after the first call every instance
	 * gets the same object.
	 */
	public SharedPreferences getPreferences() {
		if (pref == null) {
			pref = PreferenceManager.getDefaultSharedPreferences(this);
		}
		return pref;
	}

	public boolean onPreferenceChange(Preference paramPreference,
			Object paramObject) {
		return true;
	}

	public boolean onPreferenceClick(Preference paramPreference) {
		return false;
	}

	/**
	 * Each branch matching the tapped key logs an event and then acts, and any exception, such as
	 * no activity for an intent, is swallowed. The preference must have a key, since getKey() is
	 * dereferenced in every test. Returning false leaves the default handling, such as opening a
	 * list dialog, to the framework.
	 */
	@SuppressWarnings("unused")
	public boolean onPreferenceTreeClick(PreferenceScreen paramPreferenceScreen,
			Preference paramPreference) {
		if (paramPreference.getKey().equals("rain_size")) {
			try{
			MobclickAgent.onEvent(this, "rain_size");}
			catch(Exception e){
				
			}
		}
		if (paramPreference.getKey().equals("bg")) {
				try{
				MobclickAgent.onEvent(this, "bg");
				SharedPreferences pref  = getSharedPreferences("Admob", Context.MODE_APPEND);
				SharedPreferences.Editor editor = pref.edit();
				// "AdBg" defaults to false: tap 1 stores true with no ad, tap 2 shows the ad and
				// stores false, and so on.
				boolean showAd = pref.getBoolean("AdBg", false);
				// Show the interstitial on every second background click
					if(showAd){
					editor.putBoolean("AdBg", false);
					editor.commit();
					mInterstitial.show();
				    }
				    else
				    {
					editor.putBoolean("AdBg", true);
					editor.commit();
					}
				}
				catch(Exception e)
				{
					
				}
		}
		if (paramPreference.getKey().equals("more_app")) {
			try{
			MobclickAgent.onEvent(this, "Settings_more");
			Intent localIntent = new Intent("android.intent.action.VIEW",
					Uri.parse(getResources().getString(R.string.developer_name)));
			startActivity(localIntent);
			}
			catch(Exception e){
				
			}
		}
		if (paramPreference.getKey().equals("share_app")) {
			try{
            MobclickAgent.onEvent(this, "Settings_share");
			Intent localIntent = new Intent("android.intent.action.SEND");
			localIntent.putExtra("android.intent.extra.SUBJECT", getResources().getString(R.string.setting_subject));
			localIntent.putExtra("android.intent.extra.TEXT", getResources().getString(R.string.setting_extratext));
			localIntent.setType("text/plain");
			startActivity(localIntent);
			}
			catch(Exception e)
			{
				
			}
		}
		if (paramPreference.getKey().equals("rate")) {
			try{
			MobclickAgent.onEvent(this, "Settings_rate");
			Intent localIntent = new Intent("android.intent.action.VIEW",
					Uri.parse(getResources().getString(R.string.setting_extratext)));
			startActivity(localIntent);
			}
			catch(Exception e)
			{
				
			}
		}
		if (paramPreference.getKey().equals("feedback")) {
			try{
			MobclickAgent.onEvent(this, "Settings_fb");
			Intent localIntent = new Intent("android.intent.action.SEND");
			// EXTRA_EMAIL takes a String array, so the single address is wrapped in one.
			localIntent.putExtra("android.intent.extra.EMAIL", new String[] { getResources()
					.getString(R.string.fb_email) });
			localIntent.putExtra("android.intent.extra.SUBJECT",
					getResources().getString(R.string.app_name));
			localIntent.setType("text/plain");
			startActivity(localIntent);
			}
			catch(Exception e)
			{
				
			}
		}
		return false;
	}
	@Override
	public void onBackPressed() 
	{
		SharedPreferences pref  = getSharedPreferences("Admob", Context.MODE_APPEND);
	    SharedPreferences.Editor editor = pref.edit();
	    // "Ads" defaults to true, unlike "AdBg", so the very first exit shows the interstitial and
	    // the second does not.
	    boolean showAd = pref.getBoolean("Ads", true);
	    // Show the interstitial on every second exit
	    if(showAd){
		   editor.putBoolean("Ads", false);
		   editor.commit();
		   mInterstitial.show();
	    }
	    else
	    {
	    	editor.putBoolean("Ads", true);
	    	editor.commit();
	    }
		// Finishes on every back press, whether or not an ad was shown.
		finish();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
		// Before ECLAIR the framework never calls onBackPressed, so the first back key event is
		// routed there by hand before it still reaches super.onKeyDown.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) { 
               onBackPressed(); 

     } 
		return super.onKeyDown(keyCode, event); 
	} 
	
}
