// Stand-in for xUtils3 (org.xutils:xutils 3.x): a key with its value (a File value is sent as a file part).
package org.xutils.common.util;

public class KeyValue {
    public final String key;
    public final Object value;

    public KeyValue(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
