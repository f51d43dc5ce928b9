/*
 * MainActivity runs under Robolectric with a shadow MediaPlayer whose outcome is fixed per URL.
 * The tests check the playlist rows, playback on a tap, the error toasts, the interstitial flow,
 * and the player's notification across pause and destroy. Each test starts from launch, which
 * captures the newest MediaPlayer and lays the list out so that rows have view holders. Taps idle
 * the main looper so that posted work, such as the async prepare, runs before the asserts.
 */
package com.meltevo.edsheeransong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.io.IOException;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String CASTLE = "http://203.0.113.10/mp2/edsheeren/02%20Castle%20on%20the%20Hill.mp3";
    private static final String DIVE = "http://203.0.113.10/mp2/edsheeren/03%20Dive.mp3";

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private RecyclerView list;
    private MediaPlayer mediaPlayer;

    @Before
    public void launch() {
        // The field is overwritten for every new player, so after a tap it holds the player made
        // for that tap.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> mediaPlayer = player);
        // Castle gets a duration of 1000 ms and a preparation delay of 0, so prepareAsync
        // completes on the next looper idle.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(CASTLE), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // setDataSource throws for Dive, which sends playback down the IOException catch instead
        // of the error listener.
        ShadowMediaPlayer.addException(DataSource.toDataSource(DIVE), new IOException());
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        list = activity.findViewById(R.id.recyclerView);
        // Without an explicit measure and layout no rows are attached, and
        // findViewHolderForAdapterPosition returns null. The 10000 px height must leave row 30
        // laid out.
        list.measure(0, 0);
        list.layout(0, 0, 480, 10000);
    }

    private CharSequence row(int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView).getText();
    }

    private void tap(int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<Notification> notifications() {
        return shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    @Test
    public void listsTheTracksInAddOrder() {
        assertEquals(31, list.getAdapter().getItemCount());
        assertEquals("Eraser", row(0));
        assertEquals("I see Fire", row(30));
        assertEquals("Ad", ((TextView) activity.findViewById(R.id.admob)).getText());
    }

    @Test
    public void tappedRowPlaysItsTrack() {
        tap(1);
        assertEquals(DataSource.toDataSource(CASTLE), shadowOf(mediaPlayer).getDataSource());
        assertTrue(mediaPlayer.isPlaying());
    }

    @Test
    public void unusablePathsShowAToast() {
        tap(3);
        assertEquals(DIVE + " with problems", ShadowToast.getTextOfLatestToast());
        tap(1);
        // This simulates a failure after prepare was queued, so the error comes through onError
        // rather than through the exception checked above.
        shadowOf(mediaPlayer).invokeErrorListener(1, 0);
        assertEquals(CASTLE + " with problems", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingThePlayerShowsALoadedInterstitial() {
        View player = activity.findViewById(R.id.jcplayer);
        player.performClick();
        player.performClick();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("TAG");
        assertEquals(1, logs.size());
        assertEquals("The interstitial wasn't loaded yet.", logs.get(0).msg);
        // Running the posted ad load lets the next click find the interstitial loaded, so it adds
        // no log.
        shadowOf(Looper.getMainLooper()).idle();
        player.performClick();
        assertEquals(1, ShadowLog.getLogsForTag("TAG").size());
    }

    @Test
    public void leavingTheForegroundPostsTheNotification() {
        tap(1);
        // Pausing alone, with no stop, must post a notification titled after the track that is
        // playing.
        controller.pause();
        assertEquals(1, notifications().size());
        assertEquals("Castle on the hill", notifications().get(0).extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    @Test
    public void destroyingReleasesThePlayer() {
        tap(1);
        controller.pause().stop().destroy();
        // Release puts a MediaPlayer in state END, so this shows that destroying the activity
        // released the player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(mediaPlayer).getState());
        assertTrue(notifications().isEmpty());
    }
}
