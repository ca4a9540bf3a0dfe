/*
 * Tests DatabaseHelper against the bundled database: the first open copies it to the app's data.db
 * path, after which the category, lesson and animal queries return known rows. A second test walks
 * every row and checks that each sound and picture it names is present as a raw resource or asset,
 * using QuizRepository for the quiz's audio and image columns.
 */
package com.solnenor.ta3lim_francais.data;

import android.content.Context;

import com.solnenor.ta3lim_francais.model.Animals;
import com.solnenor.ta3lim_francais.model.Category;
import com.solnenor.ta3lim_francais.model.Lesson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import data.QuizRepository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void copiesTheBundledDatabaseOnFirstUseAndReadsItsRows() {
        // Each Robolectric test starts with empty app data, so the copy has not happened yet.
        assertFalse(context.getDatabasePath("data.db").exists());
        DatabaseHelper db = new DatabaseHelper(context);
        db.openDataBase();
        assertTrue(context.getDatabasePath("data.db").exists());

        List<Category> categories = db.getCategory();
        assertEquals(3, categories.size());
        assertEquals("Les fruits", categories.get(0).getName());
        assertEquals("cat_fruits", categories.get(0).getFirstRaw());
        assertEquals(5, categories.get(0).getTotal());
        assertEquals(4, categories.get(2).getTotal());

        // Lessons of category "2" have ids 6 to 10; the third is "vert", of type "0".
        List<Lesson> lessons = db.getLessonBy("2");
        List<Integer> ids = new ArrayList<>();
        for (Lesson lesson : lessons) {
            ids.add(lesson.getId());
        }
        assertEquals(Arrays.asList(6, 7, 8, 9, 10), ids);
        assertEquals("vert", lessons.get(2).getWord());
        assertEquals("0", lessons.get(2).getType());

        List<Animals> animals = db.getAnimals();
        assertEquals(4, animals.size());
        assertEquals("le chien", animals.get(1).getName());
        assertEquals("animal_chien", animals.get(1).getMp3());
    }

    @Test
    public void everySoundAndPictureTheRowsNameIsBundled() throws IOException {
        DatabaseHelper db = new DatabaseHelper(context);
        db.openDataBase();
        List<String> raws = new ArrayList<>();
        for (Category category : db.getCategory()) {
            raws.add(category.getFirstRaw());
            for (Lesson lesson : db.getLessonBy(String.valueOf(category.getId()))) {
                raws.add(lesson.getRaw());
                // Types "0" and "1" have no picture; for the others, opening the img asset throws
                // IOException when it is absent, failing the test.
                if (!lesson.getType().equals("0") && !lesson.getType().equals("1")) {
                    context.getAssets().open(lesson.getImg()).close();
                }
            }
            QuizRepository quiz = new QuizRepository(context);
            String id = String.valueOf(category.getId());
            // Each category must offer at least four quiz pictures.
            assertTrue(quiz.getColumnForCategory(id, "img").size() >= 4);
            for (String audio : quiz.getColumnForCategory(id, "audio")) {
                context.getAssets().open("audios/lessons/" + audio + ".mp3").close();
            }
            for (String img : quiz.getColumnForCategory(id, "img")) {
                context.getAssets().open("images/" + img + ".webp").close();
            }
        }
        for (Animals animal : db.getAnimals()) {
            raws.add(animal.getMp3());
        }
        for (String raw : raws) {
            // getIdentifier returns 0 for an unknown raw name; the name itself is the failure
            // message.
            assertNotEquals(raw, 0, context.getResources().getIdentifier(raw, "raw", context.getPackageName()));
        }
    }
}
