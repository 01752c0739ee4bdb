/*
 * Owns the SQLite file that holds three tables: Video_Detail, Game_Detail and App_Detail. Every
 * accessor first stores getWritableDatabase() in the static db field and then runs its query or
 * statement on that handle, so all instances share the handle fetched last. The list fragments
 * create their own helper, fill a table with InsertData, call close, and then read with the
 * get...TableData methods, which reopen the database. Returned cursors belong to the caller, who
 * must close them.
 */
package in.co.brabevan.subway2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
	 /**
	  * Static, so close on any instance closes the handle that the other instances last stored.
	  */
	 static SQLiteDatabase db;
	 private static DatabaseHelper mInstance = null;
	    	/**
	    	 * Returns one shared helper, built on the first call.
	    	 */
	    	public static DatabaseHelper getInstance(Context ctx) {
	    	 
	    	    // Use the application context, which will ensure that you 
	    	    // don't accidentally leak an Activity's context.
	    	    if (mInstance == null) {
	    	      mInstance = new DatabaseHelper(ctx.getApplicationContext());
	    	    }
	    	    return mInstance;
	    	  }

    public DatabaseHelper(Context context) {
        // Schema version 1; raising it makes SQLiteOpenHelper call onUpgrade.
        super(context, "free_recharge_email.db", null, 1);
       
        
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE Video_Detail("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, title VARCHAR, imgname VARCHAR, video_id VARCHAR)");
        db.execSQL("CREATE TABLE Game_Detail("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, title VARCHAR, imgname VARCHAR, description VARCHAR)");
        // App_Detail has no AUTOINCREMENT key; the UNIQUE constraint on guid is what rejects
        // duplicate posts.
        db.execSQL("CREATE TABLE App_Detail("
                + "guid INTEGER UNIQUE, title VARCHAR, pakage VARCHAR, ad_text VARCHAR, imgurl VARCHAR)");
        
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops all three tables and recreates them, so cached rows are lost and must
        // be fetched or seeded again.
        db.execSQL("DROP TABLE IF EXISTS Video_Detail");
        db.execSQL("DROP TABLE IF EXISTS Game_Detail");
        db.execSQL("DROP TABLE IF EXISTS App_Detail");
        onCreate(db);
    }
	
	 public void open() {
	        db = this.getWritableDatabase();

	    }
	 public long UpdateData(String tableName, ContentValues contentValues,String whereclause, String[] whereArgs){
			db = this.getWritableDatabase();
			return db.update(tableName, contentValues, whereclause, whereArgs);
		}

		public long InsertData(String tableName, ContentValues contentValues,
				String whereClause) {
			db = this.getWritableDatabase();
			// The second argument is passed as insert's null-column parameter, not as a WHERE
			// clause. insert returns the new rowid, or -1 when a constraint such as UNIQUE fails.
			return db.insert(tableName, whereClause, contentValues);

		}
		@Override
		public void close() {
			// Closes only the handle held in db; the next accessor call opens it again through
			// getWritableDatabase.
			if (db != null)
			{
				db.close();
			}
		}
		public Cursor getAppDetailTableData() {
			db = this.getWritableDatabase();
			return this.db.rawQuery("SELECT * FROM " + "App_Detail", null);
		}
		public void deleteAppData() {
			db = this.getWritableDatabase();
			String sql = "DELETE FROM " + "App_Detail";
			this.db.execSQL(sql);
		}
		public void deleteGameData() {
			db = this.getWritableDatabase();
			String sql = "DELETE FROM " + "Game_Detail";
			this.db.execSQL(sql);
		}
		public void deleteVideoData() {
			db = this.getWritableDatabase();
			String sql = "DELETE FROM " + "Video_Detail";
			this.db.execSQL(sql);
		}
			
		public Cursor getVideoTableData() {
			db = this.getWritableDatabase();
			return this.db.rawQuery("SELECT * FROM " + "Video_Detail", null);
		}
	
		public Cursor getGameTableData() {
			db = this.getWritableDatabase();
			return this.db.rawQuery("SELECT * FROM " + "Game_Detail", null);
		}
		public Cursor getGameDetail(int id) {
			db = this.getWritableDatabase();
			// id is an int, so the concatenated query can hold only digits and a minus sign.
			return this.db.rawQuery("SELECT * FROM " + "Game_Detail" + " WHERE id = " + id, null);
		}
}
