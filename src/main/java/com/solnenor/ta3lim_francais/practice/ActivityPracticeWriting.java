/*
 * Runs a spelling drill in which the player rebuilds a pictured word by tapping its letters in
 * order on 18 letter buttons. onCreate loads three category columns (word, audio name, image
 * name), shuffles them the same way and sets up the first word. Each tap goes through btnClick to
 * checkLetter, which compares the button with the next expected letter in targetLetters at
 * letterIndex and appends it to txtWord on a match. When txtWord equals the word, the letters
 * lock, the word's audio plays and the next card appears. next then moves wordIndex on and
 * rebuilds the buttons, or after the last word shows an interstitial if one is loaded and closes
 * the screen.
 */
package com.solnenor.ta3lim_francais.practice;

import android.annotation.SuppressLint;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import binding.PracticeWritingBinding;

import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.solnenor.ta3lim_francais.R;

import listeners.BackClickListener;
import listeners.SoundClickListener;

import utils.ActivityHelper;
import utils.ActivityUtils;

import base.BaseActivity;

import data.QuizRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Progress lives in two indexes shared by every method: wordIndex picks the current word, and
 * letterIndex picks the next letter the player must tap in it.
 */
public class ActivityPracticeWriting extends BaseActivity {

    public PracticeWritingBinding binding;
    public QuizRepository repository;
    /**
     * Both indexes start at 0. Only next increments wordIndex. checkLetter increments letterIndex
     * on each correct tap and sets it back to 0 when the word is completed, because setupLetters
     * does not reset it.
     */
    public int wordIndex, letterIndex;
    /**
     * The three lists are read in parallel through wordIndex, so words.get(i), audioNames.get(i)
     * and imageNames.get(i) are treated as one entry.
     */
    public ArrayList<String> words, audioNames, imageNames;
    /**
     * alphabet is the shuffled a–z pool that filler letters are drawn from, choices holds the 18
     * letters shown on the buttons, and targetLetters holds the current word's letters in spelling
     * order.
     */
    public ArrayList<Character> alphabet, choices, targetLetters;
    /**
     * One player is shared by every sound. It stays null until the first playAudio call and goes
     * back to null after a failed load.
     */
    public MediaPlayer player;

    /**
     * The switch on R.id values is suppressed for this lint check because resource ids are not
     * compile-time constants in every build setup.
     */
    @SuppressLint("NonConstantResourceId")
    public void btnClick(View view) {
        // btn starts as button1 so it is never null when handed to checkLetter, even for a view id
        // outside the 18 cases.
        AppCompatButton btn = binding.button1;
        switch (view.getId()) {
            case R.id.button1: btn = binding.button1; break;
            case R.id.button2: btn = binding.button2; break;
            case R.id.button3: btn = binding.button3; break;
            case R.id.button4: btn = binding.button4; break;
            case R.id.button5: btn = binding.button5; break;
            case R.id.button6: btn = binding.button6; break;
            case R.id.button7: btn = binding.button7; break;
            case R.id.button8: btn = binding.button8; break;
            case R.id.button9: btn = binding.button9; break;
            case R.id.button10: btn = binding.button10; break;
            case R.id.button11: btn = binding.button11; break;
            case R.id.button12: btn = binding.button12; break;
            case R.id.button13: btn = binding.button13; break;
            case R.id.button14: btn = binding.button14; break;
            case R.id.button15: btn = binding.button15; break;
            case R.id.button16: btn = binding.button16; break;
            case R.id.button17: btn = binding.button17; break;
            case R.id.button18: btn = binding.button18; break;
        }
        checkLetter(btn);
    }

    /**
     * Matching compares button text, not button identity. For "elle", either button showing 'l' is
     * accepted at letterIndex 1 or 2, including a filler 'l' added by setupLetters.
     */
    public final void checkLetter(AppCompatButton btn) {
        // For "chat" with letterIndex 1, only a button whose text is "h" passes this test.
        if (btn.getText().toString().equals(String.valueOf(targetLetters.get(letterIndex)))) {
            YoYo.with(Techniques.ZoomOutUp).duration(700).repeat(0).playOn(btn);
            binding.txtWord.setText(binding.txtWord.getText().toString() + btn.getText().toString());
            // Every button is reset to the normal background, so red marks left by earlier wrong
            // taps are cleared on the next correct one.
            binding.button1.setBackgroundResource(R.drawable.btn_writing);
            binding.button2.setBackgroundResource(R.drawable.btn_writing);
            binding.button3.setBackgroundResource(R.drawable.btn_writing);
            binding.button4.setBackgroundResource(R.drawable.btn_writing);
            binding.button5.setBackgroundResource(R.drawable.btn_writing);
            binding.button6.setBackgroundResource(R.drawable.btn_writing);
            binding.button7.setBackgroundResource(R.drawable.btn_writing);
            binding.button8.setBackgroundResource(R.drawable.btn_writing);
            binding.button9.setBackgroundResource(R.drawable.btn_writing);
            binding.button10.setBackgroundResource(R.drawable.btn_writing);
            binding.button11.setBackgroundResource(R.drawable.btn_writing);
            binding.button12.setBackgroundResource(R.drawable.btn_writing);
            binding.button13.setBackgroundResource(R.drawable.btn_writing);
            binding.button14.setBackgroundResource(R.drawable.btn_writing);
            binding.button15.setBackgroundResource(R.drawable.btn_writing);
            binding.button16.setBackgroundResource(R.drawable.btn_writing);
            binding.button17.setBackgroundResource(R.drawable.btn_writing);
            binding.button18.setBackgroundResource(R.drawable.btn_writing);
            letterIndex++;
            // Word completed: lock the letters and reveal the next card
            if (binding.txtWord.getText().toString().equals(words.get(wordIndex))) {
                YoYo.with(Techniques.ZoomInLeft).duration(700).repeat(0).playOn(binding.cardNext);
                // The index is reset here rather than in setupLetters, so it is already 0 when
                // next builds the following word.
                letterIndex = 0;
                setLettersEnabled(false);
                // The audio file is looked up with the same wordIndex as the word, which relies on
                // the seeded shuffle in onCreate.
                playAudio("audios/lessons/" + audioNames.get(wordIndex) + ".mp3");
                binding.cardNext.setEnabled(true);
                binding.cardNext.setVisibility(View.VISIBLE);
            }
        } else {
            // A wrong tap leaves letterIndex and txtWord unchanged and only shakes the button and
            // marks it red until the next correct tap.
            YoYo.with(Techniques.Shake).duration(700).repeat(0).playOn(btn);
            btn.setBackgroundResource(R.drawable.btn_writing_wrong);
        }
        // The click effect is skipped on the completing tap because playAudio resets the single
        // shared player, which would cut off the word's audio started just above.
        if (!binding.txtWord.getText().toString().equals(words.get(wordIndex)))
            playAudio("audios/effects/click.wav");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated and set as content before any other method touches the
        // buttons, the cards or txtWord.
        binding = PracticeWritingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ActivityUtils.setStatusBarColor(this, R.color.colorPrimary);
        ActivityHelper.initAds(this);
        ActivityHelper.loadBanner(this, binding.AdBanner.root);
        ActivityHelper.loadInterstitial(this);
        // The banner is hidden while offline and shown otherwise; onResume repeats this check.
        if (!ActivityUtils.isOnline(this)) binding.AdBanner.root.setVisibility(View.GONE);
        else binding.AdBanner.root.setVisibility(View.VISIBLE);
        repository = new QuizRepository(this);
        // The launching intent must carry both "CategoryName" and "CategoryID" extras.
        binding.incToolbar.titleText.setText(getIntent().getExtras().getString("CategoryName"));
        binding.incToolbar.actionButton.setVisibility(View.GONE);
        // These lists are created so setupLetters can clear and fill alphabet, choices and
        // targetLetters. words, audioNames and imageNames are then replaced by the repository
        // results.
        words = new ArrayList<>();
        audioNames = new ArrayList<>();
        imageNames = new ArrayList<>();
        choices = new ArrayList<>();
        targetLetters = new ArrayList<>();
        alphabet = new ArrayList<>();
        binding.incToolbar.backButton.setOnClickListener(new BackClickListener(this));
        binding.speak.setOnClickListener(new SoundClickListener(this));
        words = repository.getColumnForCategory(getIntent().getExtras().getString("CategoryID"), "quiz");
        audioNames = repository.getColumnForCategory(getIntent().getExtras().getString("CategoryID"), "audio");
        imageNames = repository.getColumnForCategory(getIntent().getExtras().getString("CategoryID"), "img");
        // Same seed for all three lists keeps words, audios and images aligned
        long seed = System.nanoTime();
        // Separate Random objects with the same seed give Collections.shuffle the same sequence of
        // swaps, so the lists end in matching order only when they have equal length.
        Collections.shuffle(words, new Random(seed));
        Collections.shuffle(audioNames, new Random(seed));
        Collections.shuffle(imageNames, new Random(seed));
        // wordIndex is still 0 here, so the category must return at least one row for these get(0)
        // calls.
        Glide.with(this).load("file:///android_asset/images/" + imageNames.get(wordIndex) + ".webp").into(binding.imgWord);
        setupLetters(words.get(wordIndex));
    }

    /**
     * The word's own letters go in first, the rest is filled from the shuffled alphabet, and the
     * whole list is shuffled before it is spread over the buttons.
     */
    public final void setupLetters(String word) {
        alphabet.clear();
        choices.clear();
        targetLetters.clear();
        alphabet.add('a');
        alphabet.add('b');
        alphabet.add('c');
        alphabet.add('d');
        alphabet.add('e');
        alphabet.add('f');
        alphabet.add('g');
        alphabet.add('h');
        alphabet.add('i');
        alphabet.add('j');
        alphabet.add('k');
        alphabet.add('l');
        alphabet.add('m');
        alphabet.add('n');
        alphabet.add('o');
        alphabet.add('p');
        alphabet.add('q');
        alphabet.add('r');
        alphabet.add('s');
        alphabet.add('t');
        alphabet.add('u');
        alphabet.add('v');
        alphabet.add('w');
        alphabet.add('x');
        alphabet.add('y');
        alphabet.add('z');
        Collections.shuffle(alphabet);
        // For "chat", choices and targetLetters both receive c, h, a, t in order; targetLetters
        // keeps that order for checkLetter.
        for (int i = 0; i < word.length(); i++) {
            choices.add(word.charAt(i));
            targetLetters.add(word.charAt(i));
        }
        // Pad with random letters so all 18 buttons get one
        if (choices.size() < 18) {
            // alphabet has 26 letters and at most 18 fillers are needed, so the loop always
            // reaches 18 before running out. For "chat" it adds the first 14 shuffled letters,
            // which may repeat letters already in the word.
            for (int i = 0; i < alphabet.size(); i++) {
                choices.add(alphabet.get(i));
                if (choices.size() == 18) { break; }
            }
        }
        // Shuffling hides the word's letters among the fillers instead of leaving them on buttons
        // 1 to 4.
        Collections.shuffle(choices);
        // Button n takes choices.get(n - 1), so choices needs at least 18 entries here.
        binding.button1.setText(String.valueOf(choices.get(0)));
        binding.button2.setText(String.valueOf(choices.get(1)));
        binding.button3.setText(String.valueOf(choices.get(2)));
        binding.button4.setText(String.valueOf(choices.get(3)));
        binding.button5.setText(String.valueOf(choices.get(4)));
        binding.button6.setText(String.valueOf(choices.get(5)));
        binding.button7.setText(String.valueOf(choices.get(6)));
        binding.button8.setText(String.valueOf(choices.get(7)));
        binding.button9.setText(String.valueOf(choices.get(8)));
        binding.button10.setText(String.valueOf(choices.get(9)));
        binding.button11.setText(String.valueOf(choices.get(10)));
        binding.button12.setText(String.valueOf(choices.get(11)));
        binding.button13.setText(String.valueOf(choices.get(12)));
        binding.button14.setText(String.valueOf(choices.get(13)));
        binding.button15.setText(String.valueOf(choices.get(14)));
        binding.button16.setText(String.valueOf(choices.get(15)));
        binding.button17.setText(String.valueOf(choices.get(16)));
        binding.button18.setText(String.valueOf(choices.get(17)));
    }

    public void next(View view) {
        // This branch runs when the card is tapped on the last word. Both ad callbacks and the
        // no-ad path play the closing sound and finish, and the ad paths also clear and reload the
        // shared interstitial.
        if (wordIndex == words.size() - 1) {
            if (ActivityHelper.interstitialAd != null) {
                ActivityHelper.interstitialAd.show(this);
                ActivityHelper.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        ActivityHelper.interstitialAd = null;
                        ActivityHelper.loadInterstitial(ActivityPracticeWriting.this);
                        playAudio("audios/effects/gg.mp3");
                        finish();
                    }
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        ActivityHelper.interstitialAd = null;
                        ActivityHelper.loadInterstitial(ActivityPracticeWriting.this);
                        playAudio("audios/effects/gg.mp3");
                        finish();
                    }
                });
            } else { playAudio("audios/effects/gg.mp3"); finish(); }
        } else {
            // The card stays disabled until checkLetter completes the next word, so next runs once
            // per finished word.
            binding.cardNext.setEnabled(false);
            YoYo.with(Techniques.ZoomOutRight).duration(500).repeat(0).playOn(binding.cardNext);
            // Buttons were disabled by checkLetter on completion and must be enabled again before
            // the new word can be tapped.
            setLettersEnabled(true);
            YoYo.with(Techniques.ZoomIn).duration(700).repeat(0).playOn(binding.button1);
            YoYo.with(Techniques.ZoomIn).duration(700).repeat(0).playOn(binding.button2);
            YoYo.with(Techniques.ZoomIn).duration(700).repeat(0).playOn(binding.button3);
            YoYo.with(Techniques.ZoomIn).duration(700).repeat(0).playOn(binding.button4);
            YoYo.with(Techniques.ZoomIn).duration(700).repeat(0).playOn(binding.button5);
            YoYo.with(Techniques.ZoomIn).duration(700).repeat(0).playOn(binding.button6);
            YoYo.with(Techniques.ZoomIn).duration(700).repeat(0).playOn(binding.button7);
            YoYo.with(Techniques.ZoomIn).duration(700).repeat(0).playOn(binding.button8);
            YoYo.with(Techniques.ZoomIn).duration(700).repeat(0).playOn(binding.button9);
            YoYo.with(Techniques.ZoomIn).duration(700).repeat(0).playOn(binding.button10);
            YoYo.with(Techniques.ZoomIn).duration(700).repeat(0).playOn(binding.button11);
            YoYo.with(Techniques.ZoomIn).duration(700).repeat(0).playOn(binding.button12);
            YoYo.with(Techniques.ZoomIn).duration(700).repeat(0).playOn(binding.button13);
            YoYo.with(Techniques.ZoomIn).duration(700).repeat(0).playOn(binding.button14);
            YoYo.with(Techniques.ZoomIn).duration(700).repeat(0).playOn(binding.button15);
            YoYo.with(Techniques.ZoomIn).duration(700).repeat(0).playOn(binding.button16);
            YoYo.with(Techniques.ZoomIn).duration(700).repeat(0).playOn(binding.button17);
            YoYo.with(Techniques.ZoomIn).duration(700).repeat(0).playOn(binding.button18);
            // wordIndex moves forward before setupLetters and the image load, so both use the new
            // entry.
            wordIndex = wordIndex + 1;
            setupLetters(words.get(wordIndex));
            Glide.with(this).load("file:///android_asset/images/" + imageNames.get(wordIndex) + ".webp").into(binding.imgWord);
            // txtWord is cleared because checkLetter builds the answer by appending to its current
            // text and compares the result with the whole word.
            binding.txtWord.setText("");
            // When the new word is the last one, the card turns red with a close icon to show that
            // the next tap ends the drill.
            if (wordIndex == words.size() - 1) {
                binding.cardNext.setCardBackgroundColor(ContextCompat.getColor(this, R.color.ui_red_dark));
                binding.imgNext.setImageResource(R.drawable.ic_close);
            }
            YoYo.with(Techniques.ZoomIn).duration(700).repeat(0).playOn(findViewById(R.id.imgWord));
            YoYo.with(Techniques.ZoomIn).duration(700).repeat(0).playOn(binding.txtWord);
        }
    }

    /**
     * A single player is reused: it is created on the first call and reset on later ones so it
     * returns to the idle state before a new data source is set.
     */
    public final void playAudio(String path) {
        if (player == null) player = new MediaPlayer(); else player.reset();
        try {
            AssetFileDescriptor descriptor = getAssets().openFd(path);
            // The sound is read from the app's assets through its file descriptor, using its start
            // offset and length.
            player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            descriptor.close();
            player.prepare();
            player.setOnPreparedListener(MediaPlayer::start);
            // On completion the player is stopped and reset, leaving it ready for the next
            // playAudio call.
            player.setOnCompletionListener(mp -> { mp.stop(); mp.reset(); });
        } catch (Exception e) { player.release(); player = null; }
    }

    /**
     * Used after a word is completed to stop further taps and by next to reopen the buttons. The
     * Boolean is unboxed for each call, so a null argument would throw.
     */
    public final void setLettersEnabled(Boolean enabled) {
        binding.button1.setEnabled(enabled);
        binding.button2.setEnabled(enabled);
        binding.button3.setEnabled(enabled);
        binding.button4.setEnabled(enabled);
        binding.button5.setEnabled(enabled);
        binding.button6.setEnabled(enabled);
        binding.button7.setEnabled(enabled);
        binding.button8.setEnabled(enabled);
        binding.button9.setEnabled(enabled);
        binding.button10.setEnabled(enabled);
        binding.button11.setEnabled(enabled);
        binding.button12.setEnabled(enabled);
        binding.button13.setEnabled(enabled);
        binding.button14.setEnabled(enabled);
        binding.button15.setEnabled(enabled);
        binding.button16.setEnabled(enabled);
        binding.button17.setEnabled(enabled);
        binding.button18.setEnabled(enabled);
    }

    @Override
    public final void onBackPressed() { finish(); super.onBackPressed(); }

    @Override
    public final void onStart() { super.onStart(); }
    @Override
    public final void onResume() {
        super.onResume();
        // Connectivity is checked again on every return to the screen, so the banner follows the
        // current online state rather than the state at creation.
        if (!ActivityUtils.isOnline(this)) binding.AdBanner.root.setVisibility(View.GONE);
        else binding.AdBanner.root.setVisibility(View.VISIBLE);
    }
    @Override
    public final void onStop() { super.onStop(); }
    @Override
    public final void onDestroy() { super.onDestroy(); }

}
