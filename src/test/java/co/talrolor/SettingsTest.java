/*
 * Robolectric tests that drive the Settings preference activity by clicking rows of its list and
 * then checking three things: the intents it starts, the analytics lines that MobclickAgent writes
 * to the log under its own tag, and the "shown" lines that InterstitialAd.show logs. Before each
 * test, open() builds a fresh activity. The interstitial test also calls open() partway through,
 * so that a new instance reads the flags the previous one left in the "Admob" shared preferences.
 */
package co.talrolor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.prisanex.hai.sakura.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Kept beside the activity so a test can move it through later lifecycle steps, such as the
     * pause that ends the analytics test.
     */
    private ActivityController<Settings> controller;
    private Settings settings;

    @Before
    public void open() {
        // setup() takes the activity through create, start and resume, which is why "onResume
        // Settings" is the first analytics line the tests expect.
        controller = Robolectric.buildActivity(Settings.class).setup();
        settings = controller.get();
    }

    /**
     * Finds the row whose adapter item is the very Preference object findPreference(key) returns,
     * compared by identity, and clicks it at that position. A key with no row in the list fails
     * the test instead of being skipped.
     */
    private void click(String key) {
        ListView list = settings.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) == settings.findPreference(key)) {
                list.performItemClick(null, i, i);
                // Runs the work the click posted to the main looper, such as a dialog or an
                // InterstitialAd load, before the caller asserts.
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError(key + " is not listed");
    }

    /**
     * Each call consumes one recorded intent, so successive calls return the started activities in
     * order, or null when none is left.
     */
    private Intent next() {
        return shadowOf(settings).getNextStartedActivity();
    }

    /**
     * Messages under the MobclickAgent tag, in the order they were logged.
     */
    private List<String> analytics() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
            events.add(item.msg);
        }
        return events;
    }

    /**
     * InterstitialAd.show logs once only when an ad is loaded, so this counts the ads actually
     * shown.
     */
    private int adsShown() {
        return ShadowLog.getLogsForTag("InterstitialAd").size();
    }

    @Test
    public void opensWithPreferencesAndBannerAndStoresThePetalCount() {
        LinearLayout adViewLayout = settings.findViewById(R.id.adViewLayout);
        // AdSize.MEDIUM_RECTANGLE is a single shared instance, so assertSame proves the banner was
        // given that constant.
        assertSame(AdSize.MEDIUM_RECTANGLE, ((AdView) adViewLayout.getChildAt(0)).getAdSize());
        assertTrue(settings.getListView().getChildCount() > 0);
        click("snow");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks the third choice of the list dialog; the test expects it to be saved as the string
        // "30".
        dialog.getListView().performItemClick(null, 2, 2);
        ShadowLooper.idleMainLooper();
        assertEquals("30", PreferenceManager.getDefaultSharedPreferences(settings).getString("snow", null));
    }

    @Test
    public void actionsStartTheirIntentsAndLogAnalytics() {
        click("share_app");
        Intent share = next();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(settings.getString(R.string.setting_subject), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(settings.getString(R.string.setting_extratext), share.getStringExtra(Intent.EXTRA_TEXT));
        click("rate");
        Intent rate = next();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The rate intent's data is expected to be the same string resource the share intent sends
        // as its text.
        assertEquals(settings.getString(R.string.setting_extratext), rate.getDataString());
        click("more_app");
        assertEquals(settings.getString(R.string.developer_name), next().getDataString());
        click("feedback");
        Intent feedback = next();
        assertEquals(Intent.ACTION_SEND, feedback.getAction());
        assertArrayEquals(new String[] { settings.getString(R.string.fb_email) },
                feedback.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(settings.getString(R.string.app_name), feedback.getStringExtra(Intent.EXTRA_SUBJECT));
        // These two rows start no checked intent; only the analytics events they log are verified.
        click("rain_size");
        click("bg");
        controller.pause();
        // Every click logs its event as it happens, so the list runs from resume, through the six
        // clicks in click order, to pause.
        assertEquals(List.of("onResume Settings", "onEvent Settings_share", "onEvent Settings_rate",
                "onEvent Settings_more", "onEvent Settings_fb", "onEvent rain_size", "onEvent bg",
                "onPause Settings"), analytics());
    }

    @Test
    public void interstitialShowsOnEverySecondBackgroundClickAndBackPress() {
        // Reads the same preferences file the activity writes its two ad flags to; the file
        // outlives each activity instance.
        SharedPreferences admob = settings.getSharedPreferences("Admob", Context.MODE_PRIVATE);
        // Worked counts: round 1 expects 0, 1, 2, 2 ads at its four checks, and round 2 expects 2,
        // 3, 4, 4. Every second background click and every second back press shows an ad.
        for (int round = 1; round <= 2; round++) {
            click("bg");
            assertTrue(admob.getBoolean("AdBg", false));
            // The first background click of a round only sets AdBg to true, so the count stays
            // where the previous round left it.
            assertEquals(2 * round - 2, adsShown());
            click("bg");
            assertFalse(admob.getBoolean("AdBg", true));
            assertEquals(2 * round - 1, adsShown());
            settings.onBackPressed();
            assertTrue(settings.isFinishing());
            assertFalse(admob.getBoolean("Ads", true));
            assertEquals(2 * round, adsShown());
            // A fresh activity, so its back press decides from the stored Ads flag, which the
            // previous back press cleared.
            open();
            settings.onBackPressed();
            assertTrue(settings.isFinishing());
            assertTrue(admob.getBoolean("Ads", false));
            // This back press sets Ads back to true and shows nothing, so the count is unchanged.
            assertEquals(2 * round, adsShown());
            open();
        }
    }
}
