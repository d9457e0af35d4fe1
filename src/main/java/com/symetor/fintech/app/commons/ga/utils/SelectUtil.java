/*
 * Singleton that holds one collection flag for the whole process; the flag is false until it is
 * set.
 */
package com.symetor.fintech.app.commons.ga.utils;

public class SelectUtil {
    /**
     * Public, so it can be changed directly as well as through the setter.
     */
    public boolean IS_COLLECTION = false;

    public boolean isIsCollection() {
        return IS_COLLECTION;
    }

    public void setIsCollection(boolean isCollection) {
        IS_COLLECTION = isCollection;
    }

    /**
     * 单例模式
     */
    private static SelectUtil instance = null;

    private SelectUtil() {
    }

    public static SelectUtil getInstance() {
        if (instance == null) {
            // Double-checked creation: the class lock is taken only while no instance exists, and
            // the second check stops two threads from both creating one.
            synchronized (SelectUtil.class) {
                if (instance == null) {
                    instance = new SelectUtil();
                }
            }
        }
        return instance;
    }
}
