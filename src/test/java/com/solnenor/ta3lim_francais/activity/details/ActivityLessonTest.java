/*
 * Tests the lesson screen reached by tapping the first category on the home grid: its pager of
 * five cards laid out by lesson type, the prev, next and play buttons with their sounds, and timed
 * auto play. The screen's Player field is read by reflection, so the field must keep that name;
 * sounds are compared as android.resource URIs of raw files.
 */
package com.solnenor.ta3lim_francais.activity.details;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.solnenor.ta3lim_francais.R;
import com.solnenor.ta3lim_francais.activity.ActivityMain;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityLessonTest {

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    // Opens the first category as the home screen's grid does
    private static ActivityLesson open() {
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) main.findViewById(R.id.recyclerview)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(ActivityLesson.class, intent).setup().get();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static MediaPlayer player(ActivityLesson lesson) {
        // Reads the private field by its name, so the test fails if the field is renamed.
        return ReflectionHelpers.getField(lesson, "Player");
    }

    private static DataSource sound(ActivityLesson lesson, String raw) {
        return DataSource.toDataSource(lesson.getBaseContext(),
                Uri.parse("android.resource://" + lesson.getPackageName() + "/raw/" + raw));
    }

    @Test
    public void pagerShowsEachCardByTypeAndNavigates() {
        ActivityLesson lesson = open();
        ViewPager pager = lesson.findViewById(R.id.viewPager);
        assertEquals("Les fruits", ((TextView) lesson.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(5, pager.getAdapter().getCount());
        // Pages are read as pager children by index, which relies on all five pages having been
        // created in order.
        View image = pager.getChildAt(0), body = pager.getChildAt(2), word = pager.getChildAt(3);
        // An image card shows the picture, hides the text view and puts the word in the body view.
        assertEquals(View.VISIBLE, image.findViewById(R.id.image).getVisibility());
        assertEquals(View.GONE, image.findViewById(R.id.text).getVisibility());
        assertEquals("la pomme", text(image, R.id.body));
        // A card with a body shows word and sentence but no picture; a word card hides the body.
        assertEquals("l'orange", text(body, R.id.text));
        assertEquals("L'orange est un fruit rond et juteux.", text(body, R.id.body));
        assertEquals(View.GONE, body.findViewById(R.id.image).getVisibility());
        assertEquals("la fraise", text(word, R.id.text));
        assertEquals(View.GONE, word.findViewById(R.id.body).getVisibility());

        View prev = lesson.findViewById(R.id.bt_prev), next = lesson.findViewById(R.id.bt_next);
        // Prev on the first page stays at 0 instead of wrapping.
        prev.performClick();
        assertEquals(0, pager.getCurrentItem());
        next.performClick();
        assertEquals(1, pager.getCurrentItem());
        prev.performClick();
        assertEquals(0, pager.getCurrentItem());
        for (int i = 0; i < 4; i++) {
            next.performClick();
        }
        assertEquals(4, pager.getCurrentItem());
        // The player is captured before play to check it gets released.
        MediaPlayer before = player(lesson);
        lesson.findViewById(R.id.bt_play).performClick();
        assertEquals(4, pager.getCurrentItem());
        // Play keeps the page, loads the fifth card's sound "raisin" into a new player and leaves
        // the previous one in END, so each sound uses a fresh player.
        assertEquals(sound(lesson, "raisin"), shadowOf(player(lesson)).getDataSource());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(before).getState());
        // Moving to a page plays its sound, here "fraise" on page 3.
        prev.performClick();
        assertEquals(3, pager.getCurrentItem());
        assertEquals(sound(lesson, "fraise"), shadowOf(player(lesson)).getDataSource());
        // From page 3, one next reaches the last page and the next one wraps to 0.
        next.performClick();
        next.performClick();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void autoPlayMovesEveryStepUntilStopped() {
        ActivityLesson lesson = open();
        ViewPager pager = lesson.findViewById(R.id.viewPager);
        // Auto play hides prev, play, next and itself, leaving only the stop button visible.
        lesson.findViewById(R.id.bt_play_auto).performClick();
        for (int id : new int[]{R.id.bt_prev, R.id.bt_play, R.id.bt_next, R.id.bt_play_auto}) {
            assertEquals(View.GONE, lesson.findViewById(id).getVisibility());
        }
        assertEquals(View.VISIBLE, lesson.findViewById(R.id.bt_play_stop).getVisibility());
        // Each 1500 ms of clock moves the pager one page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(1, pager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(2, pager.getCurrentItem());

        lesson.findViewById(R.id.bt_play_stop).performClick();
        assertEquals(View.VISIBLE, lesson.findViewById(R.id.bt_next).getVisibility());
        assertEquals(View.GONE, lesson.findViewById(R.id.bt_play_stop).getVisibility());
        // After stopping, 4500 ms, three steps' worth, leave the pager on page 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4500));
        assertEquals(2, pager.getCurrentItem());

        // Back finishes the lesson screen.
        lesson.onBackPressed();
        assertTrue(lesson.isFinishing());
    }
}
