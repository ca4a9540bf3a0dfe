/*
 * Runs a tracing screen that shows one letter or number at a time as the background of a drawing
 * pad, with its label, a progress bar and a spoken recording. onCreate builds the view binding by
 * hand, picks three parallel arrays from the intent's "Type" extra, shows entry 0 and plays its
 * audio. The click listeners are built with this activity and act through its public fields and
 * the static helpers toggleWordVisibility and showLetter, which share currentIndex, wordShown and
 * the arrays. playAudio reuses a single MediaPlayer, which onDestroy releases.
 */
package com.solnenor.ta3lim_francais.activity;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import binding.ActivityWritingBinding;
import binding.AdBannerBinding;
import binding.ToolbarBinding;

import com.google.android.material.card.MaterialCardView;
import com.solnenor.ta3lim_francais.R;
import com.solnenor.ta3lim_francais.utils.PaintPotView;

import base.BaseActivity;

import listeners.BackClickListener;
import listeners.NextClickListener;
import listeners.PlayClickListener;
import listeners.PrevClickListener;
import listeners.ToggleDisplayListener;
import listeners.EraseClickListener;

import utils.ActivityHelper;
import utils.ActivityUtils;
import utils.AdInitializer;

public class ActivityWriting extends BaseActivity {

    /**
     * Built by hand in onCreate; it is null until then, so nothing may touch it before onCreate
     * runs.
     */
    public ActivityWritingBinding binding;

    /**
     * Position in the three parallel arrays below; it starts at 0, and toggleWordVisibility reads
     * -1 as the last entry.
     */
    public int currentIndex = 0;
    /**
     * True while the guide image is on the drawing pad; toggleWordVisibility flips it and picks
     * the button icon from it.
     */
    public boolean wordShown = true;
    /**
     * One player reused for every entry; playAudio resets it before each new source.
     */
    public MediaPlayer mediaPlayer;

    /**
     * imageIds, wordLabels and audioPaths are parallel: the same index picks the image, label and
     * recording of one entry, so they must keep equal length and order.
     */
    public int[] imageIds;
    public String[] wordLabels;
    public String[] audioPaths;

    /**
     * Its preferences field supplies the "SpeedSound" value that playAudio reads.
     */
    public AdInitializer prefs;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = getLayoutInflater();
        View root = inflater.inflate(R.layout.activity_writing, null, false);

        // Every required view is looked up in layout order; a missing one aborts with its resource name
        View adBanner = requireView(R.id.AdBanner, root);
        AdBannerBinding adBannerBinding = AdBannerBinding.bind(adBanner);
        requireView(R.id.cardMain, root);
        MaterialCardView cardNext = requireView(R.id.cardNext, root);
        requireView(R.id.cardPlay, root);
        MaterialCardView cardPrev = requireView(R.id.cardPrev, root);
        ImageButton display = requireView(R.id.display, root);
        ImageButton eraser = requireView(R.id.erraser, root);
        View toolbar = requireView(R.id.incToolbar, root);
        ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);
        ImageButton next = requireView(R.id.next, root);
        ImageButton play = requireView(R.id.play, root);
        ImageButton prev = requireView(R.id.prev, root);
        ProgressBar progressBar = requireView(R.id.progressBar, root);
        PaintPotView drawingPad = requireView(R.id.viewDrawingPad, root);
        TextView word = requireView(R.id.word, root);

        // The cast requires the root of activity_writing to be a LinearLayout; any other root type
        // throws ClassCastException here.
        LinearLayout layout = (LinearLayout) root;
        binding = new ActivityWritingBinding(layout, adBannerBinding, cardNext, cardPrev, display, eraser,
                toolbarBinding, next, play, prev, progressBar, drawingPad, word);

        setContentView(layout);

        ActivityUtils.setStatusBarColor(this, R.color.colorPrimary);
        ActivityHelper.initAds(this);
        ActivityHelper.loadBanner(this, binding.adBanner.root);
        ActivityHelper.loadInterstitial(this);

        // The banner takes space only when a connection is reported; offline it is GONE, so the
        // layout closes the gap.
        if (ActivityUtils.isOnline(ActivityWriting.this)) {
            binding.adBanner.root.setVisibility(View.VISIBLE);
        } else {
            binding.adBanner.root.setVisibility(View.GONE);
        }

        prefs = new AdInitializer(this);

        mediaPlayer = new MediaPlayer();

        // getExtras() and getString are used without checks, so the launching intent must carry
        // "CategoryName" here and "Type" below.
        binding.toolbar.titleText.setText(getIntent().getExtras().getString("CategoryName"));

        binding.toolbar.actionButton.setVisibility(View.GONE);

        // INVISIBLE rather than GONE keeps the card's space, so the other controls do not shift
        // when it appears after moving past entry 0.
        binding.cardPrev.setVisibility(View.INVISIBLE);

        binding.toolbar.backButton.setOnClickListener(new BackClickListener(this));

        binding.display.setOnClickListener(new ToggleDisplayListener(this));

        binding.eraser.setOnClickListener(new EraseClickListener(this));

        binding.play.setOnClickListener(new PlayClickListener(this));

        binding.prev.setOnClickListener(new PrevClickListener(this));

        binding.next.setOnClickListener(new NextClickListener(this));

        // Only "Alphabet" and "Numbers" fill the arrays; the lines after the branches index them
        // directly and need one of the two.
        if (getIntent().getExtras().getString("Type").equals("Alphabet")) {
            wordLabels = new String[]{
                    "A a", "B b", "C c", "D d", "E e",
                    "F f", "G g", "H h", "I i", "J j",
                    "K k", "L l", "M m", "N n", "O o",
                    "P p", "Q q", "R r", "S s", "T t",
                    "U u", "V v", "W w", "X x", "Y y", "Z z"
            };

            audioPaths = new String[]{
                    "s_alphabet_1", "s_alphabet_2", "s_alphabet_3", "s_alphabet_4",
                    "s_alphabet_5", "s_alphabet_6", "s_alphabet_7", "s_alphabet_8",
                    "s_alphabet_9", "s_alphabet_10", "s_alphabet_11", "s_alphabet_12",
                    "s_alphabet_13", "s_alphabet_14", "s_alphabet_15", "s_alphabet_16",
                    "s_alphabet_17", "s_alphabet_18", "s_alphabet_19", "s_alphabet_20",
                    "s_alphabet_21", "s_alphabet_22", "s_alphabet_23", "s_alphabet_24",
                    "s_alphabet_25", "s_alphabet_26"
            };

            imageIds = new int[]{
                    R.drawable.letter_1, R.drawable.letter_2, R.drawable.letter_3, R.drawable.letter_4,
                    R.drawable.letter_5, R.drawable.letter_6, R.drawable.letter_7, R.drawable.letter_8,
                    R.drawable.letter_9, R.drawable.letter_10, R.drawable.letter_11, R.drawable.letter_12,
                    R.drawable.letter_13, R.drawable.letter_14, R.drawable.letter_15, R.drawable.letter_16,
                    R.drawable.letter_17, R.drawable.letter_18, R.drawable.letter_19, R.drawable.letter_20,
                    R.drawable.letter_21, R.drawable.letter_22, R.drawable.letter_23, R.drawable.letter_24,
                    R.drawable.letter_25, R.drawable.letter_26
            };
        } else if (getIntent().getExtras().getString("Type").equals("Numbers")) {
            // Numbers has 31 entries: 0 to 22 one by one, then tens from 30 to 100, with audio and
            // image names following the same values.
            wordLabels = new String[]{
                    "Zéro", "Un", "Deux", "Trois", "Quatre", "Cinq", "Six", "Sept", "Huit", "Neuf",
                    "Dix", "Onze", "Douze", "Treize", "Quatorze", "Quinze", "Seize",
                    "Dix-sept", "Dix-huit", "Dix-neuf", "Vingt", "Vingt-et-un", "Vingt-deux",
                    "Trente", "Quarante", "Cinquante", "Soixante", "Soixante-dix",
                    "Quatre-vingts", "Quatre-vingt-dix", "Cent"
            };

            audioPaths = new String[]{
                    "n_en_0", "n_en_1", "n_en_2", "n_en_3", "n_en_4", "n_en_5", "n_en_6", "n_en_7", "n_en_8", "n_en_9", "n_en_10",
                    "n_en_11", "n_en_12", "n_en_13", "n_en_14", "n_en_15", "n_en_16", "n_en_17", "n_en_18", "n_en_19", "n_en_20",
                    "n_en_21", "n_en_22", "n_en_30", "n_en_40", "n_en_50", "n_en_60", "n_en_70", "n_en_80", "n_en_90", "n_en_100"
            };

            imageIds = new int[]{
                    R.drawable.n_en_0, R.drawable.n_en_1, R.drawable.n_en_2, R.drawable.n_en_3, R.drawable.n_en_4, R.drawable.n_en_5, R.drawable.n_en_6,
                    R.drawable.n_en_7, R.drawable.n_en_8, R.drawable.n_en_9, R.drawable.n_en_10, R.drawable.n_en_11, R.drawable.n_en_12, R.drawable.n_en_13,
                    R.drawable.n_en_14, R.drawable.n_en_15, R.drawable.n_en_16, R.drawable.n_en_17, R.drawable.n_en_18, R.drawable.n_en_19, R.drawable.n_en_20,
                    R.drawable.n_en_21, R.drawable.n_en_22, R.drawable.n_en_30, R.drawable.n_en_40, R.drawable.n_en_50, R.drawable.n_en_60, R.drawable.n_en_70,
                    R.drawable.n_en_80, R.drawable.n_en_90, R.drawable.n_en_100
            };
        }

        // Shows entry 0 without calling showLetter, so the progress bar keeps its layout value
        // until the first navigation.
        binding.drawingPad.setBackgroundResource(imageIds[currentIndex]);
        binding.word.setText(wordLabels[currentIndex]);

        playAudio(currentIndex);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T requireView(int id, View root) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // Reports the resource name, such as the id of the eraser button, so a layout that
            // lacks a view fails at startup with a readable message.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return (T) view;
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The banner check is repeated on resume so a change in the network made elsewhere
        // shows when the user returns.
        if (ActivityUtils.isOnline(ActivityWriting.this)) {
            binding.adBanner.root.setVisibility(View.VISIBLE);
        } else {
            binding.adBanner.root.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The player is released only here, so it lives as long as the activity and can be reused
        // by every playAudio call.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    @Override
    public final void onBackPressed() {
        // finish() marks the activity to close before the default back handling runs.
        finish();

        super.onBackPressed();
    }

    /**
     * Starts playback as soon as the player reports it is prepared.
     */
    private static class PreparedListener implements MediaPlayer.OnPreparedListener {
        @Override
        public void onPrepared(MediaPlayer mp) {
            mp.start();
        }
    }

    /**
     * Stopping and resetting puts the player back in the idle state, so the next setDataSource in
     * playAudio is accepted.
     */
    private static class CompletionListener implements MediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(MediaPlayer mp) {
            mp.stop();
            mp.reset();
        }
    }

    /**
     * Hiding swaps the background for the empty drawable and shows ic_eye; showing restores the
     * current image and shows ic_eye_off, with -1 mapped to imageIds.length - 1.
     */
    public static void toggleWordVisibility(ActivityWriting activity) {
        if (activity.wordShown) {
            activity.binding.drawingPad.setBackgroundResource(R.drawable.empty);
            activity.binding.display.setImageResource(R.drawable.ic_eye);
            activity.wordShown = false;
        } else {
            if (activity.currentIndex == -1) {
                activity.binding.drawingPad.setBackgroundResource(activity.imageIds[activity.imageIds.length - 1]);
            } else {
                activity.binding.drawingPad.setBackgroundResource(activity.imageIds[activity.currentIndex]);
            }
            activity.binding.display.setImageResource(R.drawable.ic_eye_off);
            activity.wordShown = true;
        }
    }

    /**
     * Sets image, label and progress for index but leaves currentIndex and wordShown to the
     * caller, so it draws the image even while the word is hidden. Integer division gives the
     * percent: in Alphabet index 0 gives 1*100/26 = 3, index 12 gives 50 and index 25 gives 100;
     * Numbers reaches 100 at index 30.
     */
    public static void showLetter(ActivityWriting activity, int index) {
        activity.binding.drawingPad.setBackgroundResource(activity.imageIds[index]);
        activity.binding.word.setText(activity.wordLabels[index]);
        int progress = (index + 1) * 100 / activity.imageIds.length; // +1 pour inclure la lettre courante
        activity.binding.progressBar.setProgress(progress);
    }

    /**
     * Plays audioPaths[index] from the assets; an index outside the array or a missing file is
     * caught below, printed, and leaves the screen silent.
     */
    public final void playAudio(int index) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        } else {
            // A reset is needed because a player that already holds a source rejects a second
            // setDataSource.
            mediaPlayer.reset();
        }

        try {
            AssetFileDescriptor afd = getAssets().openFd("audios/lessons/" + audioPaths[index] + ".mp3");
            // Offset and length pick this file's bytes out of the app package that holds the
            // assets, so the descriptor can be closed once the source is set.
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            mediaPlayer.prepare();
            // A stored speed of 0, also the default when none is saved, keeps the normal rate; any
            // other value, for example 1.5, plays at that multiple.
            if (prefs.preferences.getFloat("SpeedSound", 0.00f) == 0.00f) {
                mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams());
            } else {
                mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(prefs.preferences.getFloat("SpeedSound", 0.00f)));
            }
            mediaPlayer.setOnPreparedListener(new PreparedListener());

            mediaPlayer.setOnCompletionListener(new CompletionListener());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
