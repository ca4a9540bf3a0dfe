/*
 * Reaches the animals screen the way a user does: builds the home activity, taps the animals card,
 * and builds ActivityAnimals from the intent that click recorded. It then checks the list rows in
 * order and that tapping a row points the screen's Player at that animal's raw sound.
 */
package com.solnenor.ta3lim_francais.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;

import com.solnenor.ta3lim_francais.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityAnimalsTest {

    @Test
    public void listsTheAnimalsAndPlaysTheTappedOne() {
        // Every data source gets a 1000 ms duration and no preparation delay, so the players the
        // screens create can load any sound.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.animals).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityAnimals animals = Robolectric.buildActivity(ActivityAnimals.class, intent).setup().get();

        ListView list = animals.findViewById(R.id.list);
        String[] names = {"le chat", "le chien", "la vache", "le cheval"};
        assertEquals(names.length, list.getAdapter().getCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], list.getAdapter().getItem(i));
        }
        // Row 1 is "le chien", so its raw resource animal_chien is the expected source.
        shadowOf(list).performItemClick(1);
        Uri sound = Uri.parse("android.resource://" + animals.getPackageName() + "/raw/animal_chien");
        assertEquals(DataSource.toDataSource(animals, sound), shadowOf(animals.Player).getDataSource());
    }
}
