/*
 * Serves read-only lesson content from a prebuilt SQLite file shipped in the app assets.
 * openDataBase must run first: when no database file exists, it copies the asset byte for byte
 * into the app's databases directory, so SQLiteOpenHelper opens that file rather than creating an
 * empty one, since onCreate does nothing. Each query method opens the database through
 * getWritableDatabase, turns every cursor row into a model object, and closes the cursor and the
 * database in a finally block. The context sits in a static field, so all instances use the
 * context given to the most recently built helper.
 */
package com.solnenor.ta3lim_francais.data;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.solnenor.ta3lim_francais.model.Animals;
import com.solnenor.ta3lim_francais.model.Category;
import com.solnenor.ta3lim_francais.model.Lesson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Static, so each new instance's constructor replaces it for every instance; the static
     * getDatabasePath reads it too.
     */
    private static Context myContext;
    private static final String DATABASE_NAME = "data.db";
    private static final int DATABASE_VERSION = 1;
    private static final String DB_PATH_SUFFIX = "/databases/";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        myContext = context;
    }

    /**
     * Overwrites the destination file if it already exists, which onUpgrade relies on to replace
     * the old data. The directory is created first because FileOutputStream fails when the parent
     * folder is missing.
     */
    public void CopyDataBaseFromAsset() throws IOException {
        InputStream myInput = myContext.getAssets().open(DATABASE_NAME);
        String outFileName = getDatabasePath();
        File f = new File(myContext.getApplicationInfo().dataDir + DB_PATH_SUFFIX);
        if (!f.exists()) {
            f.mkdir();
        }
        OutputStream myOutput = new FileOutputStream(outFileName);
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at the end of the stream, which ends the loop; each chunk is written
        // with its actual length, so a short final chunk is not padded to 1024 bytes.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }


    private static String getDatabasePath() {
        return myContext.getApplicationInfo().dataDir + DB_PATH_SUFFIX + DATABASE_NAME;
    }

    public void openDataBase() throws SQLException {
        File database = myContext.getDatabasePath(DATABASE_NAME);
        if (!database.exists()) {
            try {
                CopyDataBaseFromAsset();
                System.out.println("Copying sucess from Assets folder");
            } catch (IOException e) {
                // Wraps the checked IOException so callers need not declare it; a missing asset
                // also ends up here.
                throw new RuntimeException("Error creating source database", e);
            }
        }
    }

    /**
     * Replaces the database with the copy bundled in the assets.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w(DatabaseHelper.class.getName(), "Upgrading database from version " + oldVersion + " to " + newVersion
                + ", which will destroy all old data");
        try {
            // An IOException is printed and swallowed, and the completion log below runs either
            // way.
            CopyDataBaseFromAsset();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.w(DatabaseHelper.class.getName(), "Data base is upgraded  ");
    }


    public List<Category> getCategory() {
        List<Category> list = new ArrayList<Category>();
        SQLiteDatabase db = this.getWritableDatabase();
        // The loop reads id, name, first_raw and total by index 0 to 3, so this column order must
        // stay fixed; total is the number of joined rows grouped under each category id.
        String selectQuery = "SELECT category.id,category.name,category.first_raw, COUNT(category.id) AS total FROM category LEFT JOIN lesson ON category.id = lesson.id_cat  GROUP BY category.id ORDER BY category.id ASC";
        Cursor cursor = db.rawQuery(selectQuery, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    Category o = new Category();
                    o.setId(cursor.getInt(0));
                    o.setName(cursor.getString(1));
                    o.setFirstRaw(cursor.getString(2));
                    o.setTotal(cursor.getInt(3));

                    list.add(o);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
            db.close();
        }
        return list;
    }


    public List<Lesson> getLessonBy(String category_id) {
        List<Lesson> list = new ArrayList<Lesson>();
        // Casting id to REAL sorts ids numerically even when they are stored as text, so 2 comes
        // before 10 instead of after it.
        String selectQuery = "SELECT * FROM lesson where id_cat = ? ORDER BY cast(id as REAL) ASC";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(category_id)});
        try {
            if (cursor.moveToFirst()) {
                do {
                    Lesson o = new Lesson();
                    // SELECT * is read by position, so the table's column order matters: index 1
                    // is skipped and 2 to 5 map to image, word, raw and type. parseInt throws on a
                    // non-numeric id.
                    o.setId(Integer.parseInt(cursor.getString(0)));
                    o.setImg(cursor.getString(2));
                    o.setWord(cursor.getString(3));
                    o.setRaw(cursor.getString(4));
                    o.setType(cursor.getString(5));
                    list.add(o);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
            db.close();
        }
        return list;
    }

    public List<Animals> getAnimals() {
        List<Animals> list = new ArrayList<Animals>();
        String selectQuery = "SELECT * FROM animals ORDER BY cast(id as REAL) ASC";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    Animals o = new Animals();
                    // Same positional reading as lessons: id, name and the mp3 column at 0 to 2,
                    // with the numeric-cast ordering from the query.
                    o.setId(Integer.parseInt(cursor.getString(0)));
                    o.setName(cursor.getString(1));
                    o.setMp3(cursor.getString(2));
                    list.add(o);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
            db.close();
        }
        return list;
    }

    /**
     * The schema comes from the copied asset, so no SQL runs here.
     */
    @Override
    public void onCreate(SQLiteDatabase database) {
    }
}
