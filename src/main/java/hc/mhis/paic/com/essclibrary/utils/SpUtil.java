/*
 * Reads and writes one private preferences file. Each method picks the typed accessor from the
 * runtime type of the value or default. put writes in the background through apply.
 */
package hc.mhis.paic.com.essclibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 电子社保卡模块自己的本地配置，按默认值的类型读写
 */
public class SpUtil {

    private static final String FILE_NAME = "essc_sp";

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Every other type, including Float and null, is stored as String.valueOf text, so
            // null becomes the text "null".
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // The stored type must match the default's type. For example, a key written as an Integer
        // and read with a Boolean default makes getBoolean throw ClassCastException.
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        // A null default falls through to here and returns null when the key is missing.
        return sp.getString(key, defaultValue == null ? null : String.valueOf(defaultValue));
    }
}
