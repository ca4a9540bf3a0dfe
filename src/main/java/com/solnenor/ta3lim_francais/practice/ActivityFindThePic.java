/*
 * Runs a picture quiz for one category: each round shows a French word and plays its recording,
 * and the learner picks the matching image out of four. loadLessonData fills three row-aligned
 * lists from QuizRepository, populateOptions builds the four image cards for currentIndex, and
 * answer and checkAnswer grade a tap. next either moves to the following word or, after the last
 * one, shows a result dialog built from score. A single MediaPlayer is reused by every playAudio
 * call and released in onDestroy.
 */
package com.solnenor.ta3lim_francais.practice;

import android.app.Dialog;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.card.MaterialCardView;
import com.solnenor.ta3lim_francais.R;

import data.QuizRepository;

import databinding.ActivityFindThePicBinding;

import listeners.BackClickListener;
import listeners.ExitListener;
import listeners.InterstitialCallback;
import listeners.PlayAgainListener;
import listeners.SpeakClickListener;

import utils.ActivityHelper;
import utils.ActivityUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class ActivityFindThePic extends AppCompatActivity {

    // View Binding
    public ActivityFindThePicBinding binding;

    // Quiz repository
    public QuizRepository dbHelper;

    // Media
    public MediaPlayer mediaPlayer;

    // Arrays In Which We Will Save Quiz Questions
    public ArrayList<String> words;
    /**
     * Paired by position with words and imageKeys, so one index gives the word, its recording and
     * its image for a single question.
     */
    public ArrayList<String> audioPaths;
    public ArrayList<String> imageKeys;
    /**
     * Refilled for each question with every image key that differs from the current answer.
     */
    public ArrayList<String> distractors;
    /**
     * Holds four keys, the answer and three distractors, in display order: entry 0 goes to img1
     * through entry 3 to img4.
     */
    public ArrayList<String> options;

    // current Index and Score
    public int currentIndex;
    /**
     * Cleared by any wrong pick in the current question and set back to true by next, so score
     * only counts questions answered correctly on the first tap.
     */
    public boolean canScore = true;
    public int score;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before any of the views below are touched.
        binding = ActivityFindThePicBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ActivityUtils.setStatusBarColor(this,R.color.colorPrimary);

        ActivityHelper.initAds(this);
        ActivityHelper.loadBanner(this,binding.AdBanner.root);
        ActivityHelper.loadInterstitial(this);
        // Setup the ad
        binding.AdBanner.root.setVisibility(ActivityUtils.isOnline(this) ? View.VISIBLE : View.GONE);

        // instantiate Database helper
        dbHelper = new QuizRepository(this);

        // set chosen Category Name
        binding.incToolbar.titleText.setText(getIntent().getExtras().getString("CategoryName"));
        binding.incToolbar.actionButton.setVisibility(View.GONE);

        // Instantiate Media player
        mediaPlayer = new MediaPlayer();

        // instantiate random lessons
        words = new ArrayList<String>();
        audioPaths = new ArrayList<String>();
        imageKeys = new ArrayList<String>();
        distractors = new ArrayList<String>();
        options = new ArrayList<String>();

        //Back On Click
        binding.incToolbar.backButton.setOnClickListener(new BackClickListener(this));

        //Speak On Click
        binding.speak.setOnClickListener(new SpeakClickListener(this));

        // Load The correct Answers, it's audio, and the word image
        loadLessonData();
        populateOptions();
        // playAudio resets the player first, so this request replaces the one started inside
        // loadLessonData.
        playAudio("audios/lessons/" + audioPaths.get(currentIndex) + ".mp3");

    }

    /**
     * Needs at least four distinct image keys in the category; with fewer, distractors holds under
     * three entries and distractors.get throws.
     */
    public final void populateOptions() {
        distractors.clear();
        options.clear();

        for (int i = 0; i < imageKeys.size(); i++) {
            // Compared with equals, so a repeated copy of the answer's key is never offered as a
            // distractor.
            if (!imageKeys.get(i).equals(imageKeys.get(currentIndex))) {
                distractors.add(imageKeys.get(i));
            }
        }

        Collections.shuffle(distractors);
        // The answer is added as the very String from imageKeys, and the tags set below keep that
        // reference for checkAnswer.
        options.add(imageKeys.get(currentIndex));
        for (int i = 0; i < 3; i++) {
            options.add(distractors.get(i));
        }
        Collections.shuffle(options);

        Glide.with(ActivityFindThePic.this).load("file:///android_asset/images/" + options.get(0) + ".webp").into(binding.img1);
        binding.img1.setTag(options.get(0));

        Glide.with(ActivityFindThePic.this).load("file:///android_asset/images/" + options.get(1) + ".webp").into(binding.img2);
        binding.img2.setTag(options.get(1));

        Glide.with(ActivityFindThePic.this).load("file:///android_asset/images/" + options.get(2) + ".webp").into(binding.img3);
        binding.img3.setTag(options.get(2));

        Glide.with(ActivityFindThePic.this).load("file:///android_asset/images/" + options.get(3) + ".webp").into(binding.img4);
        binding.img4.setTag(options.get(3));

        binding.txtWord.setText(words.get(currentIndex));
    }


    // Answer
    public void answer(View v) {
        // Lets the next card respond; next disables it again at the start of the following step.
        binding.cardNext.setEnabled(true);
        ImageView selectedImage;
        MaterialCardView selectedCard;

        switch (v.getId()) {
            case R.id.op2:
                selectedImage = binding.img2;
                selectedCard = binding.op2;
                break;
            case R.id.op3:
                selectedImage = binding.img3;
                selectedCard = binding.op3;
                break;
            case R.id.op4:
                selectedImage = binding.img4;
                selectedCard = binding.op4;
                break;
            // Catches op1 and any other view wired to this handler.
            default:
                selectedImage = binding.img1;
                selectedCard = binding.op1;
                break;
        }

        checkAnswer(selectedImage, selectedCard);
    }

    // Check if the answer's correct
    public final void checkAnswer(ImageView selectedImage, MaterialCardView selectedCard) {
        selectedCard.setVisibility(View.VISIBLE);

        // Matches only the card whose tag holds the same String object as the current answer,
        // which populateOptions placed there.
        if (selectedImage.getTag() == imageKeys.get(currentIndex)) {
            YoYo.with(Techniques.Flash).duration(700).repeat(0).playOn(selectedCard);
            selectedCard.setCardBackgroundColor(ContextCompat.getColor(this, R.color.green_opacity_80));
            playAudio("audios/effects/correct_answer.mp3");
            // After a correct pick, all four cards are locked until next re-enables them, so the
            // question cannot be scored twice.
            binding.op1.setEnabled(false);
            binding.op2.setEnabled(false);
            binding.op3.setEnabled(false);
            binding.op4.setEnabled(false);
            binding.cardNext.setVisibility(View.VISIBLE);
            YoYo.with(Techniques.ZoomInLeft).duration(700).repeat(0).playOn(binding.cardNext);
        } else {
            YoYo.with(Techniques.Shake).duration(700).repeat(0).playOn(selectedCard);
            selectedCard.setCardBackgroundColor(ContextCompat.getColor(this, R.color.red_opacity_80));
            playAudio("audios/effects/wrong_answer.mp3");
            // Later taps on this question still work, but none of them can add to score.
            canScore = false;
        }

        selectedCard.setEnabled(false);

        // Adds a point only on a correct tap made before any wrong tap in this question. A wrong
        // tap has just cleared canScore, so it adds nothing.
        if (canScore) {
            score += 1;
        }

        // Only a correct answer to the final question triggers this. If an interstitial is loaded,
        // it is shown and its callback is attached. Otherwise the closing sound plays and the next
        // icon becomes the result icon.
        if (currentIndex == words.size() - 1) {
            if (selectedImage.getTag() == imageKeys.get(currentIndex)) {
                if (ActivityHelper.interstitialAd != null) {
                    ActivityHelper.interstitialAd.show(this);
                    ActivityHelper.interstitialAd.setFullScreenContentCallback(new InterstitialCallback(this));
                } else {
                    playAudio("audios/effects/gg.mp3");
                    binding.next.setImageResource(R.drawable.ic_result);
                }
            }
        }
    }

    // Next button
    public void next(View v) {
        binding.cardNext.setEnabled(false);
        YoYo.with(Techniques.ZoomOutRight).duration(500).repeat(0).playOn(binding.cardNext);
        // Restores scoring for the following question, or for a replay started from the result
        // dialog.
        canScore = true;
        if (currentIndex == words.size() - 1) {
            final Dialog dialog = new Dialog(ActivityFindThePic.this, R.style.DialogStatusBar);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_result);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            // Keeps the dialog's existing window attributes and overrides only the size to fill
            // the screen.
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

            // Every question not answered on the first try counts as wrong. For example, with 10
            // words and a score of 7, the dialog shows 7 correct and 3 wrong.
            int wrong = words.size() - score;

            // Display Statistks
            ((TextView) dialog.findViewById(R.id.txtCorrectAnswer)).setText(" " + score);
            ((TextView) dialog.findViewById(R.id.txtWrongAnswer)).setText(" " + wrong);

            dialog.findViewById(R.id.playAgain).setOnClickListener(new PlayAgainListener(ActivityFindThePic.this, dialog));
            dialog.findViewById(R.id.exit).setOnClickListener(new ExitListener(ActivityFindThePic.this, dialog));

            dialog.show();
            // The full-size attributes are applied to the dialog window after show().
            dialog.getWindow().setAttributes(layoutParams);
        } else {
            // Advance first, because populateOptions and the audio path both read currentIndex.
            currentIndex = currentIndex + 1;
            populateOptions();
            playAudio("audios/lessons/" + audioPaths.get(currentIndex) + ".mp3");
            YoYo.with(Techniques.ZoomIn).duration(500).repeat(0).playOn(binding.op1);
            YoYo.with(Techniques.ZoomIn).duration(500).repeat(0).playOn(binding.op2);
            YoYo.with(Techniques.ZoomIn).duration(500).repeat(0).playOn(binding.op3);
            YoYo.with(Techniques.ZoomIn).duration(500).repeat(0).playOn(binding.op4);
        }
        // Runs on both branches: the cards are unlocked and repainted white, clearing the green or
        // red left by checkAnswer.
        binding.op1.setEnabled(true);
        binding.op2.setEnabled(true);
        binding.op3.setEnabled(true);
        binding.op4.setEnabled(true);
        binding.op1.setCardBackgroundColor(ContextCompat.getColor(this, R.color.white));
        binding.op2.setCardBackgroundColor(ContextCompat.getColor(this, R.color.white));
        binding.op3.setCardBackgroundColor(ContextCompat.getColor(this, R.color.white));
        binding.op4.setCardBackgroundColor(ContextCompat.getColor(this, R.color.white));
    }

    public final void loadLessonData() {
        // get ArrayList Lessons From Database
        words = dbHelper.getColumnForCategory(getIntent().getExtras().getString("CategoryID"), "fr");
        // Each column is fetched separately for the same category id. The lists must come back the
        // same length and in the same row order to stay aligned.
        audioPaths = dbHelper.getColumnForCategory(getIntent().getExtras().getString("CategoryID"), "audio");
        imageKeys = dbHelper.getColumnForCategory(getIntent().getExtras().getString("CategoryID"), "img");

        // Randomize Questions
        long seed = System.nanoTime();
        // Each shuffle gets its own Random built from the same seed. Lists of equal size therefore
        // receive the identical permutation, and row i still matches across words, audioPaths and
        // imageKeys.
        Collections.shuffle(words, new Random(seed));
        Collections.shuffle(audioPaths, new Random(seed));
        Collections.shuffle(imageKeys, new Random(seed));

        // Audio
        playAudio("audios/lessons/" + audioPaths.get(currentIndex) + ".mp3");
    }

    // Listening


    public final void playAudio(String path) {
        // Reset puts an existing player back in its idle state, so it can take a new data source
        // even if a sound is still playing.
        if (mediaPlayer == null) {
            // Create a new MediaPlayer
            mediaPlayer = new MediaPlayer();
        } else {
            // Reset the existing MediaPlayer
            mediaPlayer.reset();
        }

        try {
            // Asset files are read through a descriptor with a start offset and a length, because
            // they sit inside the packaged app rather than as standalone files.
            AssetFileDescriptor afd = getAssets().openFd(path);
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            // prepare() is synchronous and returns once the player is ready.
            mediaPlayer.prepare();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    // Start playback when ready
                    mediaPlayer.start();
                }
            });

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // Stopping and resetting after each sound leaves the player idle for the next
                    // playAudio call.
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                }
            });
        } catch (Exception e) {
            // Any failure, such as a missing asset, is printed and swallowed, so the quiz
            // continues without sound.
            e.printStackTrace();
        }
    }

    @Override
    public final void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Connectivity may change while the screen is in the background, so the banner's
        // visibility is checked again on each resume.
        binding.AdBanner.root.setVisibility(ActivityUtils.isOnline(this) ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Frees the native player resources.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }
}
