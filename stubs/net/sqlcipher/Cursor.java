// Stand-in for SQLCipher for Android (net.zetetic:android-database-sqlcipher): its cursor type.
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
