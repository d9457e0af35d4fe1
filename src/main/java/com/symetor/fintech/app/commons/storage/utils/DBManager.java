/*
 * Wraps one SQLCipher-encrypted database behind a shared instance. It offers raw SQL execution,
 * batched transactions, cursor and JSON-text queries, and ContentValues insert, delete and update.
 * Every operation first calls getWriteDataBase, which asks DataBaseHelper for a writable database
 * with a fixed passphrase and caches it in mDatabase. The data methods are synchronized, so calls
 * through the same instance run one at a time. createTable is built on queryReturnJson and
 * executeData. destroy closes the cached database and drops the instance, so the next getInstance
 * builds a new helper.
 */
package com.symetor.fintech.app.commons.storage.utils;

import android.content.ContentValues;
import android.content.Context;

import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteConstraintException;
import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据库管理类
 *
 */
public class DBManager {
    /**
     * Shared instance, set on the first getInstance and cleared by destroy.
     */
    private static DBManager dbManager;
    /**
     * Last database handed out by getWriteDataBase; destroy closes it.
     */
    private SQLiteDatabase mDatabase;
    private final static String TAG = "DBManager";
    private DataBaseHelper helper;

    /**
     * 单例模式
     */
    private DBManager(Context context) {
        helper = new DataBaseHelper(context);
    }

    /**
     * The context is used only when the instance is created; contexts passed on later calls are
     * ignored.
     */
    public static DBManager getInstance(Context mContext) {
        if (dbManager == null)
            dbManager = new DBManager(mContext);
        return dbManager;
    }

    /**
     * 创建表
     */
    public synchronized boolean createTable(String tableName, String createSql) {
        // Counts the sqlite_master rows that describe a table with this name, so the count is 0 or
        // 1.
        String sql = "SELECT COUNT(*) as TabCount FROM sqlite_master WHERE type='table' AND name=?";
        // The count comes back as JSON text such as [{"TabCount":"0"}], because queryReturnJson
        // reads every column as a string.
        String result = queryReturnJson(sql, new String[]{String.valueOf(tableName)});
        try {
            JSONArray JsonArray = new JSONArray(result);
            JSONObject JsonObject = JsonArray.getJSONObject(0);
            String tab_Count = JsonObject.getString("TabCount");
            // Only a missing table runs createSql, and a failed create gives false. An existing
            // table returns true without running it.
            if (Integer.parseInt(tab_Count) == 0) {
                return executeData(createSql, null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Malformed JSON ends here as false, including the empty string that queryReturnJson
            // returns on error.
            return false;
        }
        return true;
    }

    /**
     * 获取DataBase对象
     */
    private SQLiteDatabase getWriteDataBase() {
        if (helper != null) {
            // Gets the encrypted database from the helper with a fixed passphrase and remembers it
            // so destroy can close it.
            mDatabase = helper.getWritableDatabase("<db-passphrase>");
            return mDatabase;
        }
        return null;
    }

    /**
     * 执行sql语句的方法，（增删改）
     *
     * @param sql 带占位符的SQL语句
     * @param bindArgs 替换占位符的参数实体
     *
     * @return true：执行成功；false：执行失败
     */
    public synchronized boolean executeData(String sql, Object[] bindArgs) {

        SQLiteDatabase db = getWriteDataBase();
        if (db == null) {
            return false;
        }
        try {
            // Refuses to write to a closed or read-only handle instead of letting execSQL throw.
            if (!db.isOpen() || db.isReadOnly()) {
                return false;
            } else {

                // Null or empty bindArgs use the plain execSQL overload, so SQL with ?
                // placeholders must come with arguments.
                if (bindArgs != null && bindArgs.length > 0) {
                    db.execSQL(sql, bindArgs);
                } else {
                    db.execSQL(sql);
                }
                return true;
            }

        } catch (Exception e) {
            // Any SQL error is logged and reported as false; callers never see the exception.
            e.printStackTrace();
            return false;
        }

    }

    /**
     * 批量执行SQL语句，（增删改）
     *
     * @param sqlbStrings sql语句的集，可以批量sql语句
     * @param objects 替换占位符的参数实体
     *
     * @return true：事务提交；false：事务回滚
     */
    public synchronized boolean executeBatch(List<String> sqlbStrings, List<Object[]> objects) {
        // A null or empty list counts as success without opening the database.
        if (sqlbStrings == null || sqlbStrings.size() <= 0) {
            return true;
        }
        SQLiteDatabase db = getWriteDataBase();
        if (db == null) {
            return false;
        }
        if (!db.isOpen() || db.isReadOnly()) {
            return false;
        }
        try {

            db.beginTransaction();

            // When objects is given, it is read at the same index as sqlbStrings, so it needs at
            // least as many entries. A null entry runs that statement without arguments.
            if (objects != null && objects.size() > 0) {
                for (int i = 0; i < sqlbStrings.size(); i++) {
                    if (objects.get(i) == null) {
                        db.execSQL(sqlbStrings.get(i));
                    } else {
                        db.execSQL(sqlbStrings.get(i), objects.get(i));
                    }
                }
            } else {
                // Without argument lists, null statements are skipped instead of failing the
                // batch.
                for (String sql : sqlbStrings) {
                    if (sql == null) {
                        continue;
                    }
                    db.execSQL(sql);
                }
            }

            // 设置事务标志为成功，当结束事务时就会提交事务
            db.setTransactionSuccessful();

        } catch (SQLiteConstraintException e) {
            // 数据重复
            e.printStackTrace();
            // The finally block still runs. endTransaction without setTransactionSuccessful rolls
            // back every statement in the batch.
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (db != null) {
                // Commits if setTransactionSuccessful was reached, otherwise rolls back.
                db.endTransaction();
            }
        }

        return true;
    }

    /**
     * 查询方法
     *
     * @param sql 带占位符的SQL语句
     * @param params 替换占位符的请求参数
     *
     * @return Cursor 游标对象
     */
    public synchronized Cursor query(String sql, String[] params) {
        // The caller owns the returned cursor and must close it. Null means no database, a null
        // sql, a closed database or a query error.
        SQLiteDatabase db = getWriteDataBase();
        if (db == null) {
            return null;
        }
        try {
            if (db.isOpen() && sql != null) {
                // 判断是否有占位符
                if (params != null && params.length > 0) {
                    return db.rawQuery(sql, params);
                } else {
                    return db.rawQuery(sql, null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return null;
    }

    /**
     * 通过游标对象读取数据，直接返回json数组格式
     */
    public synchronized String queryReturnJson(String sql, String[] params) {
        // Each row becomes one object keyed by column name, with every value a quoted string. For
        // example, two rows with columns id and name give
        // [{"id":"1","name":"a"},{"id":"2","name":"b"}], and no rows give [].
        SQLiteDatabase db = getWriteDataBase();

        try {
            StringBuffer sb = new StringBuffer();
            Cursor cursor;
            if (params != null && params.length > 0) {
                cursor = db.rawQuery(sql, params);
            } else {
                cursor = db.rawQuery(sql, null);
            }
            if (cursor == null) {
                // Failure is signalled by an empty string, not [], here and after the catch below.
                return "";
            }
            sb.append("[");
            // 获取字段的名称
            String[] columnNames = cursor.getColumnNames();
            while (cursor.moveToNext()) {
                sb.append("{");

                for (int i = 0; i < columnNames.length; i++) {
                    // 获取字段的值
                    String value = cursor.getString(i);
                    // String.valueOf turns a SQL NULL into the quoted text "null".
                    sb.append("\"" + columnNames[i] + "\":" + JSONObject.quote(String.valueOf(value)));
                    if (i < columnNames.length - 1) {
                        sb.append(",");
                    }
                }

                sb.append("}");

                // isLast decides whether a comma follows, so rows are separated with no trailing
                // comma.
                if (!cursor.isLast()) {
                    sb.append(",");
                }
            }

            sb.append("]");
            cursor.close();
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 插入数据
     */
    public synchronized boolean insert(String tableName, ContentValues values) {

        // insert reports failure as -1, which maps to false; a thrown error also gives false.
        SQLiteDatabase db = getWriteDataBase();

        try {
            // 判断插入是否成功;<添加失败后，返回值为-1>,否则添加成功
            return db.insert(tableName, null, values) != -1;

        } catch (Exception e) {

            e.printStackTrace();
        }

        return false;
    }

    /**
     * 删除数据，根据where条件判断
     */
    public synchronized boolean delete(String tableName, String whereClause, String[] whereArgs) {

        SQLiteDatabase db = getWriteDataBase();

        try {
            // The deleted-row count is discarded, so true only means no exception occurred, even
            // if no row matched.
            db.delete(tableName, whereClause, whereArgs);
            return true;
        } catch (Exception e) {

            e.printStackTrace();
        }

        return false;
    }

    /**
     * 更新表内容
     */
    public synchronized boolean update(String tableName, ContentValues values, String whereClause, String[] whereArgs) {
        SQLiteDatabase db = getWriteDataBase();
        try {
            // As with delete, true means the update ran without error, even if no row matched.
            db.update(tableName, values, whereClause, whereArgs);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 关闭数据库连接
     */
    public void destroy() {
        if (mDatabase != null) {
            mDatabase.close();
        }
        mDatabase = null;
        // With the instance and helper cleared, the next getInstance creates a fresh helper and
        // database handle.
        dbManager = null;
        helper = null;
    }
}
