/*
 * Stores and reads simple values in one private SharedPreferences file named by FILE_NAME, either
 * through static methods that take a Context each time or through a singleton that keeps the
 * Context it was first built with. setParam and getParam pick the editor call or getter from the
 * runtime class of the value or default. The named save/get pairs fix both key and type for layout
 * data, the token, an access link, a background timestamp and per-card face-check marks. Every
 * write uses commit, so it is written synchronously, and every method touches the same file, so a
 * key written one way can be read the other.
 */
package llbt.ccb.dxga.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreference封装
 *
 */
public class SharedPreferencesUtils {

    /**
     * 保存在手机里面的文件名
     */
    private static final String FILE_NAME = "share_date";
    /**
     * Created once by getInstance; mContext is static too and holds the Context from that first
     * call, so the Context passed to any later getInstance call is ignored.
     */
    private static SharedPreferencesUtils mInstance;
    private static Context mContext;


    /**
     * Double-checked creation: the outer check skips locking once an instance exists, and the
     * inner one stops two threads from both constructing it.
     */
    public static SharedPreferencesUtils getInstance(Context context) {

        if (null == mInstance) {
            synchronized (SharedPreferencesUtils.class) {
                if (null == mInstance) {
                    mInstance = new SharedPreferencesUtils(context);
                }
            }
        }

        return mInstance;
    }


    private SharedPreferencesUtils(Context context){
            this.mContext=context;
    }
    /**
     * 保存数据的方法，拿到数据保存数据的基本类型，然后根据类型调用不同的保存方法
     *
     * @param context
     * @param key
     * @param object
     */
    public static void setParam(Context context, String key, Object object) {

        // Dispatch is by simple class name, so a value of any other type, e.g. a Double, writes
        // nothing while commit still runs, and a null object throws at getClass.
        String type = object.getClass().getSimpleName();
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        if ("String".equals(type)) {
            editor.putString(key, (String) object);
        } else if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) object);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) object);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) object);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) object);
        }

        // commit writes synchronously on the calling thread and returns whether it succeeded; that
        // result is not used.
        editor.commit();

    }

    /**
     * 得到保存数据的方法，我们根据默认值得到保存的数据的具体类型，然后调用相对于的方法获取值
     *
     * @param context
     * @param key
     * @param defaultObject
     * @return
     */
    public static Object getParam(Context context, String key, Object defaultObject) {

        // The default's type chooses the getter, so getParam(ctx, "k", 0) reads an int and
        // getParam(ctx, "k", "") a string; a null default returns null without reading.
        if (defaultObject == null) {
            return null;
        }
        String type = defaultObject.getClass().getSimpleName();
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);

        if ("String".equals(type)) {
            return sharedPreferences.getString(key, (String) defaultObject);
        } else if ("Integer".equals(type)) {
            return sharedPreferences.getInt(key, (Integer) defaultObject);
        } else if ("Boolean".equals(type)) {
            return sharedPreferences.getBoolean(key, (Boolean) defaultObject);
        } else if ("Float".equals(type)) {
            return sharedPreferences.getFloat(key, (Float) defaultObject);
        } else if ("Long".equals(type)) {
            return sharedPreferences.getLong(key, (Long) defaultObject);
        }
        // Reached for a default of any other type, such as a Double.
        return null;
    }


    /**
     * 清除所有数据
     *
     * @param context
     */
    public static void clear(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, context.MODE_PRIVATE);
        // Wipes the whole file, including the token, tokenTime and face-check entries.
        sharedPreferences.edit().clear().commit();
    }

    public  void clearAll(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // Removes only the entry under this literal key and leaves every other key in place.
        edit.remove("定义的键名");
        edit.commit();
    }
    public final static String layout_1="layout_1";
    public void saveMyServiceData_layout_1(String data){
        // The instance methods below go through the static mContext, so getInstance must have been
        // called first; these pairs store strings under the public constants and return "" when
        // the key is absent.
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(FILE_NAME, Context.MODE_APPEND);
        sharedPreferences.edit().putString(layout_1,data).commit();
    }
    public String getMyerviceData_layout_1(){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(FILE_NAME, Context.MODE_APPEND);
        String saveData=sharedPreferences.getString(layout_1,"");
        return saveData;
    }

    public final static String layout_2="layout_2";
    public void saveMyServiceData_layout_2(String data){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(FILE_NAME, Context.MODE_APPEND);
        sharedPreferences.edit().putString(layout_2,data).commit();
    }
    public String getMyerviceData__layout_2(){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(FILE_NAME, Context.MODE_APPEND);
        String saveData=sharedPreferences.getString(layout_2,"");
        return saveData;
    }

    /**
     * The stored key is "token", not "blankToken".
     */
    public final static String blankToken="token";
    public void saveBlankToken(String data){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(FILE_NAME, Context.MODE_APPEND);
        sharedPreferences.edit().putString(blankToken,data).commit();
    }
    public String getBlankToken(){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(FILE_NAME, Context.MODE_APPEND);
        String saveData=sharedPreferences.getString(blankToken,"");
        return saveData;
    }


    public final static String acessLink = "acessLink";
    public void saveAcessLink(String data) {
        mContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putString(acessLink, data).commit();
    }
    public String getAcessLink() {
        return mContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(acessLink, "");
    }

    /**
     * 进入后台的时间，回到前台时用来判断令牌是否要重新获取
     */
    public final static String tokenTime = "tokenTime";
    /**
     * Stored as a long; getTokenTime returns 0 when nothing has been saved.
     */
    public void saveTokenTime(long time) {
        mContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putLong(tokenTime, time).commit();
    }
    public long getTokenTime() {
        return mContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getLong(tokenTime, 0L);
    }

    /**
     * 登录时保存的北京通个人令牌（见 DxLoginAcitivity 的 bjtPersonToken）
     */
    public String getUserToken() {
        // Same as getParam with a String default, so it returns "" if the key was never stored.
        return (String) getParam(mContext, "bjtPersonToken", "");
    }

    /**
     * 人脸核验通过的记录，按证件号保存通过时间；退出登录时清除
     */
    public final static String faceTimeNew = "faceTimeNew_";
    /**
     * Key is the prefix plus the card number, e.g. "A1" gives "faceTimeNew_A1", with the current
     * epoch milliseconds as value.
     */
    public void saveFaceTimeNew(String cardNo) {
        mContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putLong(faceTimeNew + cardNo, System.currentTimeMillis()).commit();
    }
    /**
     * Checks presence only and never reads the saved time, so a mark counts until clearFaceTimeNew
     * or clear removes it.
     */
    public boolean getFaceTimeNew(String cardNo) {
        return mContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).contains(faceTimeNew + cardNo);
    }
    public void clearFaceTimeNew(String cardNo) {
        mContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().remove(faceTimeNew + cardNo).commit();
    }

}
