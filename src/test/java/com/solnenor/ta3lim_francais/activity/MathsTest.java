/*
 * Tests the arithmetic screens: ActivityLevel built from an intent with the operation name and
 * sign strings, its ten tables, the DetailsAdapter rows for each operation, and the timed quiz
 * through to ActivityScore. Rows are read by creating and binding a view holder outside any
 * RecyclerView and reading its equation text. Quiz answers are recomputed from the two numbers
 * shown, so a test can choose the right option or a wrong one among the four.
 */
package com.solnenor.ta3lim_francais.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solnenor.ta3lim_francais.R;
import com.solnenor.ta3lim_francais.activity.details.ActivityDetailsLevel;
import com.solnenor.ta3lim_francais.adapter.DetailsAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MathsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    // As FragmentMain.passIntent starts it
    private ActivityLevel level(int operation, int sign) {
        Intent intent = new Intent(context, ActivityLevel.class);
        // The extras carry the resolved strings, such as "Multiplication" and "×", not resource
        // ids.
        intent.putExtra("Operation", context.getString(operation));
        intent.putExtra("Sign", context.getString(sign));
        return Robolectric.buildActivity(ActivityLevel.class, intent).setup().get();
    }

    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void idle(long millis) {
        // Advances the looper's clock, so delayed tasks such as the quiz timer and the pause after
        // an answer run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @SuppressWarnings("unchecked")
    private static void bind(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, int position) {
        adapter.bindViewHolder(holder, position);
    }

    private String row(RecyclerView.Adapter<?> adapter, int position) {
        // A bare FrameLayout serves as the parent and view type 0 is passed; the holder is bound
        // directly, as a RecyclerView would on scrolling.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(context), 0);
        bind(adapter, holder, position);
        return ((TextView) holder.itemView.findViewById(R.id.equation)).getText().toString();
    }

    @Test
    public void levelOpensItsTable() {
        ActivityLevel level = level(R.string.multiplication, R.string.sign_multiplication);
        assertEquals("Multiplication", ((TextView) level.findViewById(R.id.toolbar_title)).getText().toString());
        RecyclerView levels = level.findViewById(R.id.recyclerview);
        assertEquals(10, levels.getAdapter().getItemCount());
        // Positions are zero-based while tables start at 1, so tapping position 6 sends Tbl_no 7.
        levels.findViewHolderForAdapterPosition(6).itemView.performClick();
        Intent intent = started();
        assertEquals(7, intent.getIntExtra("Tbl_no", 0));

        ActivityDetailsLevel details = Robolectric.buildActivity(ActivityDetailsLevel.class, intent).setup().get();
        RecyclerView.Adapter<?> table = ((RecyclerView) details.findViewById(R.id.recyclerview)).getAdapter();
        // Row i of table 7 multiplies by i + 1, giving "7 × 1 = 7" at row 0 and "7 × 10 = 70" at
        // row 9.
        assertEquals("7 × 1 = 7", row(table, 0));
        assertEquals("7 × 10 = 70", row(table, 9));
        // A row scrolled past the hidden eleventh one is shown again when it is reused
        RecyclerView.ViewHolder holder = table.createViewHolder(new FrameLayout(context), 0);
        bind(table, holder, 10);
        assertEquals(View.GONE, holder.itemView.getVisibility());
        bind(table, holder, 0);
        assertEquals(View.VISIBLE, holder.itemView.getVisibility());
    }

    @Test
    public void tablesOfTheFourOperations() {
        String plus = context.getString(R.string.sign_addition), minus = context.getString(R.string.sign_subtraction);
        String divide = context.getString(R.string.sign_division);
        // Addition row i adds i + 1, so row 3 of table 3 reads "3 + 4 = 7".
        assertEquals("3 + 4 = 7", row(new DetailsAdapter(context, 3, 11, plus), 3));
        DetailsAdapter subtraction = new DetailsAdapter(context, 3, 11, minus);
        // Subtraction rows never go negative: up to the table number, i + 1 is taken from it (row
        // 2 gives "3 - 3 = 0"); past it the order flips, so row 4 gives "5 - 3 = 2".
        assertEquals("3 - 1 = 2", row(subtraction, 0));
        assertEquals("3 - 3 = 0", row(subtraction, 2));
        assertEquals("5 - 3 = 2", row(subtraction, 4));
        DetailsAdapter seven = new DetailsAdapter(context, 7, 11, divide), six = new DetailsAdapter(context, 6, 11, divide);
        // Quotients that are not whole show two decimals ("3.50", "1.75"); whole ones show no
        // decimals ("3", "6").
        assertEquals("7 ÷ 2 = 3.50", row(seven, 1));
        assertEquals("7 ÷ 4 = 1.75", row(seven, 3));
        assertEquals("6 ÷ 2 = 3", row(six, 1));
        assertEquals("6 ÷ 1 = 6", row(six, 0));
    }

    private static String answer(ActivityQuiz quiz) {
        // Division formats x / y with the quiz's own twoDForm and parses it back, so 3.50 becomes
        // "3.5"; otherwise the product is cast to int, e.g. 7 and 8 give "56".
        double x = Double.parseDouble(quiz.txt_numberX.getText().toString());
        double y = Double.parseDouble(quiz.txt_numberY.getText().toString());
        if (quiz.isDivision) {
            return String.valueOf(Double.parseDouble(quiz.twoDForm.format(x / y)));
        }
        return String.valueOf((int) (x * y));
    }

    private static TextView option(ActivityQuiz quiz, boolean right) {
        // Returns the first option whose text matches the answer when right is true, or differs
        // from it when false; no such option fails the test.
        for (TextView option : quiz.textViewList) {
            if (option.getText().toString().equals(answer(quiz)) == right) {
                return option;
            }
        }
        throw new AssertionError("no such option");
    }

    @Test
    public void quizScoresRightAndWrongAnswersUntilTheTimeRunsOut() {
        level(R.string.multiplication, R.string.sign_multiplication).findViewById(R.id.bt_quiz).performClick();
        ActivityQuiz quiz = Robolectric.buildActivity(ActivityQuiz.class, started()).setup().get();
        // Waits 100 ms, as before every answer here, before the four options are read.
        idle(100);
        assertEquals(4, quiz.textViewList.size());
        option(quiz, true).performClick();
        idle(1000);
        // A right answer scores 500 and, after a second, moves on to question 2.
        assertEquals(500, quiz.score);
        assertEquals(2, quiz.ques_count);

        option(quiz, false).performClick();
        idle(1000);
        // A wrong answer halves the score to 250 and shows a dialog; the count reaches 3 once it
        // is closed.
        assertEquals(250, quiz.score);
        Dialog wrong = ShadowDialog.getLatestDialog();
        assertTrue(wrong.isShowing());
        wrong.findViewById(R.id.bt_close).performClick();
        assertEquals(3, quiz.ques_count);

        // After 21 more seconds the time is up and ActivityScore is started with one right answer
        // out of three questions.
        idle(21000);
        Intent score = started();
        assertEquals(ActivityScore.class.getName(), score.getComponent().getClassName());
        assertEquals("Multiplication", score.getStringExtra("Operation"));
        assertEquals(250, score.getIntExtra("Score", 0));
        assertEquals(1, score.getIntExtra("True_ques", 0));
        assertEquals(3, score.getIntExtra("Total_ques", 0));
        assertEquals("×", score.getStringExtra("Sign"));

        ActivityScore screen = Robolectric.buildActivity(ActivityScore.class, score).setup().get();
        assertEquals("Bonnes réponses : 1 / 3", ((TextView) screen.findViewById(R.id.txt_true_ques)).getText().toString());
        // Playing again starts a new quiz that keeps the operation's sign.
        screen.findViewById(R.id.bt_play_again).performClick();
        Intent again = started();
        assertEquals(ActivityQuiz.class.getName(), again.getComponent().getClassName());
        assertEquals("×", again.getStringExtra("Sign"));
    }

    @Test
    public void twentyRightDivisionsOfTheNumbersShownEndTheQuiz() {
        level(R.string.division, R.string.sign_division).findViewById(R.id.bt_quiz).performClick();
        ActivityQuiz quiz = Robolectric.buildActivity(ActivityQuiz.class, started()).setup().get();
        // Twenty right answers, each with the same 100 ms and 1000 ms pauses, end the quiz before
        // the timer does and finish the activity.
        for (int i = 0; i < 20; i++) {
            idle(100);
            option(quiz, true).performClick();
            idle(1000);
        }
        Intent score = started();
        assertEquals(20, score.getIntExtra("True_ques", 0));
        assertNotEquals(0, score.getIntExtra("Score", 0));
        assertTrue(quiz.isFinishing());
    }

    @Test
    @Config(qualifiers = "fr-rFR")
    public void divisionsUnderAFrenchLocaleKeepTheDecimalPoint() {
        level(R.string.division, R.string.sign_division).findViewById(R.id.bt_quiz).performClick();
        ActivityQuiz quiz = Robolectric.buildActivity(ActivityQuiz.class, started()).setup().get();
        idle(100);
        option(quiz, true).performClick();
        idle(1000);
        assertEquals(2, quiz.ques_count);
        assertEquals(1, quiz.true_ques.size());

        DetailsAdapter six = new DetailsAdapter(context, 6, 11, context.getString(R.string.sign_division));
        assertEquals("6 ÷ 1 = 6", row(six, 0));
        assertEquals("6 ÷ 4 = 1.50", row(six, 3));
    }
}
