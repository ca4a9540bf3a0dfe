package data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solnenor.ta3lim_francais.data.DatabaseHelper;

import java.util.ArrayList;

/**
 * Reads the quiz table of the bundled data.db.
 */
public class QuizRepository {
	private final DatabaseHelper helper;

	public QuizRepository(Context context) {
		helper = new DatabaseHelper(context);
		// Copies the asset on first use, before the helper opens the file.
		helper.openDataBase();
	}

	/**
	 * One column (fr, quiz, audio or img) of the category's quiz rows, in id order.
	 */
	public ArrayList<String> getColumnForCategory(String categoryId, String column) {
		ArrayList<String> list = new ArrayList<>();
		SQLiteDatabase db = helper.getWritableDatabase();
		Cursor cursor = db.query("quiz", new String[]{column}, "id_cat = ?", new String[]{categoryId}, null, null, "id ASC");
		try {
			while (cursor.moveToNext()) {
				list.add(cursor.getString(0));
			}
		} finally {
			cursor.close();
			db.close();
		}
		return list;
	}
}
