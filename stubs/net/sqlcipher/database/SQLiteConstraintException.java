// Stand-in for SQLCipher for Android: a constraint violation (android's is rethrown as this one).
package net.sqlcipher.database;

public class SQLiteConstraintException extends RuntimeException {
    public SQLiteConstraintException(String error, Throwable cause) {
        super(error, cause);
    }
}
