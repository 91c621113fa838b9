/*
 * Wraps one named private SharedPreferences file, opened through newInstance with the global
 * application context, and reads and writes typed values, Gson JSON strings and Base64-encoded
 * Java-serialized objects under string keys. One editor is made in the constructor and reused by
 * every write. remove and saveParam apply asynchronously, while saveObjectAsJson commits
 * synchronously. getObjectFromJson reads what saveObjectAsJson wrote, using the same shared Gson.
 * getNormalType reads the five plain types that saveParam stores natively.
 */
package com.cynoria.core.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.cynoria.core.component.application.ApplicationUtil;
import com.cynoria.core.json.ArenaGsonBuilder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class PreferencesUtil {
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    private PreferencesUtil(SharedPreferences preferences) {
        this.preferences = preferences;
        editor = preferences.edit();
    }

    /**
     * Returns null when there is no global context or the name is null or empty, so callers must
     * check the result before use.
     */
    public static PreferencesUtil newInstance(String spName) {
        Context context = ApplicationUtil.getGlobalContext();
        if (context == null || TextUtils.isEmpty(spName)) {
            return null;
        }
        SharedPreferences preferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        return new PreferencesUtil(preferences);
    }

    public boolean contains(String key) {
        if (key == null) return false;
        return preferences.contains(key);
    }

    /**
     * 从 preference 读取普通数据类型，读取失败时返回默认值
     */
    @SuppressWarnings("unchecked")
    public <T> T getNormalType(String key, Class<T> t, T defaultReturn) {
        try {
            Object data = null;
            if (String.class == t) {
                data = preferences.getString(key, (String) defaultReturn);
            } else if ((Integer.class == t) || "int".equals(t.getName())) {
                data = preferences.getInt(key, (Integer) defaultReturn);
            } else if ((Boolean.class == t) || "boolean".equals(t.getName())) {
                data = preferences.getBoolean(key, (Boolean) defaultReturn);
            } else if ((Float.class == t) || "float".equals(t.getName())) {
                data = preferences.getFloat(key, (Float) defaultReturn);
            } else if ((Long.class == t) || "long".equals(t.getName())) {
                data = preferences.getLong(key, (Long) defaultReturn);
            }

            // data stays null for types with no branch, such as Double, so the default is
            // returned. A ClassCastException from a key stored under another type, for example an
            // int read as String, is swallowed the same way.
            if (data != null) {
                return (T) data;
            }
        } catch (Exception e) {

        }
        return defaultReturn;
    }

    public <T> T getObjectFromJson(String key, Class<T> cls) {
        String json = preferences.getString(key, null);
        if (json != null) {
            Gson gson = ArenaGsonBuilder.getGson();
            try {
                // Malformed JSON, or JSON that does not fit cls, gives null instead of an
                // exception.
                return gson.fromJson(json, cls);
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }

    public void remove(String key) {
        if (editor == null) {
            editor = preferences.edit();
        }
        editor.remove(key);
        editor.apply();
    }
    /**
     * Preference 存储Json对象
     */
    public void saveObjectAsJson(String key, Object value) {
        if (key == null) return;
        // A null value deletes the key, so a later getObjectFromJson returns null for it.
        if (value != null) {
            String json = ArenaGsonBuilder.getGson().toJson(value);
            editor.putString(key, json);
            editor.commit();
        } else {
            editor.remove(key);
            editor.commit();
        }
    }

    /**
     * Preference 存储普通数据类型，如果是 JavaBean 对象类型，尝试通过序列化方式进行存储
     */
    public void saveParam(String key, Object value) {

        if (editor == null) {
            editor = preferences.edit();
        }

        //根据value的类型,决定保存的方式
        String type = value.getClass().getSimpleName();
        if ("String".equals(type)) {
            editor.putString(key, (String) value);
        } else if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) value);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) value);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) value);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Serializable) {
            // Any other Serializable is written with Java serialization and stored as a Base64
            // string. Reading it back means getString, then Base64 decoding, then deserializing.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            try {
                ObjectOutputStream oos = new ObjectOutputStream(baos);
                oos.writeObject(value);
                //将序列化结果转为base64字符串保存
                String base64 = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
                editor.putString(key, base64);
            } catch (IOException e) {
                e.printStackTrace();
                Log.d("=====", e.getMessage());
            }
        } else {
            // Non-serializable objects are rejected before apply, so nothing is written for this
            // key.
            throw new IllegalArgumentException(value.getClass().getName() + " 必须实现Serializable接口!");
        }
        // Reached after an IOException too: nothing was put for the key, but any other pending
        // edits on the shared editor are still applied.
        editor.apply();

    }


}
