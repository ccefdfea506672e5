/*
 * Stores home-list message rows in a local SQLite table and reads them back as HomeListBean
 * objects. The constructor opens the database through SQLiteUtils, every addMessage overload
 * funnels into the nine-argument form, and updates and deletes match rows by id. Every method
 * shares the one SQLiteDatabase handle. After close() sets that handle to null, any later query or
 * write throws NullPointerException, so close() must be the last call.
 */
package cn.qk.ejkj.com.topline.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import cn.qk.ejkj.com.topline.bean.HomeListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：首页消息数据库管理器
 */
public class DBManager {
    /**
     * Provides the table name and the column keys; the database handle is opened from it.
     */
    private final SQLiteUtils sqLiteUtils;
    private SQLiteDatabase db;

    public DBManager(Context c) {
        sqLiteUtils = new SQLiteUtils(c);
        try {
            // If no writable database can be opened, the code falls back to a readable one, and
            // writes made through this object may then be rejected.
            db = sqLiteUtils.getWritableDatabase();
        } catch (SQLiteException sqle) {
            db = sqLiteUtils.getReadableDatabase();
        }
    }

    /**
     * 添加
     */
    public void addMessage(int id, int item_type, String user_message) {
        // Text-message rows leave name, time and red-packet texts empty and mark the red-packet
        // state -1, so every column still gets a non-null value.
        addMessage(id, item_type, "", "", -1, "", "", "", user_message);
    }

    /**
     * 添加
     */
    public void addMessage(int id, int item_type, int red_packet_state, String red_packet_title,
                           String red_packet_type, String red_packet_type_name) {
        // Red-packet rows leave the name, time and message columns as empty strings.
        addMessage(id, item_type, "", "", red_packet_state, red_packet_title, red_packet_type, red_packet_type_name, "");
    }

    /**
     * 添加
     */
    public void addMessage(int id, int item_type, String user_name, String create_at) {
        // The -1 marks the red-packet state as unset, and queryAllHomeList reads it back as -1.
        addMessage(id, item_type, user_name, create_at, -1, "", "", "", "");
    }

    /**
     * 添加
     */
    public void addMessage(int id, int item_type, String user_name, String create_at, int red_packet_state,
                           String red_packet_title, String red_packet_type, String red_packet_type_name, String user_message) {
        try {
            ContentValues cv = new ContentValues();
            cv.put(SQLiteUtils.KEY_ID, id);
            cv.put(SQLiteUtils.KEY_ITEM_TYPE, item_type);
            cv.put(SQLiteUtils.KEY_USER_NAME, user_name);
            cv.put(SQLiteUtils.KEY_CREATE_AT, create_at);
            cv.put(SQLiteUtils.KEY_RED_PACKET_STATE, red_packet_state);
            cv.put(SQLiteUtils.KEY_RED_PACKET_TITLE, red_packet_title);
            cv.put(SQLiteUtils.KEY_RED_PACKET_TYPE, red_packet_type);
            cv.put(SQLiteUtils.KEY_RED_PACKET_TYPE_NAME, red_packet_type_name);
            cv.put(SQLiteUtils.KEY_USER_MESSAGE, user_message);
            // replace deletes any existing row with the same primary key before inserting. Adding
            // id 5 twice therefore leaves one row that holds the second call's values.
            db.replace(sqLiteUtils.TABLE_NAME, null, cv);//参数1：标明数据表 参数3：标明指定增的数据
        } catch (SQLiteException e) {
            // Exceptions caught here are only printed, and the return value of replace is not
            // checked, so the caller cannot tell whether the row was stored.
            e.printStackTrace();
        }
    }

    /**
     * 删除一条信息
     */
    public void deleteMessage(int id) {
        // The id is bound as a string argument; an id with no matching row deletes nothing and
        // raises no error.
        db.delete(
                sqLiteUtils.TABLE_NAME,
                SQLiteUtils.KEY_ID + " = ?",
                new String[]{String.valueOf(id)}
        );
    }

    /**
     * 删除全部
     */
    public void deleteAllMessage() {
        db.delete(sqLiteUtils.TABLE_NAME, null, null);
    }

    /**
     * 修改数据
     *
     * @param id
     * @param key
     * @param info
     */
    public void updateMessage(int id, String key, String info) {
        ContentValues values = new ContentValues();
        // key is used as the column name exactly as given, so it must be one of the SQLiteUtils
        // KEY_ constants; info is always stored as text.
        values.put(key, info);
        db.update(
                sqLiteUtils.TABLE_NAME,
                values,
                SQLiteUtils.KEY_ID + " = ?",
                new String[]{String.valueOf(id)});
    }


    public void updateRedPacketState(int id, int redPacketState) {
        ContentValues values = new ContentValues();
        values.put(SQLiteUtils.KEY_RED_PACKET_STATE, redPacketState);
        db.update(
                sqLiteUtils.TABLE_NAME,
                values,
                SQLiteUtils.KEY_ID + " = ?",
                new String[]{String.valueOf(id)});
    }

    /**
     * 列出全部
     */
    public List<HomeListBean> queryAllHomeList() {
        // Passing null for every clause selects all columns of all rows, with no filter and no
        // sort order.
        Cursor c = db.query(
                sqLiteUtils.TABLE_NAME,
                null,
                null,
                null,
                null,
                null,
                null,
                null
        );
        List<HomeListBean> lists = new ArrayList<>();
        if (c.getCount() > 0) {
            // Reading starts at the first row and moves forward once per loop, so getCount() rows
            // are read in turn. When there are no rows, the empty list is returned.
            c.moveToFirst();
            for (int i = 0; i < c.getCount(); i++) {
                int id = c.getInt(c.getColumnIndex(SQLiteUtils.KEY_ID));
                int item_type = c.getInt(c.getColumnIndex(SQLiteUtils.KEY_ITEM_TYPE));
                String user_name = c.getString(c.getColumnIndex(SQLiteUtils.KEY_USER_NAME));
                String create_at = c.getString(c.getColumnIndex(SQLiteUtils.KEY_CREATE_AT));
                // The state column is declared INTEGER but is read as a string and parsed below. A
                // row stored with -1 reads as "-1" and parses back to -1.
                String red_packet_state = c.getString(c.getColumnIndex(SQLiteUtils.KEY_RED_PACKET_STATE));
                String red_packet_title = c.getString(c.getColumnIndex(SQLiteUtils.KEY_RED_PACKET_TITLE));
                String red_packet_type = c.getString(c.getColumnIndex(SQLiteUtils.KEY_RED_PACKET_TYPE));
                String red_packet_type_name = c.getString(c.getColumnIndex(SQLiteUtils.KEY_RED_PACKET_TYPE_NAME));
                String user_message = c.getString(c.getColumnIndex(SQLiteUtils.KEY_USER_MESSAGE));
                HomeListBean listBean = new HomeListBean();
                listBean.setId(id);
                listBean.setItemType(item_type);
                listBean.setNickName(user_name);
                listBean.setCreated_at(create_at);
                listBean.setRedPacketTitle(red_packet_title);
                listBean.setRedPacketState(Integer.parseInt(red_packet_state));
                listBean.setRedPacketType(red_packet_type);
                listBean.setRedPacketTypeName(red_packet_type_name);
                listBean.setNewUserMessage(user_message);
                lists.add(listBean);
                c.moveToNext();
            }
        }
        // Each bean is fully built before the cursor closes, so the returned list holds plain
        // values and does not depend on the cursor.
        c.close();
        return lists;
    }

    //关闭数据库
    public void close() {
        // The null check makes a repeated close() do nothing the second time.
        if (db != null) {
            db.close();
            db = null;
        }
    }
}
