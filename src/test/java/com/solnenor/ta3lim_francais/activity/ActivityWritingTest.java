/*
 * Tests the tracing screen for letters and numbers, each opened by clicking a home card and
 * building ActivityWriting from the recorded intent. assertShows checks the word, the pad's
 * background drawable, the progress bar and that the media player is playing. The tests step with
 * next and prev, watch the prev and next cards hide at the ends, and check that the pad's path is
 * emptied by the eraser and by each move while the eye button only swaps the background.
 */
package com.solnenor.ta3lim_francais.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.solnenor.ta3lim_francais.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyPath;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityWritingTest {

    @Before
    public void setUp() {
        // Gives every sound a 1000 ms duration and no preparation delay so the screen's player can
        // load and start it.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    // Started as the home screen's card starts it
    private static ActivityController<ActivityWriting> open(int card) {
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(card).performClick();
        // Robolectric only records the started intent, so the screen is built from it to carry the
        // same extras the card put in.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(ActivityWriting.class, intent).setup();
    }

    private static void assertShows(ActivityWriting writing, String word, int image, int progress) {
        // Idles first so work the click posted to the main looper has run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(word, writing.binding.word.getText().toString());
        // getCreatedFromResId names the drawable resource the pad's background was loaded from.
        assertEquals(image, shadowOf(writing.binding.drawingPad.getBackground()).getCreatedFromResId());
        assertEquals(progress, writing.binding.progressBar.getProgress());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(writing.mediaPlayer).getState());
    }

    @Test
    public void alphabetMovesThroughTheLetters() {
        ActivityController<ActivityWriting> screen = open(R.id.alphabet);
        ActivityWriting writing = screen.get();
        assertEquals("Alphabet", writing.binding.toolbar.titleText.getText().toString());
        assertShows(writing, "A a", R.drawable.letter_1, 0);
        // On the first item the prev card is invisible, so there is no step below index 0.
        assertEquals(View.INVISIBLE, writing.binding.cardPrev.getVisibility());

        writing.binding.next.performClick();
        // One step forward shows the second letter with the bar at 7 and brings the prev card
        // back.
        assertShows(writing, "B b", R.drawable.letter_2, 7);
        assertEquals(View.VISIBLE, writing.binding.cardPrev.getVisibility());
        // Replaying keeps the same item and leaves the player started.
        writing.binding.play.performClick();
        assertShows(writing, "B b", R.drawable.letter_2, 7);
        writing.binding.prev.performClick();
        // Back on the first letter the test expects the bar at 3, not the 0 shown when the screen
        // opened.
        assertShows(writing, "A a", R.drawable.letter_1, 3);
        assertEquals(View.INVISIBLE, writing.binding.cardPrev.getVisibility());

        // The toolbar's back button finishes the screen; destroying it must leave the player in
        // the END state, i.e. released.
        writing.binding.toolbar.backButton.performClick();
        assertTrue(writing.isFinishing());
        screen.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(writing.mediaPlayer).getState());
    }

    @Test
    public void numbersRunFromZeroToHundred() {
        ActivityWriting writing = open(R.id.numbers).get();
        assertShows(writing, "Zéro", R.drawable.n_en_0, 0);
        // Thirty steps from "Zéro" reach "Cent" with the bar at 100, the last item, where the next
        // card hides.
        for (int i = 0; i < 30; i++) {
            writing.binding.next.performClick();
        }
        assertShows(writing, "Cent", R.drawable.n_en_100, 100);
        assertEquals(View.INVISIBLE, writing.binding.cardNext.getVisibility());
    }

    private static List<ShadowLegacyPath.Point> points(ActivityWriting writing) {
        // The pad's path is read through its legacy Robolectric shadow, which records the points
        // added to it; an empty list means the path was reset.
        return ((ShadowLegacyPath) Shadow.extract(writing.binding.drawingPad.path)).getPoints();
    }

    private static void stroke(View pad) {
        // A down at (10, 10) and one move to (80, 90) are enough to put points into the path.
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 80, 90, 0));
    }

    @Test
    public void padDrawsStrokesTheEraserAndEachMoveClearAndTheEyeHidesTheLetter() {
        ActivityWriting writing = open(R.id.alphabet).get();
        View pad = writing.binding.drawingPad;
        stroke(pad);
        assertFalse(points(writing).isEmpty());
        writing.binding.eraser.performClick();
        assertTrue(points(writing).isEmpty());

        stroke(pad);
        // The eye button swaps the background to the empty drawable and back to the letter, while
        // the stroke drawn before it stays.
        writing.binding.display.performClick();
        assertEquals(R.drawable.empty, shadowOf(pad.getBackground()).getCreatedFromResId());
        writing.binding.display.performClick();
        assertEquals(R.drawable.letter_1, shadowOf(pad.getBackground()).getCreatedFromResId());
        assertFalse(points(writing).isEmpty());

        // Moving to another item, in either direction, clears the strokes.
        writing.binding.next.performClick();
        assertTrue(points(writing).isEmpty());
        stroke(pad);
        writing.binding.prev.performClick();
        assertTrue(points(writing).isEmpty());
    }
}
