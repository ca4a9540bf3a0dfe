/*
 * Robolectric tests that play three practice screens the way a player would: picture finding,
 * spelling and a maths quiz. Each test builds an activity from an intent with string extras,
 * clicks its bound views and checks colours, drawables, dialogs and whether the activity finishes.
 * The tests read activity fields such as words, imageKeys, decimalFormat and score directly, so
 * those fields must stay visible to this package. Dialogs are fetched with
 * ShadowDialog.getLatestDialog, so each check depends on the order in which the dialogs were
 * opened.
 */
package com.solnenor.ta3lim_francais.practice;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.google.android.material.card.MaterialCardView;
import com.solnenor.ta3lim_francais.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PracticeTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Any MediaPlayer created during a test gets media info for every data source, with a 1000
        // ms duration and no preparation delay, rather than being treated as an unknown source.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /**
     * Extras come in key/value pairs, so ("CategoryName", "Les fruits", "CategoryID", "1") becomes
     * two string extras. An odd count throws when extras[i + 1] is read.
     */
    private Intent intent(Class<?> screen, String... extras) {
        Intent intent = new Intent(context, screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return intent;
    }

    /**
     * Turns a colour resource into the ARGB int that getDefaultColor returns, so the two can be
     * compared.
     */
    private int color(int id) {
        return ContextCompat.getColor(context, id);
    }

    @Test
    public void findThePicRoundCountsFirstTryAnswers() {
        ActivityFindThePic pic = Robolectric.buildActivity(ActivityFindThePic.class,
                intent(ActivityFindThePic.class, "CategoryName", "Les fruits", "CategoryID", "1")).setup().get();
        MaterialCardView[] cards = {pic.binding.op1, pic.binding.op2, pic.binding.op3, pic.binding.op4};
        ImageView[] images = {pic.binding.img1, pic.binding.img2, pic.binding.img3, pic.binding.img4};
        // The loops below assume the category with ID 1 yields exactly four words.
        assertEquals(4, pic.words.size());
        for (int question = 0; question < 4; question++) {
            assertEquals(pic.words.get(question), pic.binding.txtWord.getText().toString());
            int right = 0;
            // The tag is compared by reference, so this matches only if the activity tagged the
            // image with the same object held in imageKeys. If nothing matches, the index runs
            // past 3 and the array access throws.
            while (images[right].getTag() != pic.imageKeys.get(question)) {
                right++;
            }
            // Only the first question gets a wrong click first. (right + 1) % 4 picks a
            // neighbouring card, so right = 3 gives card 0. That single miss is why the result
            // reads 3 right and 1 wrong, which means only first-try answers count as correct.
            if (question == 0) {
                cards[(right + 1) % 4].performClick();
                assertEquals(color(R.color.red_opacity_80), cards[(right + 1) % 4].getCardBackgroundColor().getDefaultColor());
            }
            cards[right].performClick();
            assertEquals(color(R.color.green_opacity_80), cards[right].getCardBackgroundColor().getDefaultColor());
            assertEquals(View.VISIBLE, pic.binding.cardNext.getVisibility());
            // After the last question the next card is not clicked here, because it now shows the
            // result icon and opens the result dialog.
            if (question < 3) {
                pic.binding.cardNext.performClick();
            }
        }
        assertEquals(R.drawable.ic_result, shadowOf(pic.binding.next.getDrawable()).getCreatedFromResId());

        pic.binding.cardNext.performClick();
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals(" 3", ((TextView) result.findViewById(R.id.txtCorrectAnswer)).getText().toString());
        assertEquals(" 1", ((TextView) result.findViewById(R.id.txtWrongAnswer)).getText().toString());
        result.findViewById(R.id.exit).performClick();
        assertFalse(result.isShowing());
        assertTrue(pic.isFinishing());

        // Once exit has closed the dialog, clicking next again reopens the result dialog. Play
        // again then starts a new activity with the same CategoryID.
        pic.binding.cardNext.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.playAgain).performClick();
        Intent again = shadowOf(pic).getNextStartedActivity();
        assertEquals("1", again.getStringExtra("CategoryID"));
    }

    @Test
    public void spellingBuildsEachWordAndClosesAfterTheLast() {
        ActivityPracticeWriting writing = Robolectric.buildActivity(ActivityPracticeWriting.class,
                intent(ActivityPracticeWriting.class, "CategoryName", "Les couleurs", "CategoryID", "2")).setup().get();
        AppCompatButton[] letters = {writing.binding.button1, writing.binding.button2, writing.binding.button3,
                writing.binding.button4, writing.binding.button5, writing.binding.button6,
                writing.binding.button7, writing.binding.button8, writing.binding.button9,
                writing.binding.button10, writing.binding.button11, writing.binding.button12,
                writing.binding.button13, writing.binding.button14, writing.binding.button15,
                writing.binding.button16, writing.binding.button17, writing.binding.button18};
        assertEquals(4, writing.words.size());
        for (int w = 0; w < 4; w++) {
            String word = writing.words.get(w);
            for (int c = 0; c < word.length(); c++) {
                String letter = String.valueOf(word.charAt(c));
                // For the first letter of the first word, the loop keeps the last button whose
                // text differs from the needed letter. Clicking it must show the wrong background
                // and add nothing to the word.
                if (w == 0 && c == 0) {
                    AppCompatButton wrong = letters[0];
                    for (AppCompatButton button : letters) {
                        if (!button.getText().toString().equals(letter)) {
                            wrong = button;
                        }
                    }
                    wrong.performClick();
                    assertEquals(R.drawable.btn_writing_wrong, shadowOf(wrong.getBackground()).getCreatedFromResId());
                    assertEquals("", writing.binding.txtWord.getText().toString());
                }
                // Only the first button with the needed letter is clicked, so a letter that sits
                // on two buttons is still entered once. A letter on no button leaves the word
                // short, and the check after this loop fails.
                for (AppCompatButton button : letters) {
                    if (button.getText().toString().equals(letter)) {
                        button.performClick();
                        break;
                    }
                }
            }
            assertEquals(word, writing.binding.txtWord.getText().toString());
            assertEquals(View.VISIBLE, writing.binding.cardNext.getVisibility());
            // After a word is complete, the letter buttons are disabled. Only the first button is
            // checked.
            assertFalse(letters[0].isEnabled());
            // On the fourth word the next card turns dark red with a close icon, and clicking it
            // finishes the activity instead of loading a new word.
            if (w == 3) {
                assertEquals(color(R.color.ui_red_dark), writing.binding.cardNext.getCardBackgroundColor().getDefaultColor());
                assertEquals(R.drawable.ic_close, shadowOf(writing.binding.imgNext.getDrawable()).getCreatedFromResId());
            }
            assertFalse(writing.isFinishing());
            writing.binding.cardNext.performClick();
        }
        assertTrue(writing.isFinishing());
    }

    /**
     * The same operation string is passed as both the toolbar title and the Operation extra.
     */
    private ActivityQuizMaths quizMaths(int operation) {
        return Robolectric.buildActivity(ActivityQuizMaths.class, intent(ActivityQuizMaths.class,
                "toolbar", context.getString(operation), "Operation", context.getString(operation))).setup().get();
    }

    @Test
    public void mathsQuizEndsOnTheResultDialogAfterTwentyRightDivisions() {
        ActivityQuizMaths quiz = quizMaths(R.string.division);
        assertEquals("Division", quiz.binding.toolbar.titleText.getText().toString());
        TextView[] options = {quiz.binding.txtOptionA, quiz.binding.txtOptionB, quiz.binding.txtOptionC, quiz.binding.txtOptionD};
        for (int i = 0; i < 20; i++) {
            // Lets 100 ms of posted main-looper work run so the next question is on screen before
            // it is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The numbers on screen, divided, give the option the quiz accepts
            String answer = String.valueOf(Double.parseDouble(quiz.decimalFormat.format(
                    Double.parseDouble(quiz.binding.txtNumberX.getText().toString())
                    / Double.parseDouble(quiz.binding.txtNumberY.getText().toString()))));
            // Going through parseDouble and String.valueOf gives the Java double form of the
            // answer. If the format yields "2", this becomes "2.0", and that is the form the
            // options are expected to show.
            int right = 0;
            while (!options[right].getText().toString().equals(answer)) {
                right++;
            }
            options[right].performClick();
            // Runs one second of posted work after each answer so the next question, or the result
            // dialog after the twentieth, appears.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        }
        assertEquals(20, quiz.score);
        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(result.isShowing());
        assertEquals(View.GONE, result.findViewById(R.id.results).getVisibility());
        result.findViewById(R.id.exit).performClick();
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void mathsQuizAsksBeforeLeaving() {
        ActivityQuizMaths quiz = quizMaths(R.string.multiplication);
        // The toolbar back button and the system back both open a confirm dialog. "No" only closes
        // the dialog, while "yes" finishes the activity.
        quiz.binding.toolbar.backButton.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.no).performClick();
        assertFalse(ask.isShowing());
        assertFalse(quiz.isFinishing());
        quiz.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertTrue(quiz.isFinishing());
    }
}
