// Replacement for the player library, written from its callers: a view that plays the playlist's
// tracks with a MediaPlayer, shows the current title and posts the player's notification.
package com.xyzmedia.playerbeta2;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.TextView;

import java.io.IOException;
import java.util.List;

/**
 * Plays one track at a time through a new MediaPlayer, releasing the previous one and showing the
 * track title as the view's text; playback starts in onPrepared once asynchronous preparation
 * ends, and both data-source IOExceptions and player errors go to the registered invalid-path
 * listener.
 */
public class JcPlayerView extends TextView implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {
    private static final String CHANNEL_ID = "player";
    private static final int NOTIFICATION_ID = 1;

    private List<JcAudio> playlist;
    private JcAudio currentAudio;
    private MediaPlayer mediaPlayer;
    private OnInvalidPathListener invalidPathListener;

    public interface OnInvalidPathListener {
        void onPathError(JcAudio jcAudio);
    }

    public JcPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initPlaylist(List<JcAudio> playlist) {
        this.playlist = playlist;
    }

    public List<JcAudio> getMyPlaylist() {
        return playlist;
    }

    public void registerInvalidPathListener(OnInvalidPathListener invalidPathListener) {
        this.invalidPathListener = invalidPathListener;
    }

    public void playAudio(JcAudio jcAudio) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        currentAudio = jcAudio;
        setText(jcAudio.getTitle());
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnErrorListener(this);
        try {
            mediaPlayer.setDataSource(jcAudio.getPath());
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            invalidPathListener.onPathError(jcAudio);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        invalidPathListener.onPathError(currentAudio);
        return true;
    }

    public void createNotification() {
        NotificationManager manager = getContext().getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Player", NotificationManager.IMPORTANCE_LOW));
        manager.notify(NOTIFICATION_ID, new Notification.Builder(getContext(), CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_media_play)
                .setContentTitle(currentAudio == null ? null : currentAudio.getTitle())
                .build());
    }

    public void kill() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        getContext().getSystemService(NotificationManager.class).cancel(NOTIFICATION_ID);
    }
}
