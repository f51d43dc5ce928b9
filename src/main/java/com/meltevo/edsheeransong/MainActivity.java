/*
 * Android activity that streams a fixed list of audio URLs through a JcPlayerView and mirrors the
 * same list in a RecyclerView, where tapping a row plays that entry. It also loads a banner ad and
 * an interstitial ad; the interstitial is shown when the player view is clicked, and reloaded
 * after each close. onCreate must find the views and initialise the playlist before adapterSetup
 * runs, because the adapter reads the player's playlist. Lifecycle hooks ask the player for a
 * notification on pause and kill it on destroy, and invalid paths are reported back here through
 * onPathError as a toast.
 */
package com.meltevo.edsheeransong;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.xyzmedia.playerbeta2.JcAudio;
import com.xyzmedia.playerbeta2.JcPlayerView;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity implements JcPlayerView.OnInvalidPathListener {
    /**
     * Shared by the close listener, which reloads it, and the player click listener, which shows
     * it.
     */
    private InterstitialAd mInterstitialAd;

    private static final String TAG = MainActivity.class.getSimpleName();

    private JcPlayerView player;
    private AudioAdapter audioAdapter;
    private RecyclerView recyclerView;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // The first request starts at creation, so an ad may already be loaded by the first click;
        // afterwards, new requests come only from onAdClosed.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Load the next interstitial once the current one is closed.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000/1111111111");

        // The banner gets its own request, separate from the interstitial.
        mAdView = findViewById(R.id.admob);
        mAdView.loadAd(new AdRequest.Builder().build());

        recyclerView = findViewById(R.id.recyclerView);
        player = findViewById(R.id.jcplayer);

        /*
         It's necessary to initialize the playlist and pass JcAudio arrays.
         */

        ArrayList<JcAudio> jcAudios = new ArrayList<>();

        jcAudios.add(JcAudio.createFromURL("Eraser", "http://203.0.113.10/mp2/edsheeren/01%20Eraser.mp3"));
        jcAudios.add(JcAudio.createFromURL("Castle on the hill", "http://203.0.113.10/mp2/edsheeren/02%20Castle%20on%20the%20Hill.mp3"));
        jcAudios.add(JcAudio.createFromURL("Im a mes", "http://203.0.113.10/mp2/edsheeren/02.%20Ed%20Sheeran%20-%20Im%20a%20Mess.mp3"));
        jcAudios.add(JcAudio.createFromURL("Dive", "http://203.0.113.10/mp2/edsheeren/03%20Dive.mp3"));
        jcAudios.add(JcAudio.createFromURL("Sing", "http://203.0.113.10/mp2/edsheeren/03.%20Ed%20Sheeran%20-%20Sing.mp3"));
        jcAudios.add(JcAudio.createFromURL("Shape of you", "http://203.0.113.10/mp2/edsheeren/04%20Shape%20of%20You.mp3"));
        jcAudios.add(JcAudio.createFromURL("Don't", "http://203.0.113.10/mp2/edsheeren/04.%20Ed%20Sheeran%20-%20Dont.mp3"));
        jcAudios.add(JcAudio.createFromURL("Perfect", "http://203.0.113.10/mp2/edsheeren/05%20Perfect.mp3"));
        jcAudios.add(JcAudio.createFromURL("Nina", "http://203.0.113.10/mp2/edsheeren/05.%20Ed%20Sheeran%20-%20Nina.mp3"));
        jcAudios.add(JcAudio.createFromURL("Galway girl", "http://203.0.113.10/mp2/edsheeren/06%20Galway%20Girl.mp3"));
        jcAudios.add(JcAudio.createFromURL("Photograph", "http://203.0.113.10/mp2/edsheeren/06.%20Ed%20Sheeran%20-%20Photograph.mp3"));
        jcAudios.add(JcAudio.createFromURL("Happier", "http://203.0.113.10/mp2/edsheeren/07%20Happier.mp3"));
        jcAudios.add(JcAudio.createFromURL("Bloodstream", "http://203.0.113.10/mp2/edsheeren/07.%20Ed%20Sheeran%20-%20Bloodstream.mp3"));
        jcAudios.add(JcAudio.createFromURL("New man", "http://203.0.113.10/mp2/edsheeren/08%20New%20Man.mp3"));
        jcAudios.add(JcAudio.createFromURL("Tenerife sea", "http://203.0.113.10/mp2/edsheeren/08.%20Ed%20Sheeran%20-%20Tenerife%20Sea.mp3"));
        jcAudios.add(JcAudio.createFromURL("Hearts Don't Break Around Here", "http://203.0.113.10/mp2/edsheeren/09%20Hearts%20Don%27t%20Break%20Around%20Here.mp3"));
        jcAudios.add(JcAudio.createFromURL("Runaway", "http://203.0.113.10/mp2/edsheeren/09.%20Ed%20Sheeran%20-%20Runaway.mp3"));
        jcAudios.add(JcAudio.createFromURL("What do i know", "http://203.0.113.10/mp2/edsheeren/10%20What%20Do%20I%20Know_.mp3"));
        jcAudios.add(JcAudio.createFromURL("The man", "http://203.0.113.10/mp2/edsheeren/10.%20Ed%20Sheeran%20-%20The%20Man.mp3"));
        jcAudios.add(JcAudio.createFromURL("How Would You Feel (Paean)", "http://203.0.113.10/mp2/edsheeren/11%20How%20Would%20You%20Feel%20%28Paean%29.mp3"));
        jcAudios.add(JcAudio.createFromURL("Think out Loud", "http://203.0.113.10/mp2/edsheeren/11.%20Ed%20Sheeran%20-%20Thinking%20Out%20Loud.mp3"));
        jcAudios.add(JcAudio.createFromURL("Supermarket flowers", "http://203.0.113.10/mp2/edsheeren/12%20Supermarket%20Flowers.mp3"));
        jcAudios.add(JcAudio.createFromURL("Afire Love", "http://203.0.113.10/mp2/edsheeren/12.%20Ed%20Sheeran%20-%20Afire%20Love.mp3"));
        jcAudios.add(JcAudio.createFromURL("Barcelona", "http://203.0.113.10/mp2/edsheeren/13%20Barcelona.mp3"));
        jcAudios.add(JcAudio.createFromURL("Take it back", "http://203.0.113.10/mp2/edsheeren/13.%20Ed%20Sheeran%20-%20Take%20It%20Back.mp3"));
        jcAudios.add(JcAudio.createFromURL("Bibia Be Ye Ye", "http://203.0.113.10/mp2/edsheeren/14%20Bibia%20Be%20Ye%20Ye.mp3"));
        jcAudios.add(JcAudio.createFromURL("Shirtsleeves", "http://203.0.113.10/mp2/edsheeren/14.%20Ed%20Sheeran%20-%20Shirtsleeves.mp3"));
        jcAudios.add(JcAudio.createFromURL("Nancy Mulligan", "http://203.0.113.10/mp2/edsheeren/15%20Nancy%20Mulligan.mp3"));
        jcAudios.add(JcAudio.createFromURL("Even My Dad Does Sometimes", "http://203.0.113.10/mp2/edsheeren/15.%20Ed%20Sheeran%20-%20Even%20My%20Dad%20Does%20Sometimes.mp3"));
        jcAudios.add(JcAudio.createFromURL("Save my self", "http://203.0.113.10/mp2/edsheeren/16%20Save%20Myself.mp3"));
        jcAudios.add(JcAudio.createFromURL("I see Fire", "http://203.0.113.10/mp2/edsheeren/16.%20Ed%20Sheeran%20-%20I%20See%20Fire.mp3"));

        // This must run before adapterSetup, which builds the adapter from player.getMyPlaylist().
        player.initPlaylist(jcAudios);
        player.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the ad is not ready, the click only logs and requests nothing new. Because
                // reloads happen only in onAdClosed, a first request that never loads leaves every
                // later click on this branch.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        });
        // Registers this activity so that onPathError receives entries the player cannot use.
        player.registerInvalidPathListener(this);

        adapterSetup();
    }


    /**
     * Requires that recyclerView and player are already assigned and the playlist is initialised;
     * otherwise the player calls here would fail on null or find no playlist.
     */
    protected void adapterSetup() {
        audioAdapter = new AudioAdapter(player.getMyPlaylist());
        audioAdapter.setOnItemClickListener(new AudioAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The row position indexes the list the player reports, so it matches the adapter
                // only while both read the same order. For example, tapping position 2 plays "Im a
                // mes", the third entry added.
                player.playAudio(player.getMyPlaylist().get(position));
            }
        });
        // Vertical, not reversed, so row 0 is at the top, matching playlist index 0.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(audioAdapter);
        // stop animating Views when notify DataSetChanged
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Runs on every pause, so returning and leaving again calls createNotification again.
     */
    @Override
    public void onPause() {
        super.onPause();
        player.createNotification();
    }

    /**
     * super.onDestroy runs first, then the player is killed; after this the player field must not
     * be used.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.kill();
    }

    @Override
    public void onPathError(JcAudio jcAudio) {
        // The message is the failing entry's path followed by " with problems", for example the
        // Eraser URL plus that suffix, shown for the long toast duration.
        Toast.makeText(this, jcAudio.getPath() + " with problems", Toast.LENGTH_LONG).show();
    }
}
