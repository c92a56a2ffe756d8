/*
 * Live wallpaper service that, on creation, stores the application context, package name and
 * default shared preferences in public static fields, then hands a new MyGdxGame to the libGDX
 * backend. Touch input is turned on, while sensors, wakelock and audio are turned off.
 * screenPortrait is a shared static flag that the configuration callback updates for other code to
 * read.
 */
package com.prisanex.hai.sakura;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;

public class Wallpaper extends AndroidLiveWallpaperService {

    /**
     * Starts as true, so it reads as portrait until the first portrait or landscape configuration
     * change arrives.
     */
    public static boolean screenPortrait = true;
    public static Context mContext;
    public static SharedPreferences pref;
    public static String  pkName;

    @Override
    public void onCreateApplication () {
        super.onCreateApplication();
        mContext = getApplicationContext();
        pkName = getPackageName();

        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();

        // Passes touches on the wallpaper through to the listener as input events.
        cfg.getTouchEventsForLiveWallpaper = true;
        cfg.useAccelerometer = false;
        cfg.useCompass = false;
        cfg.useRotationVectorSensor = false;
        cfg.useGyroscope = false;
        cfg.useWakelock = false;
        cfg.disableAudio = true;

        // Stored before initialize is called, so it is already set when the backend receives the
        // listener.
        pref = PreferenceManager.getDefaultSharedPreferences(this);

        ApplicationListener listener = new MyGdxGame();

        initialize(listener, cfg);

    }


    /**
     * Only portrait and landscape change screenPortrait; any other orientation value leaves the
     * previous flag in place.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
            screenPortrait = true;
        }
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
            screenPortrait = false;
        }
        super.onConfigurationChanged(newConfig);
    }
}
