/*
 * Creates and opens the SQLCipher-encrypted message.db file, which holds one table of search
 * entries, each with an auto-increment _id and a name text column. RecordsDao builds one helper
 * per instance and opens the database through it.
 */
package llbt.ccb.dxga.ccbs.mine.dataBase;

import android.content.Context;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

public class RecordSQLiteOpenHelper extends SQLiteOpenHelper
{

    private final static String DB_NAME = "message.db";

    private final static int DB_VERSION = 1;

    public RecordSQLiteOpenHelper(Context context)
    {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // Runs only when the database file is first created. The if not exists guard lets the
        // statement pass if the table is already there.
        db.execSQL("create table if not exists searchmessage (_id INTEGER primary key autoincrement, name text);");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {

    }
}
