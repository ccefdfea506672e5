/*
 * Defines the home_message database: its name, version, table name and column keys, and the table
 * layout created the first time it opens. DBManager builds every insert, update, delete and query
 * from these constants.
 */
package cn.qk.ejkj.com.topline.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQLiteUtils extends SQLiteOpenHelper {
    public static final String DB_NAME = "home_message";
    public static final int DB_VERSION = 3;
    /**
     * This is an instance field rather than a static one, so DBManager reads it through its
     * SQLiteUtils object. Its value matches the table name written into onCreate's SQL.
     */
    public final String TABLE_NAME = "homeMessage";


    public final static String KEY_ID = "id";
    public final static String KEY_ITEM_TYPE = "item_type";
    public final static String KEY_USER_NAME = "user_name";
    public final static String KEY_CREATE_AT = "create_at";
    public final static String KEY_RED_PACKET_STATE = "red_packet_state";
    public final static String KEY_RED_PACKET_TITLE = "red_packet_title";
    public final static String KEY_RED_PACKET_TYPE = "red_packet_type";
    public final static String KEY_RED_PACKET_TYPE_NAME = "red_packet_type_name";
    public final static String KEY_USER_MESSAGE = "user_message";


    public SQLiteUtils(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is an INTEGER PRIMARY KEY, so the explicit id DBManager passes becomes the row key,
        // and replace overwrites the row with that id. AUTOINCREMENT only assigns a value when no
        // id is supplied.
        db.execSQL("CREATE TABLE IF NOT EXISTS homeMessage (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "item_type INTEGER, " +
                "user_name TEXT, " +
                "create_at TEXT, " +
                "red_packet_state INTEGER, " +
                "red_packet_title TEXT, " +
                "red_packet_type TEXT, " +
                "red_packet_type_name TEXT, " +
                "user_message TEXT" +
                ");");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
