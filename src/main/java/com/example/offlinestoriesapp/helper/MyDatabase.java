/*
 * Gives access to a SQLite stories database that ships in the app's assets as stories.db.
 * createDataBase copies it into the app's database folder when the file is absent. The query
 * methods then open it through SQLiteOpenHelper to read categories, the stories of one category
 * and favourite stories, and to set or test a story's favourite flag. onCreate and onUpgrade do
 * nothing, so the copied file's schema is used as is and a version change does not replace it.
 * Each query reuses the single cursor field c and closes it before returning.
 */
package com.example.offlinestoriesapp.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.example.offlinestoriesapp.model.Category;
import com.example.offlinestoriesapp.model.Story;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class MyDatabase extends SQLiteOpenHelper {



    private final Context mContext;
    private Cursor c;

    private static String DB_NAME = "stories.db";
    /**
     * Filled by the constructor from Context.getDatabasePath; being static, it is set by the most
     * recently constructed instance for all of them.
     */
    private static String DB_PATH = "";
    private SQLiteDatabase mDataBase;
    private static String TAG = MyDatabase.class.getSimpleName();

    private static final String TABLE_CATEGORY = "categories";
    private static final String TABLE_STORIES = "stories";

    private static final String KEY_ID = "_id";
    private static final String KEY_NAME = "name";
    private static final String KEY_STORY = "story";
    private static final String KEY_TITLE = "title";
    private static final String KEY_Link1 = "link1";
    private static final String KEY_IS_FAVORITE = "favorite";
    private static final String KEY_CATEGORY = "category";
    private static final String KEY_Image = "image";


    public MyDatabase(Context context)  {

        // Version 12 is passed to SQLiteOpenHelper; with empty onCreate and onUpgrade, a version
        // change only updates the version stored in the file.
        super(context, DB_NAME, null, 12);
        mContext = context;
        DB_PATH = mContext.getDatabasePath(DB_NAME).getPath();

    }

    /**
     * Copies the bundled database from the assets into the system folder if it isn't there yet.
     */
    public void createDataBase() throws IOException {

        // Call this before the first query. If the file were missing, getReadableDatabase would
        // make a new empty database through the empty onCreate, and queries on its tables would
        // fail.
        boolean mDataBaseExist = checkDataBase();
        if (!mDataBaseExist) {
            try
            {
                copyDataBase();
                Log.e(TAG, "createDatabase database created");
            }
            catch (IOException mIOException)
            {
                mIOException.printStackTrace();
                // A part-copied file would pass checkDataBase next time, so it is removed.
                new File(DB_PATH).delete();
                // A copy failure leaves as an Error rather than the declared IOException.
                throw new Error("ErrorCopyingDataBase");
            }
        }
    }

    /**
     * Reads every row of categories, taking _id, name and image; an empty table gives an empty
     * list.
     */
    public ArrayList<Category> getCategories(){
        ArrayList<Category> list = new ArrayList<>();
        String SELECT_QUERY = String.format("SELECT * FROM %s", TABLE_CATEGORY);
        Log.e("Quotes", SELECT_QUERY);

        SQLiteDatabase db = this.getReadableDatabase();

        c = db.rawQuery(SELECT_QUERY, null);



        if (c.moveToFirst())
        {

            do
            {
                Category category = new Category();
                category.setId(c.getInt(c.getColumnIndex(KEY_ID)));
                category.setCategory(c.getString(c.getColumnIndex(KEY_NAME)));
                category.setImage(c.getString(c.getColumnIndex(KEY_Image)));


                list.add(category);



            }
            while(c.moveToNext());
        }





        c.close();
        return  list;
    }


    /**
     * Check if the database already exist to avoid re-copying the file each time you open the application.
     * @return true if it exists, false if it doesn't
     */
    private boolean checkDataBase() {

        // Before reporting false, it makes the parent folder so copyDataBase can create the file.
        // It also removes leftover -shm and -wal files so they are not paired with the freshly
        // copied database.
        File file = new File(DB_PATH);
        if (file.exists())
            return true;
        // database does't exist yet.
        if (!file.getParentFile().exists()){
            file.getParentFile().mkdirs();
        }//make database folder if it doesn't exists

        File shm = new File(DB_PATH + "-shm");
        if (shm.exists()){
            shm.delete();
        }// delete if db-shm file exists
        File wal = new File(DB_PATH + "-wal");
        if (wal.exists()){
            wal.delete();
        }// delete if db-wal exists

        return false;
    }

    /**
     * Copies your database from your local assets-folder to the just created empty database in the
     * system folder, from where it can be accessed and handled.
     * This is done by transferring bytestream.
     */
    private void copyDataBase() throws IOException {

        //Open your local db as the input stream
        InputStream mInput = mContext.getAssets().open(DB_NAME);

        // Path to the just created empty db
        String outFileName = DB_PATH;

        //Open the empty db as the output stream
        OutputStream mOutput = new FileOutputStream(outFileName);

        //transfer bytes from the input file to the output file
        byte[] mBuffer = new byte[1024];
        // Copies 1024 bytes at a time; read returns -1 at end of stream, which ends the loop.
        int mLength;
        try {
        while ((mLength = mInput.read(mBuffer))>0)
        {
            mOutput.write(mBuffer, 0, mLength);
        }

        mOutput.flush();

        } finally {
        //Close the streams
        mOutput.close();
        mInput.close();
        }

    }

    public boolean openDataBase() throws SQLException {
        // CREATE_IF_NECESSARY makes an empty file if none exists, so this returns true even when
        // no copy happened. This handle is separate from the helper's own connection, and close
        // releases both.
        mDataBase = SQLiteDatabase.openDatabase(DB_PATH, null, SQLiteDatabase.CREATE_IF_NECESSARY);
        return mDataBase != null;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    @Override
    public void onConfigure(SQLiteDatabase db){
        super.onConfigure(db);

    }

    @Override
    public synchronized void close()  {
        if (mDataBase != null)
            mDataBase.close();
        super.close();
    }



    /**
     * Example: cat "Moral" gives every stories row whose category column equals "Moral". A null
     * cat becomes the text "null" through String.valueOf and matches only rows holding that text.
     */
    public ArrayList<Story> getCategoryStories(String cat){
        ArrayList<Story> list = new ArrayList<>();

        // The category is bound as an argument, so quotes in it cannot break the query. Matching
        // is on the exact text.
        String SELECT_QUERY = String.format("SELECT * FROM %s WHERE %s = ?", TABLE_STORIES, KEY_CATEGORY);
        Log.e("story", SELECT_QUERY);

        SQLiteDatabase db = this.getReadableDatabase();
        c = db.rawQuery(SELECT_QUERY, new String[]{String.valueOf(cat)});



        if (c.moveToFirst())
        {
            do
            {

                Story story= new Story();
                story.setId(c.getInt(c.getColumnIndex(KEY_ID)));
                story.setStory(c.getString(c.getColumnIndex(KEY_STORY)));
                story.setLink1(c.getString(c.getColumnIndex(KEY_Link1)));
                story.setTitle(c.getString(c.getColumnIndex(KEY_TITLE)));
                story.setFavorite(c.getInt(c.getColumnIndex(KEY_IS_FAVORITE)));
                story.setCategory(c.getString(c.getColumnIndex(KEY_CATEGORY)));
                story.setImage(c.getString(c.getColumnIndex(KEY_Image)));

                list.add(story);

            } while(c.moveToNext());
        }
        c.close();

        return list;
    }
    public ArrayList<Story> getFavouriteStories(){
        ArrayList<Story> list = new ArrayList<>();
        // Only favorite equal to 1 counts, so any other value written by markFavorite leaves a
        // story out of this list and out of isFavorite.
        String SELECT_QUERY = String.format("SELECT * FROM %s WHERE %s = 1", TABLE_STORIES, KEY_IS_FAVORITE);
        Log.e("story", SELECT_QUERY);

        SQLiteDatabase db = this.getReadableDatabase();

        c = db.rawQuery(SELECT_QUERY, null);



        if (c.moveToFirst())
        {
            do
            {
                Story story= new Story();

                story.setId(c.getInt(c.getColumnIndex(KEY_ID)));
                story.setStory(c.getString(c.getColumnIndex(KEY_STORY)));
                story.setLink1(c.getString(c.getColumnIndex(KEY_Link1)));
                story.setTitle(c.getString(c.getColumnIndex(KEY_TITLE)));
                story.setFavorite(c.getInt(c.getColumnIndex(KEY_IS_FAVORITE)));
                story.setCategory(c.getString(c.getColumnIndex(KEY_CATEGORY)));
                story.setImage(c.getString(c.getColumnIndex(KEY_Image)));

                list.add(story);

            } while(c.moveToNext());
        }
        c.close();

        return list;
    }
    public boolean isFavorite(int id){
        List<Story> list = new ArrayList<>();
        // The id is an int, so concatenating it adds only digits to the SQL. The result is true
        // when at least one row has this _id and favorite 1; building Story objects only serves to
        // count them.
        String SELECT_QUERY = "SELECT * FROM " + TABLE_STORIES + " WHERE " + KEY_ID + " = " + id + " AND " + KEY_IS_FAVORITE + " = 1";

        SQLiteDatabase db = this.getReadableDatabase();

        c = db.rawQuery(SELECT_QUERY, null);



        if (c.moveToFirst())
        {
            do
            {
                Story story= new Story();

                story.setId(c.getInt(c.getColumnIndex(KEY_ID)));
                story.setStory(c.getString(c.getColumnIndex(KEY_STORY)));
                story.setLink1(c.getString(c.getColumnIndex(KEY_Link1)));
                story.setTitle(c.getString(c.getColumnIndex(KEY_TITLE)));
                story.setFavorite(c.getInt(c.getColumnIndex(KEY_IS_FAVORITE)));
                story.setCategory(c.getString(c.getColumnIndex(KEY_CATEGORY)));
                story.setImage(c.getString(c.getColumnIndex(KEY_Image)));

                list.add(story);

            } while(c.moveToNext());
        }
        c.close();

       return (list != null && list.size() > 0);
    }

    /**
     * Writes isFav as given to the row with this _id, and a missing row means nothing changes.
     * Example: markFavorite(5, 1) makes isFavorite(5) true, and markFavorite(5, 0) makes it false.
     * synchronized only orders calls on this helper instance.
     */
    public synchronized void markFavorite(int storyId, int isFav) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_IS_FAVORITE, isFav);
        Log.e("fav", storyId+" "+isFav);

        database.update(TABLE_STORIES, values, KEY_ID + " = " + storyId, null);
    }
}
