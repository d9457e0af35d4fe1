/*
 * Stores one Java-serializable object per key in a private SharedPreferences file as Base64 text,
 * and reads it back. setObjectToShare serializes with ObjectOutputStream, Base64-encodes the bytes
 * and commits them. getObjectFromShare reverses both steps. Both must use the same sp_name and
 * sp_key, and the stored class must still deserialize when read.
 */
package com.symetor.fintech.app.commons.storage.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 说 明：将对象保存到SharedPreferences中
 */

public class ObjectSaveToSP {
    final static public boolean setObjectToShare(Context cn,
            Object obj,
            String sp_name,
            String sp_key) {
        SharedPreferences uniqueSP = cn.getSharedPreferences(sp_name,
                Context.MODE_PRIVATE);

        // 对象如果为空，则清除该sp_key
        if (obj == null) {
            // A null object removes the key, so a later read returns null. The result is the
            // outcome of the synchronous commit.
            return uniqueSP.edit().remove(sp_key).commit();
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        String objBase64;
        try {
            oos = new ObjectOutputStream(baos);
            // Returns false when obj, or anything it references, is not Serializable, since
            // NotSerializableException is an IOException.
            oos.writeObject(obj);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        // 将对象放到OutputStream中
        // 将对象转换成byte数组，并将其进行base64编码
        // 通过字节数组确定字符串
        objBase64 = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));

        // 关闭所有的操作
        try {
            baos.close();
            oos.close();
        } catch (IOException e) {
            e.printStackTrace();
            // 这里的失败，不算做失败
        }
        // 通过Edit接口将对象放到文件中
        SharedPreferences.Editor editor = uniqueSP.edit();
        // DEFAULT Base64 flags are used both here and when decoding, so the stored text
        // round-trips.
        editor.putString(sp_key, objBase64);
        // 提交数据的编辑
        return editor.commit();
    }

    /**
     * 从文件中获取一个对象
     *
     * @return 对象obj or null
     */
    final static public Object getObjectFromShare(Context cn,
            String sp_name,
            String sp_key) {
        SharedPreferences lastUser_SP = cn.getSharedPreferences(sp_name,
                Context.MODE_PRIVATE);
        // Any decode, stream or class-loading error is caught and returned as null, so null does
        // not tell an absent value from an unreadable one.
        try {
            // 通过文件的key获取存在 文件的值 进行进行读取
            String lastUserBase64 = lastUser_SP.getString(sp_key, "");
            // A missing key yields the empty default, which is treated like a cleared key.
            if (lastUserBase64 == null || lastUserBase64.equals("")) {
                return null;
            } else {
                // 获取读取对象类型的数据，并将其转换成对象返回
                byte[] base64Byte = Base64.decode(lastUserBase64.getBytes(),
                        Base64.DEFAULT);
                // 将byte数组，转换到流中
                ByteArrayInputStream bais = new ByteArrayInputStream(base64Byte);
                // 通过将流对象转换成object输入流
                ObjectInputStream ois = new ObjectInputStream(bais);
                // 读取出对象
                Object obj = ois.readObject();
                // 关闭所有的流
                bais.close();
                ois.close();
                return obj;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
