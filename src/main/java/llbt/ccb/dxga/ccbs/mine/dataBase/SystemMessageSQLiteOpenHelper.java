/*
 * Creates and opens the SQLCipher-encrypted systemmessage.db, which holds one table of
 * system-message search entries with an auto-increment _id and a name column. It is a separate
 * file from message.db, so the two histories never share rows, and SystemMessageRecordsDao opens
 * its connections through this helper.
 */
package llbt.ccb.dxga.ccbs.mine.dataBase;

import android.content.Context;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

public class SystemMessageSQLiteOpenHelper extends SQLiteOpenHelper
{

    private final static String DB_NAME = "systemmessage.db";

    private final static int DB_VERSION = 1;

    public SystemMessageSQLiteOpenHelper(Context context)
    {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // Called only when the database file is first created. The if not exists guard makes a
        // repeat run harmless.
        db.execSQL("create table if not exists searchsystemmessage (_id INTEGER primary key autoincrement, name text);");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {

    }
}
