/*
 * Robolectric tests of the home screen. Each test launches the app through Start and drives it
 * with clicks and back-key events, then checks started intents, dialogs, toasts and the TinyDB
 * values. The ads state lives in two keys: the boolean Disabled and the long startTime, which
 * holds the time ads come back. The ad classes answer by posting to the main looper, so tests idle
 * the looper or run a single task to let loads, closes and rewards arrive in a known order.
 */
package ixmevio.biology.xinotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Each call opens the application's default preferences, the same store that the activities
     * read and write.
     */
    static TinyDB store() {
        return new TinyDB(RuntimeEnvironment.getApplication());
    }

    /** Stores ads as turned off until the given time, as the reward does. */
    static void adsOffUntil(long endTime) {
        store().putLong("startTime", endTime);
        store().putBoolean("Disabled", true);
    }

    static MainActivity home() throws Exception {
        return (MainActivity) Start.launch();
    }

    static void idle() {
        // Runs every queued main-looper task, which delivers pending ad loads, ad closes and the
        // callbacks they trigger.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the dialog with the given title and runs only the answer's own handler. */
    static void answer(String title, int button) {
        // Idling first lets queued work finish, so the latest dialog is the one that gets checked
        // and answered.
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        dialog.getButton(button).performClick();
        // runOneTask, not idle, runs only the task that the button click queued, so ad callbacks
        // posted later stay pending until the test checks state in between.
        shadowOf(Looper.getMainLooper()).runOneTask();
    }

    @Test
    public void startsOnHomeWithAdsOnWhenNoEndTimeIsStored() throws Exception {
        // Sets Disabled with no startTime stored; the last assertion shows that home turns ads
        // back on and clears the flag.
        store().putBoolean("Disabled", true);
        MainActivity home = home();
        assertFalse(home.getSupportActionBar().isShowing());
        assertTrue(home.mainMenu.isShown() && home.share.isShown() && home.adSkip.isShown() && home.qrCode.isShown());
        assertFalse(store().getBoolean("Disabled"));
    }

    @Test
    public void cardsOpenIndexAndQrScreens() throws Exception {
        MainActivity home = home();
        home.mainMenu.performClick();
        Start.follow(home, IndexActivity.class);
        home.qrCode.performClick();
        Start.follow(home, QRActivity.class);
    }

    @Test
    public void shareCardSendsTheLink() throws Exception {
        MainActivity home = home();
        home.share.performClick();
        Intent sent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith(home.getString(R.string.app_link)));
    }

    @Test
    public void rewardTurnsAdsOffForTwoHours() throws Exception {
        MainActivity home = home();
        home.adSkip.performClick();
        answer("Watch a video ad and disable ads for 2 hours", DialogInterface.BUTTON_POSITIVE);
        // The loading dialog stays up until the queued rewarded-ad load runs at the next idle.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        long before = System.currentTimeMillis();
        idle();
        assertFalse(loading.isShowing());
        assertTrue(store().getBoolean("Disabled"));
        long endTime = store().getLong("startTime", 0);
        // 7200000 ms is two hours. The reward lands during idle, so the stored end must lie
        // between before plus two hours and now plus two hours.
        assertTrue(endTime >= before + 7200000 && endTime <= System.currentTimeMillis() + 7200000);
        assertEquals("great", ShadowToast.getTextOfLatestToast());

        // Clearing the flag makes a second reward visible. RewardedAd fails any load after a show,
        // so a true Disabled here means home built a fresh ad.
        store().putBoolean("Disabled", false);
        home.adSkip.performClick();
        answer("Watch a video ad and disable ads for 2 hours", DialogInterface.BUTTON_POSITIVE);
        idle();
        assertTrue("a second tap shows a new ad", store().getBoolean("Disabled"));
    }

    @Test
    public void withAdsOffBackAsksThenExitsAtOnce() throws Exception {
        // 3600000 ms is one hour ahead, so ads stay off while the test runs.
        adsOffUntil(System.currentTimeMillis() + 3600000);
        MainActivity home = home();
        assertTrue(store().getBoolean("Disabled"));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        answer("Are you sure you want to exit?", DialogInterface.BUTTON_NEGATIVE);
        // The negative answer only closes the dialog and keeps the activity.
        assertFalse(home.isFinishing());
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        answer("Are you sure you want to exit?", DialogInterface.BUTTON_POSITIVE);
        assertTrue(home.isFinishing());
    }

    @Test
    public void withAdsOnExitShowsTheInterstitialLoadedOnResume() throws Exception {
        MainActivity home = home();
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        answer("Are you sure you want to exit?", DialogInterface.BUTTON_POSITIVE);
        // With ads on, a yes answer does not finish at once; finishing waits for the
        // interstitial's close, which is queued and runs at idle.
        assertFalse(home.isFinishing());
        idle();
        assertTrue(home.isFinishing());
    }
}
