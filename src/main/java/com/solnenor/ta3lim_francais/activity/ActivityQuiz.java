/*
 * Runs a timed arithmetic quiz for the operation named in the launching intent's "Operation"
 * extra, showing two random operands and four answer slots, one of which holds the correct result.
 * setData starts each question: it picks the matching generator, which fills the operands, the
 * answer and three wrong options, then starts a 20-second countdown whose remaining time sets the
 * points a right answer earns. A tap goes to checkAnswer, which scores it, plays a sound and
 * starts a scale animation; onAnimationEnd then moves on, shows the wrong-answer dialog, or ends
 * the game after 20 correct answers. A timeout or the 20th correct answer hands the score and
 * counts to ActivityScore. Banner and interstitial ads are requested with family and
 * child-directed settings.
 */
package com.solnenor.ta3lim_francais.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.utils.Oscillator;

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
import com.solnenor.ta3lim_francais.R;
import com.solnenor.ta3lim_francais.utils.Constant;
import com.solnenor.ta3lim_francais.utils.Tools;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Acts as its own listener for the scale animation played on a tapped option, so the quiz advances
 * only after that animation ends.
 */
public class ActivityQuiz extends AppCompatActivity implements Animation.AnimationListener {
    private Toolbar toolbar;
    private TextView ToolbarTitle;
    Animation blink, animation;
    DecimalFormat twoDForm;
    TextView txt_time, txt_type, txt_sign, txt_option_a, txt_option_b, txt_option_c, txt_option_d, txt_numberX, txt_numberY;
    LinearLayout optionView, option_layout;
    ProgressBar progress_bar, quesProgress_bar;
    /**
     * Operands are held as doubles so division yields a fraction; op_a, op_b and op_c are the
     * three wrong options derived from result in setNumber.
     */
    double n1, result, op_a, op_b, op_c, n2;
    /**
     * manTag is the 1 to 4 slot of the correct answer; ques_count counts questions shown, while
     * progressCount and true_count count correct answers only, and progressCount drives the
     * 20-answer end.
     */
    int value1, value2, manTag, score, plus_score, ques_count = 0, true_count = 0, progressCount = 0;
    String sign, tableName;
    RelativeLayout frame_a, frame_b, frame_c, frame_d;
    CountDownTimer countDownTimer;
    ArrayList<Integer> true_ques;
    List<TextView> textViewList;
    List<Double> integerArrayList;
    List<RelativeLayout> frameList;
    /**
     * isTimer tells the lifecycle methods whether countDownTimer must be cancelled or restarted;
     * isDivision switches both the option text and the answer check to decimal form.
     */
    boolean isTrue, isDivision, isTimer;
    Random random_number;
    /**
     * Whole seconds left on the current question, written on each tick and used by onResume to
     * restart the countdown where it stopped.
     */
    long continueTime;
    MediaPlayer mediaPlayer;
    private AdView adView;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: init binds the views and reads the extras that setData needs, setClick
        // wires listeners on those views, and setData then shows the first question and starts its
        // timer.
        super.onCreate(savedInstanceState); setContentView(R.layout.activity_quiz);
        mediaPlayer = new MediaPlayer(); initToolbar();
        twoDForm = new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.US)); true_ques = new ArrayList<>(); random_number = new Random();
        textViewList = new ArrayList<>(); integerArrayList = new ArrayList<>(); frameList = new ArrayList<>(); init(); setClick(); setData(); loadInter();
        adView = findViewById(R.id.adView); Bundle bundle = new Bundle(); bundle.putBoolean("is_designed_for_families", true);
        AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, bundle).build(); adView.loadAd(adRequest); CheckAds();
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar); ToolbarTitle = findViewById(R.id.toolbar_title); setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar(); actionBar.setDisplayHomeAsUpEnabled(true); toolbar.setTitleTextColor(Color.WHITE);
        actionBar.setHomeButtonEnabled(true); actionBar.setDisplayShowTitleEnabled(false);
        // The SDK is initialised and the child-directed tag set here, before loadInter and the
        // banner request in onCreate, so both requests carry the tag.
        MobileAds.initialize(this);
        RequestConfiguration requestConfiguration = MobileAds.getRequestConfiguration().toBuilder().setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE).build();
        MobileAds.setRequestConfiguration(requestConfiguration);
    }

    public void playMediaPlayer(int type) {
        try {
            // Each sound releases the previous player and builds a fresh one from a raw resource:
            // 1 for a right answer, 2 for a wrong one, 3 for game over.
            mediaPlayer.release(); mediaPlayer = new MediaPlayer();
            if (type == 1) { Log.e("inSound1==", "true"); mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.right); } else if (type == 2) { Log.e("inSound2==", "true"); mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.wrong); } else if (type == 3) { Log.e("inSound2==", "true"); mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.gameover); }
            mediaPlayer.start(); Log.e("inSound===", mediaPlayer.isPlaying() + "");
        } catch (OutOfMemoryError e) { e.printStackTrace(); }
    }

    public void setOption() {
        String result_txt, op_a1, op_a2, op_b1;
        // Non-division values are cast to int so 12.0 shows as 12; division values keep
        // String.valueOf form such as 3.5, the exact text checkAnswer later compares against.
        if (!isDivision) { result_txt = String.valueOf((int) result); op_a1 = String.valueOf((int) op_a); op_a2 = String.valueOf((int) op_b); op_b1 = String.valueOf((int) op_c); } else { result_txt = String.valueOf(result); op_a1 = String.valueOf(op_a); op_a2 = String.valueOf(op_b); op_b1 = String.valueOf(op_c); }
        // manTag decides which option slot shows the correct answer
        if (manTag == 1) { txt_option_a.setText(result_txt); txt_option_b.setText(op_a1); txt_option_c.setText(op_a2); txt_option_d.setText(op_b1); } else if (manTag == 2) { txt_option_b.setText(result_txt); txt_option_c.setText(op_a1); txt_option_a.setText(op_a2); txt_option_d.setText(op_b1); } else if (manTag == 3) { txt_option_c.setText(result_txt); txt_option_b.setText(op_a1); txt_option_a.setText(op_a2); txt_option_d.setText(op_b1); } else if (manTag == 4) { txt_option_d.setText(result_txt); txt_option_b.setText(op_a1); txt_option_c.setText(op_a2); txt_option_a.setText(op_b1); }
        // The three wrong values are appended to integerArrayList on every question, and nothing
        // here clears it, so it grows across questions.
        Log.e("op1===", "" + op_a1); integerArrayList.add(Double.parseDouble(op_a1)); integerArrayList.add(Double.parseDouble(op_a2)); integerArrayList.add(Double.parseDouble(op_b1));
    }

    public void startContinueTimer(long time) {
        // The bar's maximum comes from continueTime, which setData sets to 20 before each new
        // question's timer starts.
        isTimer = true; progress_bar.setMax((int) continueTime);
        // Runs for time plus one seconds and ticks once a second; with time 20 the countdown lasts
        // 21000 ms.
        countDownTimer = new CountDownTimer((time + 1) * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 13999 ms reads as 13 seconds and a right answer
                // then earns 450; below 5 no tier matches, so plus_score keeps the value set on an
                // earlier tick.
                continueTime = millisUntilFinished / 1000; Log.e("continueTime", "" + continueTime); txt_time.setText(String.valueOf(continueTime)); progress_bar.setProgress((int) continueTime);
                // faster answers earn more points
                if (continueTime >= 15) { plus_score = 500; } else if (continueTime >= 12) { plus_score = 450; } else if (continueTime >= 10) { plus_score = 350; } else if (continueTime >= 8) { plus_score = 200; } else if (continueTime >= 5) { plus_score = 100; }
            }

            // Time ran out: game-over sound, then the score screen.
            public void onFinish() { isTimer = false; countDownTimer.cancel(); playMediaPlayer(3); passIntent(); }
        }.start();
    }

    /**
     * The timer is cancelled here so its ticks stop once the activity is destroyed.
     */
    @Override
    protected void onDestroy() { super.onDestroy(); if (isTimer) { countDownTimer.cancel(); } }

    /**
     * Passing false blocks further taps between an answer and the next question; setData
     * re-enables the slots.
     */
    public void disableView(boolean isClick) {
        txt_option_a.setEnabled(isClick); txt_option_b.setEnabled(isClick); txt_option_c.setEnabled(isClick); txt_option_d.setEnabled(isClick);
    }

    private void setClick() {
        // Each slot sends its current text and its own frame, so the check compares displayed text
        // rather than slot position.
        txt_option_a.setOnClickListener(new View.OnClickListener() { public void onClick(View v) { checkAnswer(txt_option_a.getText().toString(), frame_a); } });
        txt_option_b.setOnClickListener(new View.OnClickListener() { public void onClick(View v) { checkAnswer(txt_option_b.getText().toString(), frame_b); } });
        txt_option_c.setOnClickListener(new View.OnClickListener() { public void onClick(View v) { checkAnswer(txt_option_c.getText().toString(), frame_c); } });
        txt_option_d.setOnClickListener(new View.OnClickListener() { public void onClick(View v) { checkAnswer(txt_option_d.getText().toString(), frame_d); } });
    }

    public void checkAnswer(String checkValue, RelativeLayout relativeLayout) {
        String resultValue;
        Log.e("answer", "" + result + " ==" + checkValue);
        // The expected text is built the way setOption builds it, so a division answer 3.33
        // matches slot text "3.33" and an integer answer 12.0 matches "12".
        if (isDivision) { resultValue = String.valueOf(result); } else { resultValue = String.valueOf((int) result); }
        // A right answer adds the plus_score set by the last tick and counts toward the 20; a
        // wrong one costs 250 with no floor, so the score can go negative.
        if (checkValue.equals(resultValue)) { isTrue = true; score = score + plus_score; true_ques.add(++true_count); playMediaPlayer(1); progressCount += 1; } else { isTrue = false; playMediaPlayer(2); score = score - 250; }
        // Nothing moves on here: the end of the scale animation, handled in onAnimationEnd,
        // decides what comes next.
        relativeLayout.startAnimation(animation); Log.e("score  ", "" + score); disableView(false); setAnimation();
    }

    public void setAnimation() {
        // The operand texts blink only when visible, each with a freshly loaded blink animation.
        if (txt_numberX.getVisibility() == View.VISIBLE) { blink = AnimationUtils.loadAnimation(this, R.anim.textblink); txt_numberX.startAnimation(blink); }
        if (txt_numberY.getVisibility() == View.VISIBLE) { blink = AnimationUtils.loadAnimation(this, R.anim.textblink); txt_numberY.startAnimation(blink); }
    }

    @Override
    protected void onStop() { super.onStop(); if (isTimer) { countDownTimer.cancel(); } }

    /**
     * isTimer stays true after onPause or onStop cancel the timer, so this starts a new countdown
     * from the seconds saved by the last tick.
     */
    @Override
    protected void onResume() { super.onResume(); if (isTimer) { countDownTimer.cancel(); startContinueTimer(continueTime); } CheckAds(); }

    @Override
    protected void onPause() { super.onPause(); if (isTimer) { countDownTimer.cancel(); } }

    public void passIntent() {
        // Operation and Sign go back out as received; True_ques is the number of correct answers
        // and Total_ques the questions shown, including the current one.
        if (isTimer) { countDownTimer.cancel(); } Intent inScore = new Intent(this, ActivityScore.class);
        inScore.putExtra("Operation", tableName); inScore.putExtra("Score", score); inScore.putExtra("True_ques", true_ques.size()); inScore.putExtra("Total_ques", ques_count); inScore.putExtra("Sign", sign); startActivity(inScore); finish(); showInter();
    }

    private void init() {
        // Operation must equal one of the operation string resources for setData to pick a
        // generator; Sign is only forwarded to the score screen.
        sign = getIntent().getStringExtra("Sign"); tableName = getIntent().getStringExtra("Operation");
        // Only the scale animation reports to this activity; the blink animation has no listener.
        blink = AnimationUtils.loadAnimation(this, R.anim.textblink); animation = AnimationUtils.loadAnimation(this, R.anim.scale); animation.setAnimationListener(this);

        twoDForm = new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.US)); option_layout = findViewById(R.id.option_layout);
        txt_time = findViewById(R.id.txt_time); txt_numberX = findViewById(R.id.txt_numberX); txt_numberY = findViewById(R.id.txt_numberY);
        txt_sign = findViewById(R.id.txt_sign); txt_type = findViewById(R.id.txt_type); txt_option_a = findViewById(R.id.txt_option_a);
        txt_option_b = findViewById(R.id.txt_option_b); txt_option_c = findViewById(R.id.txt_option_c); txt_option_d = findViewById(R.id.txt_option_d);
        frame_a = findViewById(R.id.frame_a); frame_b = findViewById(R.id.frame_b); frame_c = findViewById(R.id.frame_c); frame_d = findViewById(R.id.frame_d);
        optionView = findViewById(R.id.optionView); progress_bar = findViewById(R.id.time_progress_bar); quesProgress_bar = findViewById(R.id.progress_bar);

        txt_type.setText(tableName);
        // frameList and textViewList are filled in the same a to d order, so setData shows each
        // slot and its frame by one index.
        frameList.add(frame_a); frameList.add(frame_b); frameList.add(frame_c); frameList.add(frame_d);
        textViewList.add(txt_option_a); textViewList.add(txt_option_b); textViewList.add(txt_option_c); textViewList.add(txt_option_d); setTextSize();
    }

    private void setData() {
        // Any running countdown is cancelled before the next starts, so two timers never tick at
        // once.
        if (isTimer) { countDownTimer.cancel(); } ques_count++; Log.e("ques_count", "" + ques_count);
        for (int i = 0; i < textViewList.size(); i++) { textViewList.get(i).setVisibility(View.VISIBLE); frameList.get(i).setVisibility(View.VISIBLE); }
        quesProgress_bar.setProgress(progressCount);
        if (ques_count != progressCount) {
            // nextInt(4) + 1 yields 1 to 4, the slot in which setOption puts the correct answer.
            disableView(true); manTag = random_number.nextInt(4) + 1;
            // Each question gets a fresh 20-second budget, which the tiers in startContinueTimer
            // turn into points.
            if (tableName.equals(getString(R.string.addition))) { setRandomAddition(); } else if (tableName.equals(getString(R.string.soustraction))) { setRandomSubtraction(); } else if (tableName.equals(getString(R.string.division))) { setRandomDivision(); } else if (tableName.equals(getString(R.string.multiplication))) { setRandomMultiplication(); } continueTime = 20; startContinueTimer(continueTime);
        } else { passIntent(); }
    }

    public void setTextSize() { txt_numberX.setTextSize(50); txt_sign.setTextSize(50); txt_numberY.setTextSize(50); }

    @Override
    public void onAnimationEnd(Animation anim) {
        Log.e("animation", "" + animation);
        // After the 20th correct answer the game ends; a right answer goes straight to the next
        // question; a wrong one stops the clock and waits on the dialog.
        if (progressCount == 20) { isTimer = false; countDownTimer.cancel(); playMediaPlayer(3); passIntent(); } else if (isTrue) { setData(); } else { isTimer = false; countDownTimer.cancel(); wrongDialog(); }
    }

    /**
     * For 4 + 7 the result is 11, so setNumber gives wrong options 21, 1 and 3, and setOption
     * places 11 in slot manTag.
     */
    public void setRandomAddition() { isDivision = false; result = getEasyNumber(" + "); Log.e("answer  ", "" + result); setNumber(); setOption(); }

    /**
     * Operands 3 and 9 give 9 - 3 = 6, never negative; the wrong options become 16, 4 and 2.
     */
    public void setRandomSubtraction() { isDivision = false; result = getEasyNumber(" - "); setNumber(); setOption(); }

    // builds the three wrong options around the correct answer
    public void setNumber() { if (isDivision) { op_a = Math.abs(Double.parseDouble(twoDForm.format(result + 0.5))); op_b = Math.abs(Double.parseDouble(twoDForm.format(result - 0.5))); op_c = Math.abs(Double.parseDouble(twoDForm.format(result + 0.3))); } else { op_a = Math.abs(result + 10); op_b = Math.abs(result - 10); op_c = Math.abs(result - 8); } Log.e("answer========", "" + result); }

    /**
     * Draws two operands from 1 to 10 and shows the larger first; the result is their sum, or for
     * subtraction the larger minus the smaller. For any other operation name result is left
     * unchanged.
     */
    private double getEasyNumber(String operationSign) {
        Random nRandom = new Random();
        n1 = nRandom.nextInt(10) + 1;
        n2 = nRandom.nextInt(10) + 1;
        value1 = (int) n1; value2 = (int) n2;
        if (value1 > value2) { txt_numberX.setText("" + value1); txt_numberY.setText("" + value2); } else { txt_numberX.setText("" + value2); txt_numberY.setText("" + value1); }
        txt_sign.setText("" + operationSign);
        if (tableName.equals(getString(R.string.addition))) { result = n1 + n2; } else if (tableName.equals(getString(R.string.soustraction))) { if (n1 > n2) { result = n1 - n2; } else { result = n2 - n1; } }
        return result;
    }

    public void setRandomMultiplication() {
        // Operands are shown in drawn order, unlike addition and subtraction; the product runs
        // from 1 to 100, and 7 × 8 = 56 gives wrong options 66, 46 and 48.
        isDivision = false; Random nRandom = new Random(); isDivision = false;
        n1 = nRandom.nextInt(10) + 1;
        n2 = nRandom.nextInt(10) + 1;
        result = n1 * n2; value1 = (int) n1; value2 = (int) n2;
        txt_numberX.setText("" + value1); txt_numberY.setText("" + value2); txt_sign.setText(getResources().getString(R.string.sign_multiplication)); setNumber(); setOption();
    }

    /**
     * Operands 7 and 2 give 3.5; setNumber then offers 4.0, 3.0 and 3.8, each rounded to two
     * places.
     */
    public void setRandomDivision() { isDivision = true; result = getEasyDivisionNumber(); setNumber(); setOption(); }

    /**
     * The second operand ranges 1 to 11 rather than 1 to 10; the larger is divided by the smaller
     * so the result is at least 1, then rounded to two decimals with a US-locale format whose dot
     * parses back, so 10 / 3 gives 3.33.
     */
    private double getEasyDivisionNumber() {
        Random n1Random = new Random();
        n1 = n1Random.nextInt(10) + 1;
        n2 = n1Random.nextInt(11) + 1;
        value1 = (int) n1; value2 = (int) n2;
        txt_numberX.setText("" + Math.max(value1, value2)); txt_numberY.setText("" + Math.min(value1, value2)); txt_sign.setText(getResources().getString(R.string.sign_division));
        if (n1 > n2) { result = n1 / n2; } else { result = n2 / n1; } Log.e("answer===", "" + Double.parseDouble(twoDForm.format(result)));
        return Double.parseDouble(twoDForm.format(result));
    }

    public void onAnimationStart(Animation animation) { }

    public void onAnimationRepeat(Animation animation) { }

    private void wrongDialog() {
        // The dialog cannot be cancelled, so its close button is the only way on.
        final Dialog dialog = new Dialog(this); dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); dialog.setContentView(R.layout.dialog_wrong); dialog.setCancelable(false);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(); layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT; layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.findViewById(R.id.bt_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Closing starts the next question; the wrong answer was already penalised and
                // does not count toward the 20.
                setData();
            }
        });
        // Each wrong answer also counts toward the interstitial interval in showInter, so an ad
        // may appear over the dialog.
        dialog.show(); dialog.getWindow().setAttributes(layoutParams); showInter();
    }

    public void onBackPressed() { super.onBackPressed(); finish(); }

    public void onStart() { super.onStart(); }

    /**
     * Called from onCreate and onResume, so the banner hides or reappears as connectivity changes
     * between visits.
     */
    private void CheckAds() { if (Tools.isNetworkAvailable(this)) { adView.setVisibility(View.VISIBLE); } else { adView.setVisibility(View.GONE); } }

    private void loadInter() {
        Bundle bundle = new Bundle(); bundle.putBoolean("is_designed_for_families", true);
        AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, bundle).build();
        // Loaded only from onCreate; both full-screen callbacks clear mInterstitialAd, so once an
        // ad is shown or fails to show, later showInter calls in this activity find nothing to
        // show.
        InterstitialAd.load(this, getResources().getString(R.string.Admob_interstitial), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                Log.i(Oscillator.TAG, "onAdLoaded");
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        mInterstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        mInterstitialAd = null;
                        Log.d("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d("TAG", "The ad was shown.");
                    }
                });
            }
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.i(Oscillator.TAG, loadAdError.getMessage());
                mInterstitialAd = null;
            }
        });
    }

    private void showInter() {
        // Constant.adCount is a static counter outside this class, so it carries across quiz
        // sessions; an ad shows only on every adShowB-th call and only if one has loaded, so with
        // adShowB 3, calls 3, 6 and 9 qualify.
        Constant.adCount = Constant.adCount + 1;
        if (Constant.adCount % Constant.adShowB == 0) {
            if (mInterstitialAd != null) { mInterstitialAd.show(this); }
        }
    }

    /**
     * The toolbar's up arrow finishes the quiz without going to the score screen.
     */
    public boolean onOptionsItemSelected(MenuItem item) { if (item.getItemId() == android.R.id.home) { finish(); } return super.onOptionsItemSelected(item); }
}
