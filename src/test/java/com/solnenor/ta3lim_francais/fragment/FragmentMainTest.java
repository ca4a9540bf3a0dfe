/*
 * Tests the home fragment through ActivityMain: the category grid and the intent its rows start,
 * the maths bottom sheet and the operation intent, the alphabet card, and the banner with and
 * without a network. start() builds the activity and drains the main looper before any view is
 * read; started() takes the next intent Robolectric recorded as started.
 */
package com.solnenor.ta3lim_francais.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.solnenor.ta3lim_francais.R;
import com.solnenor.ta3lim_francais.activity.ActivityLevel;
import com.solnenor.ta3lim_francais.activity.ActivityMain;
import com.solnenor.ta3lim_francais.activity.ActivityWriting;
import com.solnenor.ta3lim_francais.activity.details.ActivityLesson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FragmentMainTest {

    private static ActivityMain start() {
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void gridListsTheCategoriesAndOpensTheTappedOne() {
        ActivityMain main = start();
        RecyclerView grid = main.findViewById(R.id.recyclerview);
        String[] names = {"Les fruits", "Les couleurs", "La famille"};
        // The grid holds the three categories in database order.
        assertEquals(names.length, grid.getAdapter().getItemCount());
        for (int i = 0; i < names.length; i++) {
            TextView name = grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.name);
            assertEquals(names[i], name.getText().toString());
        }
        // 0 is View.VISIBLE: with the default network the banner is shown.
        assertEquals(0, main.findViewById(R.id.adView).getVisibility());

        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = started();
        assertEquals(ActivityLesson.class.getName(), intent.getComponent().getClassName());
        // Row 1 passes category id "2" as a string, its name and its first raw sound, the extras
        // the lesson screen is opened with.
        assertEquals("2", intent.getStringExtra("CategoryID"));
        assertEquals("Les couleurs", intent.getStringExtra("CategoryName"));
        assertEquals("cat_couleurs", intent.getStringExtra("FirstRaw"));
    }

    @Test
    public void mathsSheetOpensClosesAndStartsAnOperation() {
        ActivityMain main = start();
        BottomSheetBehavior<?> sheet = BottomSheetBehavior.from(main.findViewById(R.id.bottom_sheet));
        main.findViewById(R.id.maths).performClick();
        // Two seconds of clock let the sheet's expand and collapse settle before its state is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.getState());
        main.findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.getState());

        // A sheet button starts ActivityLevel with the operation's name and sign, here "Division"
        // and "÷".
        main.findViewById(R.id.division).performClick();
        Intent intent = started();
        assertEquals(ActivityLevel.class.getName(), intent.getComponent().getClassName());
        assertEquals("Division", intent.getStringExtra("Operation"));
        assertEquals("÷", intent.getStringExtra("Sign"));
    }

    @Test
    public void alphabetCardOpensTheTracingScreen() {
        start().findViewById(R.id.alphabet).performClick();
        Intent intent = started();
        assertEquals(ActivityWriting.class.getName(), intent.getComponent().getClassName());
        // The alphabet card sets both Type and CategoryName to "Alphabet".
        assertEquals("Alphabet", intent.getStringExtra("Type"));
        assertEquals("Alphabet", intent.getStringExtra("CategoryName"));
    }

    @Test
    public void bannerIsHiddenWithoutNetwork() {
        Context context = RuntimeEnvironment.getApplication();
        // Clearing the active network before start makes the screen hide the banner: 8 is
        // View.GONE.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(8, start().findViewById(R.id.adView).getVisibility());
    }
}
