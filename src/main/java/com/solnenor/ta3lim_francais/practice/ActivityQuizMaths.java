/*
 * Runs a multiple-choice arithmetic drill for one operation, chosen by the "Operation" extra:
 * addition, subtraction, multiplication or division. For each round, nextQuestion draws two small
 * operands and computes the answer, computeWrongChoices derives three wrong values, and
 * fillOptions puts the answer on a random one of four option views. checkAnswer compares the
 * selected text with the answer, updates the score, plays a sound and starts a scale animation on
 * the chosen card. The activity listens to that animation, so onAnimationEnd moves the quiz on.
 * Once the score reaches 20, an interstitial ad is shown if one is loaded, followed by the end
 * sound and a result dialog whose only button closes the activity.
 */
package com.solnenor.ta3lim_francais.practice;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import binding.QuizMathsBinding;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.material.card.MaterialCardView;
import com.solnenor.ta3lim_francais.R;

import base.BaseActivity;

import listeners.BackClickListener;
import listeners.OptionAClickListener;
import listeners.OptionBClickListener;
import listeners.OptionCClickListener;
import listeners.OptionDClickListener;

import utils.ActivityHelper;
import utils.ActivityUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

public class ActivityQuizMaths extends BaseActivity implements Animation.AnimationListener {

    public static final int DEFAULT_VALUE = 0;

    public QuizMathsBinding binding;
   
    /**
     * Descriptor of the current sound asset, closed as soon as the player has taken it as its data
     * source.
     */
    public AssetFileDescriptor soundFd;
    public int firstNumberInt;
    /**
     * Running totals appended on each right answer, e.g. 1, 2, 3 after three correct answers.
     */
    public ArrayList<Integer> correctAnswerHistory = new ArrayList<>();
    /**
     * Result of the latest checkAnswer call, read again in onAnimationEnd.
     */
    public boolean lastAnswerCorrect;
    /**
     * Kept as a double for every operation; integer operations display it cast to int, and
     * division displays it rounded to two decimals.
     */
    public double answer;
    public double wrongChoice1,wrongChoice2,wrongChoice3;
    public double firstNumber,secondNumber;
    /**
     * Which option holds the answer, 1 = A through 4 = D, drawn again for each question.
     */
    public int correctOptionIndex;
    public Animation scaleAnimation;
    /**
     * questionCount counts questions shown. score and correctCount each rise by one per right
     * answer, and score feeds both the progress bar and the end check at 20.
     */
    public int questionCount=0,correctCount=0,score=0;
    public int secondNumberInt;
    // Formatted values are parsed back with Double.parseDouble, so the format must not depend on the device locale
    public DecimalFormat decimalFormat=new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.US));
    public MediaPlayer mediaPlayer;
    public String operation;
    /**
     * Decides how fillOptions and checkAnswer turn numbers into text; both read it, so they
     * produce the same text for the answer.
     */
    public boolean isDecimalAnswer;
    /**
     * optionTextViews and optionCards are filled in onCreate in A, B, C, D order, so the same
     * index refers to the same option in both lists.
     */
    public ArrayList optionTextViews=new ArrayList(),choiceValues=new ArrayList();
    public ArrayList optionCards=new ArrayList();
    public Random random=new Random();

    // soundType: 1 = correct answer, 2 = wrong answer, 3 = end of the quiz
	public final void playSound(int soundType) {
        // One player is reused across sounds; reset returns it to the idle state so that a new
        // data source can be set.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        } else {
            mediaPlayer.reset();
        }

        try {
            // Any other soundType leaves soundFd as it was.
            if (soundType == 1) {
                this.soundFd = this.getAssets().openFd("audios/effects/correct_answer.mp3");
            } else if (soundType == 2) {
                this.soundFd = this.getAssets().openFd("audios/effects/wrong_answer.mp3");
            } else if (soundType == 3) {
                this.soundFd = this.getAssets().openFd("audios/effects/gg.mp3");
            }

            this.mediaPlayer.setDataSource(this.soundFd.getFileDescriptor(), this.soundFd.getStartOffset(), this.soundFd.getLength());
            // The descriptor may be closed once setDataSource returns, because the player keeps
            // its own reference to the file.
            this.soundFd.close();
            // prepare runs synchronously. Starting playback is left to PlayOnPreparedListener, and
            // StopOnCompletionListener stops and resets the player when the clip ends.
            this.mediaPlayer.prepare();
            this.mediaPlayer.setOnPreparedListener(new PlayOnPreparedListener());
            this.mediaPlayer.setOnCompletionListener(new StopOnCompletionListener());
        } catch (Exception e) {
            // On any failure the player is released and dropped; the next call builds a new one.
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }

    }

    @SuppressLint("SetTextI18n")
    public final void nextQuestion() {
        // Counted before the question is built, so the first call from onCreate makes it 1.
        this.questionCount++;

        int i;
        // All four options are made visible again before new values are filled in.
        for(i = 0; i < this.optionTextViews.size(); ++i) {
            ((TextView)this.optionTextViews.get(i)).setVisibility(View.VISIBLE);
            ((CardView)this.optionCards.get(i)).setVisibility(View.VISIBLE);
        }

        // Progress shows correct answers so far, not questions asked.
        this.binding.progressBar.setProgress(this.score);
        this.binding.txtProgress.setText(String.valueOf(this.score));
        if (this.questionCount != this.score) {
            // Re-enables the options that checkAnswer disabled after the previous answer.
            this.setOptionsEnabled(true);
            // 1 + nextInt(4) gives a value from 1 to 4, one for each branch of fillOptions.
            this.correctOptionIndex = 1 + random.nextInt(4);
            // operation is compared with the app's string resources, so the extra must carry
            // exactly that text; a null operation throws here.
            if (this.operation.equals(this.getString(R.string.addition))) {
                this.isDecimalAnswer = false;
                this.answer = this.generateQuestion(" + ");
                this.computeWrongChoices();
                this.fillOptions();
            } else if (this.operation.equals(this.getString(R.string.subtraction))) {
                this.isDecimalAnswer = false;
                this.answer = this.generateQuestion(" - ");
                this.computeWrongChoices();
                this.fillOptions();
            } else if (this.operation.equals(this.getString(R.string.division))) {
                // Operands run from 1 to 10 and from 1 to 11. The larger is shown first and is
                // divided by the smaller, so the answer is never below 1.
                this.isDecimalAnswer = true;
                Random divisionRandom = new Random();
                this.firstNumber = 1 + divisionRandom.nextInt(10);
                this.secondNumber = 1 + divisionRandom.nextInt(11);
                this.firstNumberInt = (int)this.firstNumber;
                this.secondNumberInt = (int)this.secondNumber;
                this.binding.txtNumberX.setText(String.valueOf(Math.max(this.firstNumberInt, this.secondNumberInt)));
                this.binding.txtNumberY.setText(String.valueOf(Math.min(this.firstNumberInt, this.secondNumberInt)));
                this.binding.txtSign.setText(this.getResources().getString(R.string.sign_division));
                // Equal operands take the else branch and give 1.0.
                if (this.firstNumber > this.secondNumber) {
                    this.answer = this.firstNumber / this.secondNumber;
                } else {
                    this.answer = this.secondNumber / this.firstNumber;
                }

                // Rounded to two decimals through its text form and parsed back, e.g. 7 and 3 give
                // 2.333... → "2.33" → 2.33, and 8 and 4 give 2.0, which fillOptions shows as
                // "2.0".
                this.answer = Double.parseDouble(this.decimalFormat.format(this.answer));
                this.computeWrongChoices();
                this.fillOptions();
            } else if (this.operation.equals(this.getString(R.string.multiplication))) {
                this.isDecimalAnswer = false;
                Random multiplicationRandom = new Random();
                this.isDecimalAnswer = false;
                // Operands run from 1 to 10 each and are shown in the order drawn, so the product
                // ranges from 1 to 100.
                this.firstNumber = 1 + multiplicationRandom.nextInt(10);
                this.secondNumber = 1 + multiplicationRandom.nextInt(10);
                this.answer = this.firstNumber * this.secondNumber;
                this.firstNumberInt = (int)this.firstNumber;
                this.secondNumberInt = (int)this.secondNumber;
                this.binding.txtNumberX.setText(String.valueOf(this.firstNumberInt));
                this.binding.txtNumberY.setText(String.valueOf(this.secondNumberInt));
                this.binding.txtSign.setText(this.getResources().getString(R.string.sign_multiplication));
                this.computeWrongChoices();
                this.fillOptions();
            }
        } else {
            this.showResultDialog();
        }

    }

    // Puts the correct answer on the option chosen by correctOptionIndex and the wrong choices on the others
    public final void fillOptions() {
        String answerText = "";
        String choice1Text = "";
        String choice2Text = "";
        String choice3Text = "";
        // Integer operations show values cast to int, e.g. 12.0 as "12". Division keeps Double's
        // own text form, which checkAnswer reproduces.
        if (!this.isDecimalAnswer) {
            answerText = String.valueOf((int)this.answer);
            choice1Text = String.valueOf((int)this.wrongChoice1);
            choice2Text = String.valueOf((int)this.wrongChoice2);
            choice3Text = String.valueOf((int)this.wrongChoice3);
        } else {
            answerText = String.valueOf(this.answer);
            choice1Text = String.valueOf(this.wrongChoice1);
            choice2Text = String.valueOf(this.wrongChoice2);
            choice3Text = String.valueOf(this.wrongChoice3);
        }

        // In each case the three wrong values go to the three remaining views, in an order that
        // differs per case.
        if (this.correctOptionIndex == 1) {
            this.binding.txtOptionA.setText(answerText);
            this.binding.txtOptionB.setText(choice1Text);
            this.binding.txtOptionC.setText(choice2Text);
            this.binding.txtOptionD.setText(choice3Text);
        } else if (this.correctOptionIndex == 2) {
            this.binding.txtOptionB.setText(answerText);
            this.binding.txtOptionC.setText(choice1Text);
            this.binding.txtOptionA.setText(choice2Text);
            this.binding.txtOptionD.setText(choice3Text);
        } else if (this.correctOptionIndex == 3) {
            this.binding.txtOptionC.setText(answerText);
            this.binding.txtOptionB.setText(choice1Text);
            this.binding.txtOptionA.setText(choice2Text);
            this.binding.txtOptionD.setText(choice3Text);
        } else if (this.correctOptionIndex == 4) {
            this.binding.txtOptionD.setText(answerText);
            this.binding.txtOptionB.setText(choice1Text);
            this.binding.txtOptionC.setText(choice2Text);
            this.binding.txtOptionA.setText(choice3Text);
        } else {
            this.choiceValues.add(Double.parseDouble(choice1Text));
            this.choiceValues.add(Double.parseDouble(choice2Text));
            this.choiceValues.add(Double.parseDouble(choice3Text));
            return;
        }

        // The wrong values are parsed back from their displayed text and appended to choiceValues.
        this.choiceValues.add(Double.parseDouble(choice1Text));
        this.choiceValues.add(Double.parseDouble(choice2Text));
        this.choiceValues.add(Double.parseDouble(choice3Text));
    }

    /**
     * Draws two operands from 1 to 10, shows the larger first with the given sign, then stores and
     * returns the answer. Subtraction takes larger minus smaller, so 3 and 8 show as 8 - 3 with
     * answer 5 and never go negative; addition gives 2 to 20. Any other operation leaves answer
     * unchanged.
     */
    @SuppressLint("SetTextI18n")
    public final double generateQuestion(String sign) {
        Random questionRandom = new Random();
        this.firstNumber = 1 + questionRandom.nextInt(10);
        this.secondNumber = 1 + questionRandom.nextInt(10);
        this.firstNumberInt = (int)this.firstNumber;
        this.secondNumberInt = (int)this.secondNumber;
        if (this.firstNumberInt > this.secondNumberInt) {
            this.binding.txtNumberX.setText(String.valueOf(this.firstNumberInt));
            this.binding.txtNumberY.setText(String.valueOf(this.secondNumberInt));
        } else {
            this.binding.txtNumberX.setText(String.valueOf(this.secondNumberInt));
            this.binding.txtNumberY.setText(String.valueOf(this.firstNumberInt));
        }

        this.binding.txtSign.setText("" + sign);
        if (this.operation.equals(this.getString(R.string.addition))) {
            this.answer = this.firstNumber + this.secondNumber;
        } else if (this.operation.equals(this.getString(R.string.subtraction))) {
            if (this.firstNumber > this.secondNumber) {
                this.answer = this.firstNumber - this.secondNumber;
            } else {
                this.answer = this.secondNumber - this.firstNumber;
            }
        }

        return this.answer;
    }

    /**
     * The selected text is compared with the answer formatted exactly as fillOptions formats it,
     * so a match means the correct option was chosen. A right answer raises correctCount and score
     * and records the running total. Either way a sound plays, the options are disabled so no
     * second answer can be given during the animation, and the visible operands blink.
     */
    @SuppressLint("SetTextI18n")
    public final void checkAnswer(String selectedText, MaterialCardView selectedCard) {
        if (!selectedText.equals(this.isDecimalAnswer ? String.valueOf(this.answer) : String.valueOf((int)this.answer))) {
            this.lastAnswerCorrect = false;
            this.playSound(2);
        } else {
            this.lastAnswerCorrect = true;
            ++this.correctCount;
            this.correctAnswerHistory.add(this.correctCount);
            this.playSound(1);
            ++this.score;
        }

        // The activity is this animation's listener, so its end triggers onAnimationEnd and the
        // next step of the quiz.
        selectedCard.startAnimation(this.scaleAnimation);
        this.setOptionsEnabled(false);
        if (this.binding.txtNumberX.getVisibility() == View.VISIBLE) {
            Animation blinkX = AnimationUtils.loadAnimation(this, R.anim.textblink);
            this.binding.txtNumberX.startAnimation(blinkX);
        }

        if (this.binding.txtNumberY.getVisibility() == View.VISIBLE) {
            Animation blinkY = AnimationUtils.loadAnimation(this, R.anim.textblink);
            this.binding.txtNumberY.startAnimation(blinkY);
        }

    }

    /**
     * Requires a non-null extras bundle with a "toolbar" entry, plus an "Operation" extra. The
     * option lists and click listeners are set up before nextQuestion builds the first question,
     * because nextQuestion iterates over those lists.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = QuizMathsBinding.inflate(this.getLayoutInflater());
        this.setContentView(this.binding.getRoot());
        ActivityUtils.setStatusBarColor(this, R.color.colorPrimary);
        ActivityHelper.initAds(this);
        ActivityHelper.loadBanner(this, this.binding.adBanner.root);
        ActivityHelper.loadInterstitial(this);
        this.binding.adBanner.root.setVisibility(ActivityUtils.isOnline(this) ? View.VISIBLE : View.GONE);
        this.mediaPlayer = new MediaPlayer();
        this.binding.toolbar.titleText.setText(this.getIntent().getExtras().getString("toolbar"));
        this.binding.toolbar.actionButton.setVisibility(View.GONE);
        this.operation = this.getIntent().getStringExtra("Operation");
        this.scaleAnimation = AnimationUtils.loadAnimation(this, R.anim.scale);
        this.scaleAnimation.setAnimationListener(this);
        this.decimalFormat = new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.US));
        this.optionCards.add(this.binding.frameA);
        this.optionCards.add(this.binding.frameB);
        this.optionCards.add(this.binding.frameC);
        this.optionCards.add(this.binding.frameD);
        this.optionTextViews.add(this.binding.txtOptionA);
        this.optionTextViews.add(this.binding.txtOptionB);
        this.optionTextViews.add(this.binding.txtOptionC);
        this.optionTextViews.add(this.binding.txtOptionD);
        
        this.binding.txtNumberX.setTextSize(50f);
        this.binding.txtSign.setTextSize(50f);
        this.binding.txtNumberY.setTextSize(50f);
        
        this.binding.toolbar.backButton.setOnClickListener(new BackClickListener(this));
        this.binding.txtOptionA.setOnClickListener(new OptionAClickListener(this));
        this.binding.txtOptionB.setOnClickListener(new OptionBClickListener(this));
        this.binding.txtOptionC.setOnClickListener(new OptionCClickListener(this));
        this.binding.txtOptionD.setOnClickListener(new OptionDClickListener(this));
        this.nextQuestion();
    }

    /**
     * Used to block further taps between an answer and the next question.
     */
    public final void setOptionsEnabled(boolean enabled) {
        this.binding.txtOptionA.setEnabled(enabled);
        this.binding.txtOptionB.setEnabled(enabled);
        this.binding.txtOptionC.setEnabled(enabled);
        this.binding.txtOptionD.setEnabled(enabled);
    }

    @Override
    public final void onBackPressed() {
        // Back asks for confirmation instead of closing the activity at once.
        this.showExitDialog();
    }

    /**
     * Full-screen confirmation: yes dismisses the dialog and finishes the activity, and no cancels
     * the dialog through DialogCancelListener.
     */
    public final void showExitDialog() {
        final Dialog dialog = new Dialog(this, R.style.DialogStatusBar);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_drawing);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                ActivityQuizMaths.this.finish();
            }
        });
        dialog.findViewById(R.id.no).setOnClickListener(new DialogCancelListener(dialog));
        dialog.show();
        // Width and height are set to MATCH_PARENT on a copy of the window attributes, which is
        // applied after the dialog is shown.
        dialog.getWindow().setAttributes(params);
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-checked on each resume, since the network may change while the activity is away.
        this.binding.adBanner.root.setVisibility(ActivityUtils.isOnline(this) ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The null check matters because playSound releases the player and sets it to null after a
        // failure.
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
        }
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Twenty correct answers end the quiz; below that, every animation end moves on to the
        // next question, whatever the result.
        if (this.score == 20) {
            if (ActivityHelper.interstitialAd != null) {
				ActivityHelper.interstitialAd.show(this);
                // On dismissal or on failure, the used ad is cleared and a new one is requested,
                // and then the end sound and the result dialog follow.
                ActivityHelper.interstitialAd.setFullScreenContentCallback(
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            ActivityHelper.interstitialAd = null;
                            ActivityHelper.loadInterstitial(ActivityQuizMaths.this);
							playSound(3);
							showResultDialog();

                        }
                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            super.onAdFailedToShowFullScreenContent(adError);
                            ActivityHelper.interstitialAd = null;
                            ActivityHelper.loadInterstitial(ActivityQuizMaths.this);
							playSound(3);
							showResultDialog();
                        }
                    });
            } else {
				// With no loaded ad, the quiz goes straight to the end sound and the result
				// dialog.
				playSound(3);
				showResultDialog();
			} 
        } else if (this.lastAnswerCorrect) {
            this.nextQuestion();
        } else {
            this.nextQuestion();
        }

    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    /**
     * The results and play-again views are hidden, leaving only exit, which finishes the activity.
     * Back can cancel the dialog, but a touch outside it cannot.
     */
    public final void showResultDialog() {
        final Dialog dialog = new Dialog(this, R.style.DialogStatusBar);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_result);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.findViewById(R.id.results).setVisibility(View.GONE);
        dialog.findViewById(R.id.playAgain).setVisibility(View.GONE);
        dialog.findViewById(R.id.exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                ActivityQuizMaths.this.finish();
            }
        });
        dialog.show();
        dialog.getWindow().setAttributes(params);
    }

    /**
     * Wrong values are offsets from the answer, kept non-negative by Math.abs. Division uses +0.5,
     * -0.5 and +0.3, rounded to two decimals, e.g. 2.33 gives 2.83, 1.83 and 2.63. The other
     * operations use +10, -10 and -8, e.g. 7 gives 17, 3 and 1.
     */
    public final void computeWrongChoices() {
        if (this.isDecimalAnswer) {
            this.wrongChoice1 = Math.abs(Double.parseDouble(this.decimalFormat.format(this.answer + 0.5D)));
            this.wrongChoice2 = Math.abs(Double.parseDouble(this.decimalFormat.format(this.answer - 0.5D)));
            this.wrongChoice3 = Math.abs(Double.parseDouble(this.decimalFormat.format(this.answer + 0.3D)));
        } else {
            this.wrongChoice1 = Math.abs(this.answer + 10.0D);
            this.wrongChoice2 = Math.abs(this.answer - 10.0D);
            this.wrongChoice3 = Math.abs(this.answer - 8.0D);
        }
    }
}
