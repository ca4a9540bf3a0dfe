/*
 * Plays a category's lessons as swipeable pages, each tied to an audio clip in the app's raw
 * resources, with manual previous/replay/next controls, a timed auto-advance mode, and banner and
 * interstitial ads. onCreate opens the database, loads the lessons for the "CategoryID" extra, and
 * starts the "FirstRaw" clip. It then binds the lessons to the ViewPager, wires the buttons, and
 * loads the ads. Each tap reads the pager's current page, picks a target index, plays that
 * lesson's clip through PlayAction, moves the pager, and counts toward an interstitial. Auto mode
 * reposts a Runnable every 1.5 seconds, and the Update field always holds the pending one so it
 * can be cancelled.
 */
package com.solnenor.ta3lim_francais.activity.details;

import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.utils.Oscillator;
import androidx.viewpager.widget.ViewPager;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solnenor.ta3lim_francais.R;
import com.solnenor.ta3lim_francais.adapter.LessonAdapter;
import com.solnenor.ta3lim_francais.data.DatabaseHelper;
import com.solnenor.ta3lim_francais.model.Lesson;
import com.solnenor.ta3lim_francais.utils.Constant;
import com.solnenor.ta3lim_francais.utils.Tools;

import java.util.List;

public class ActivityLesson extends AppCompatActivity {

    /**
     * Created in onCreate on the main thread, so posted runnables run on the UI thread and may
     * touch the pager and player.
     */
    Handler handler;
    /**
     * Index of the last lesson, static and so shared by all instances and overwritten on each
     * onCreate; 5 lessons give 4, and an empty list gives -1.
     */
    private static int TOTAL_IMAGES=0;
    private Toolbar toolbar;
    private TextView ToolbarTitle;
    private DatabaseHelper db;
    /**
     * Refreshed from the pager at the start of every navigation step, so swipes made by hand are
     * picked up before the next step.
     */
    private int currentPosition = 0;
    private ViewPager mViewPager;
    private FloatingActionButton play, next, prev, play_auto, play_stop;
    private List<Lesson> data;
    private LessonAdapter mAdapter;
    private AdView adView;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card);

        handler = new Handler();
        db = new DatabaseHelper(this);
        // The database must be open before getLessonBy reads the lesson rows below.
        db.openDataBase();

        setupToolbar();
        ToolbarTitle.setText(getIntent().getExtras().getString("CategoryName"));

        data = db.getLessonBy(getIntent().getExtras().getString("CategoryID"));
        TOTAL_IMAGES = data.size()-1;

        // Must run before setAdapter because it looks up mViewPager; it also starts playing the
        // opening clip.
        initComponent();

        mAdapter = new LessonAdapter(this, data);
        mViewPager.setAdapter(mAdapter);
        // Keeps three pages on each side of the current one alive, so stepping between
        // neighbouring lessons does not rebuild them.
        mViewPager.setOffscreenPageLimit(3);

        // Until this load succeeds, mInterstitialAd stays null and showInter skips showing.
        loadInter();
        Action();

        /*** admob */
        adView = findViewById(R.id.adView);
        Bundle extras = new Bundle();
        extras.putBoolean("is_designed_for_families", true);
        AdRequest adRequesti = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        adView.loadAd(adRequesti);
        CheckAds();
    }

    private void setupToolbar() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            final Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        toolbar = findViewById(R.id.toolbar);
        ToolbarTitle = findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        final ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        toolbar.setTitleTextColor(Color.WHITE);
        ab.setHomeButtonEnabled(true);
        ab.setDisplayShowTitleEnabled(false);

        // for system bar in lollipop
        Tools.changeOverflowMenuIconColor(toolbar, getResources().getColor(R.color.colorTextAction));
        Tools.setSmartSystemBar(this);

        // Runs inside setupToolbar, before onCreate requests the interstitial and banner, so both
        // requests are built under the child-directed configuration.
        MobileAds.initialize(this);
        RequestConfiguration configuration =
                MobileAds.getRequestConfiguration()
                        .toBuilder()
                        .setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
                        .build();
        MobileAds.setRequestConfiguration(configuration);
    }

    private void initComponent() {
        mViewPager = findViewById(R.id.viewPager);
        play = findViewById(R.id.bt_play);
        play_auto = findViewById(R.id.bt_play_auto);
        play_stop = findViewById(R.id.bt_play_stop);
        next = findViewById(R.id.bt_next);
        prev = findViewById(R.id.bt_prev);

        // The "FirstRaw" extra names the raw resource played as soon as the lesson screen opens.
        StartPlay(getIntent().getExtras().getString("FirstRaw"));
    }

    /**
     * Builds an android.resource URI from the package name and the raw resource name, creates a
     * player for it, and sets listeners that start it when prepared and release it when the clip
     * ends.
     */
    public void StartPlay(String uri){
        // Audio Play
        Player = new MediaPlayer();
        Uri video = Uri.parse("android.resource://" + this.getPackageName() + "/raw/" + uri);
        Player = MediaPlayer.create(this.getBaseContext(), video);
        Player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        Player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        Player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
    }

    private void Action() {

        prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPosition = ActivityLesson.this.mViewPager.getCurrentItem();
                // Previous does not wrap: on page 0 the target stays 0, so the first lesson's clip
                // is replayed.
                int pre = currentPosition - 1;
                if (pre == -1) {
                    pre = 0;
                }
                // isplay starts true and the only assignment keeps it false, so while it is true
                // each step plays the target's clip; otherwise the current player is stopped.
                if (isplay == true) {
                    // Audio Play
                    PlayAction(data.get(pre).getRaw());
                }else {
                    Player.stop();
                    isplay = false;
                }
                ActivityLesson.this.mViewPager.setCurrentItem(pre);
                showInter();
            }
        });

        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPosition = ActivityLesson.this.mViewPager.getCurrentItem();
                // Replay targets the page already shown, so only the audio restarts and the pager
                // does not move.
                int play = currentPosition;
                if (isplay == true) {
                    // Audio Play
                    PlayAction(data.get(play).getRaw());
                }else {
                    Player.stop();
                    isplay = false;
                }
                ActivityLesson.this.mViewPager.setCurrentItem(play);
                showInter();
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPosition = ActivityLesson.this.mViewPager.getCurrentItem();
                int next = currentPosition + 1;
                // Next wraps past the end: with 5 lessons TOTAL_IMAGES is 4, so page 4 goes to 0
                // while page 2 goes to 3.
                if (ActivityLesson.this.currentPosition == TOTAL_IMAGES) {
                    next = 0;
                }
                if (isplay == true) {
                    // Audio Play
                    PlayAction(data.get(next).getRaw());
                }else {
                    Player.stop();
                    isplay = false;
                }
                ActivityLesson.this.mViewPager.setCurrentItem(next);
                showInter();
            }
        });

        play_auto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Auto mode leaves only the stop button visible while the timed chain runs.
                ActivityLesson.this.next.setVisibility(View.GONE);
                ActivityLesson.this.prev.setVisibility(View.GONE);
                ActivityLesson.this.play.setVisibility(View.GONE);
                ActivityLesson.this.play_auto.setVisibility(View.GONE);
                ActivityLesson.this.play_stop.setVisibility(View.VISIBLE);
                playauto();
                showInter();
            }
        });

        play_stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels only the pending step; the clip already playing is not stopped here.
                handler.removeCallbacks(Update);
                ActivityLesson.this.next.setVisibility(View.VISIBLE);
                ActivityLesson.this.prev.setVisibility(View.VISIBLE);
                ActivityLesson.this.play.setVisibility(View.VISIBLE);
                ActivityLesson.this.play_auto.setVisibility(View.VISIBLE);
                ActivityLesson.this.play_stop.setVisibility(View.GONE);
                showInter();
            }
        });

    }


    private MediaPlayer Player;
    boolean isplay = true;
    /**
     * Releases the previous player before replacing the field, so only one MediaPlayer is held at
     * a time; the new one is built the same way as in StartPlay.
     */
    private void PlayAction(String uri) {
        // Audio Play
        Player.release();
        Uri video = Uri.parse("android.resource://" + this.getPackageName() + "/raw/" + uri);
        Player = MediaPlayer.create(this.getBaseContext(), video);
        Player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        Player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        Player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
    }

    Runnable Update;
    /**
     * Each run first calls playauto() again, which stores a new Runnable in Update and schedules
     * it 1500 ms later, then advances one page with the same wrap rule as next. With 3 lessons
     * starting on page 1, successive runs go to 2, 0, 1, and so on until removeCallbacks(Update)
     * cancels the pending run.
     */
    public void playauto(){
        Update = new Runnable() {
            public void run() {
                playauto();
                currentPosition = ActivityLesson.this.mViewPager.getCurrentItem();
                int play = currentPosition + 1;
                if (currentPosition == TOTAL_IMAGES) {
                    play = 0;
                }
                if (isplay == true) {
                    // Audio Play
                    PlayAction(data.get(play).getRaw());
                }else {
                    Player.stop();
                    isplay = false;
                }
                ActivityLesson.this.mViewPager.setCurrentItem(play);


            }
        };
        // The first step comes 1.5 seconds after the button is pressed, not immediately.
        handler.postDelayed(Update, 1500);

    }


    @Override
    protected void onStop() {
        super.onStop();
        // Stops auto-advance once the activity is no longer visible, so pages and audio do not
        // keep changing in the background.
        handler.removeCallbacks(Update);
    }

    @Override
    protected void onResume() {
        super.onResume();
        CheckAds();
        // Cancelling on resume as well means auto-advance is never running when the screen comes
        // back.
        handler.removeCallbacks(Update);
    }

    private  void CheckAds() {
        if (Tools.isNetworkAvailable(this)){
            adView.setVisibility(View.VISIBLE);
        }else{
            adView.setVisibility(View.GONE);
        }
    }

    private void loadInter() {
        Bundle extras = new Bundle();
        extras.putBoolean("is_designed_for_families", true);
        AdRequest adRequestI = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();

        // The ad unit id comes from the R.string.Admob_interstitial string resource.
        InterstitialAd.load(ActivityLesson.this, getResources().getString(R.string.Admob_interstitial), adRequestI, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;
                Log.i(Oscillator.TAG, "onAdLoaded");
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        mInterstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        mInterstitialAd = null;
                        Log.d("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        Log.d("TAG", "The ad was shown.");
                    }
                });
            }
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Handle the error
                Log.i(Oscillator.TAG, loadAdError.getMessage());
                // After a failed load the field stays null, and nothing in this class loads again,
                // so showInter never shows an ad for this instance.
                mInterstitialAd = null;
            }
        });
    }

    /**
     * Constant.adCount is a static counter shared beyond this screen, incremented on every button
     * tap. An ad shows only when the count is a multiple of Constant.adShowB and an ad is loaded;
     * with adShowB of 4, that is the 4th, 8th, and later taps. Because the reference is cleared on
     * dismissal and only onCreate loads an ad, at most one interstitial shows per activity
     * instance.
     */
    private void showInter() {
        Constant.adCount++;
        if (Constant.adCount % Constant.adShowB == 0 && mInterstitialAd != null) {
            mInterstitialAd.show(ActivityLesson.this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases whichever player the field currently holds when the activity is destroyed.
        if (Player != null) {
            Player.release();
        }
    }

    @Override
    public void onBackPressed() {
        // The completion listener may already have released the player, and stop() on a released
        // MediaPlayer throws IllegalStateException; it is swallowed so leaving the screen still
        // proceeds.
        try {
            Player.stop();
        } catch (Exception e) {
        }
        finish();
        // Removes any pending auto step, so it cannot touch the pager or player after the activity
        // finishes.
        handler.removeCallbacks(Update);
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like back: it stops audio, cancels auto-advance, and
        // finishes the activity.
        if (item.getItemId() == android.R.id.home) {
            try {
                Player.stop();
            } catch (Exception e) {
            }
            handler.removeCallbacks(Update);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
