/*
 * Keeps the system-message search history in the searchsystemmessage table of the separate
 * encrypted systemmessage.db, with the same operations as the message search history. Most methods
 * load the SQLCipher libraries, open the database with a fixed passphrase through the helper, do
 * one query or change, and close it. addRecords deletes any row with the same name before
 * inserting, so names stay unique and a repeated entry gets the newest _id. Listing follows the
 * query's row order, while querySimlarRecord filters by substring and sorts by name.
 */
package llbt.ccb.dxga.ccbs.mine.dataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

public class SystemMessageRecordsDao {
    /**
     * Holds whichever connection the latest method opened. Each method that sets it closes it
     * before returning normally.
     */
    SQLiteDatabase recordsDb;
    SystemMessageSQLiteOpenHelper recordHelper;
    Context context;

    public SystemMessageRecordsDao(Context context) {
        this.context = context;
        recordHelper = new SystemMessageSQLiteOpenHelper(context);
    }
    /**
     * 添加搜索记录
     */
    public void addRecords(String name) {
        // There is no empty check here, so an empty name is stored as a row, and a null name makes
        // isHasRecord throw when it calls equals.
        SQLiteDatabase.loadLibs(context);
        // Deleting the old copy first keeps one row per name. For example, rows x(1) and y(2)
        // become y(2) and x(3) after adding x again.
        if (isHasRecord(name)) {
            //已经存在，则删除此条
            delete(name);
        }

        //加密
        recordsDb = recordHelper.getReadableDatabase("DB_KEY_PLACEHOLDER");
        ContentValues contentValues = new ContentValues();
        contentValues.put("name", name);
        recordsDb.insert("searchsystemmessage", null, contentValues);
        recordsDb.close();

    }

    /**
     * 判断是否已经有了此历史记录
     */
    public boolean isHasRecord(String name) {
        SQLiteDatabase.loadLibs(context);
        recordsDb = recordHelper.getReadableDatabase("DB_KEY_PLACEHOLDER");
        // Fetches all rows and compares each name in Java. The test is exact and case-sensitive,
        // and it keeps scanning after a match.
        Cursor cursor = recordsDb.query("searchsystemmessage", null, null, null, null, null, null);
        boolean isHasRecord = false;
        while (cursor.moveToNext()) {
            if (name.equals(cursor.getString(cursor.getColumnIndexOrThrow("name")))) {
                isHasRecord = true;
            }
        }
        recordsDb.close();
        cursor.close();
        return isHasRecord;
    }

    /**
     * 获取搜索记录列表
     */
    public List<String> getRecordsList() {
        List<String> recordsList = new ArrayList<String>();
        SQLiteDatabase.loadLibs(context);
        recordsDb = recordHelper.getReadableDatabase("DB_KEY_PLACEHOLDER");
        // No ORDER BY is given, so callers get rows in the order SQLite returns them.
        Cursor cursor = recordsDb.query("searchsystemmessage", null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            recordsList.add(cursor.getString(cursor.getColumnIndexOrThrow("name")));
        }
        recordsDb.close();
        cursor.close();
        return recordsList;

    }

    /**
     * 搜索相似的记录
     */
    public List<String> querySimlarRecord(String tempName) {
        // tempName is bound through ?, not spliced into the SQL. Wrapping it in % makes "sys"
        // match any name containing sys, and % or _ typed by the user still act as wildcards.
        String queryRecordSQL = "select * from searchsystemmessage where name like ? order by name ";
        List<String> queryRecords = new ArrayList<String>();
        SQLiteDatabase db = recordHelper.getReadableDatabase("DB_KEY_PLACEHOLDER");
        Cursor cursor = db.rawQuery(queryRecordSQL, new String[]{"%" + tempName + "%"});
        while (cursor.moveToNext()) {
            queryRecords.add(cursor.getString(cursor.getColumnIndexOrThrow("name")));
        }
        cursor.close();
        db.close();
        return queryRecords;
    }

    /**
     * 删除所有搜索记录
     */
    public void deleteAllRecords() {
        SQLiteDatabase.loadLibs(context);
        recordsDb = recordHelper.getWritableDatabase("DB_KEY_PLACEHOLDER");
        // Clears the table while leaving the AUTOINCREMENT counter, so new rows keep getting
        // larger _ids.
        recordsDb.execSQL("delete from " + "searchsystemmessage");
        recordsDb.close();
    }


    /**
     * 删除指定id的记录
     */
    public int delete(int id) {
        SQLiteDatabase.loadLibs(context);
        SQLiteDatabase db = recordHelper.getWritableDatabase("DB_KEY_PLACEHOLDER");
        // Returns how many rows were deleted, 0 when the id is absent. The int is passed as its
        // decimal text.
        int count = db.delete("searchsystemmessage", "_id=?",  new String[]{id + ""});
        db.close();
        return count;
    }

    /**
     * 删除指定name 的记录
     */
    public int delete(String name) {
        SQLiteDatabase.loadLibs(context);
        SQLiteDatabase db = recordHelper.getWritableDatabase("DB_KEY_PLACEHOLDER");
        // Deletes all rows whose name matches exactly. A null name binds as the text "null"
        // through the string concatenation.
        int count = db.delete("searchsystemmessage", "name=?",  new String[]{name + ""});
        db.close();
        return count;
    }
}
