/*
 * Robolectric tests of the launcher activity. They cover a grid of 42 thumbnails, each opening a
 * store page, a set-wallpaper button that shows an interstitial and then opens the live wallpaper
 * preview, and a settings button that runs behind an interstitial when one is loaded and at once
 * when none is. Ads are counted by the "InterstitialAd" log lines, and a requested load completes
 * only when the main looper is idled.
 */
package com.prisanex.hai.sakura;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.GridView;

import co.talrolor.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppLauncherTest {

    /**
     * JUnit makes a new test instance for each test method, so every test starts with a freshly
     * set-up launcher.
     */
    private final AppLauncher launcher = Robolectric.buildActivity(AppLauncher.class).setup().get();

    private Intent next() {
        return shadowOf(launcher).getNextStartedActivity();
    }

    private int adsShown() {
        return ShadowLog.getLogsForTag("InterstitialAd").size();
    }

    @Test
    public void gridOpensTheStorePageOfEachThumbnail() {
        GridView grid = launcher.findViewById(R.id.GridView01);
        assertEquals(42, grid.getAdapter().getCount());
        // The first, a middle and the last of the 42 positions.
        for (int position : new int[] { 0, 20, 41 }) {
            // The row view comes from the adapter with no view to recycle; the id argument is 0.
            grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, 0);
            Intent intent = next();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            // mName is indexed by grid position, so each row opens the store page for its own
            // entry.
            assertEquals("market://details?id=" + launcher.mName[position], intent.getDataString());
        }
    }

    @Test
    public void setWallpaperShowsTheLoadedInterstitialThenOpensThePreview() {
        launcher.findViewById(R.id.main_setwallpaper).performClick();
        // An ad is already loaded when the click runs, so exactly one is shown before the preview
        // intent is recorded.
        assertEquals(1, adsShown());
        Intent intent = next();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
        ComponentName component = intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(new ComponentName(launcher, Wallpaper.class), component);
    }

    @Test
    public void settingsRunsBehindTheInterstitialOrAtOnceWithoutOne() {
        launcher.findViewById(R.id.main_setting).performClick();
        // InterstitialAd.show calls onAdClosed at once, so the settings intent is already recorded
        // when performClick returns.
        assertEquals(1, adsShown());
        assertEquals(Settings.class.getName(), next().getComponent().getClassName());
        // The replacement requested when the ad closed is still loading: the action runs at once.
        launcher.findViewById(R.id.main_setting).performClick();
        assertEquals(1, adsShown());
        assertEquals(Settings.class.getName(), next().getComponent().getClassName());
        // Runs the load posted when the first ad closed, so the next click finds an ad ready and
        // the count rises to 2.
        ShadowLooper.idleMainLooper();
        launcher.findViewById(R.id.main_setting).performClick();
        assertEquals(2, adsShown());
        assertEquals(Settings.class.getName(), next().getComponent().getClassName());
    }
}
