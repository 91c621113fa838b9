/*
 * Copies values by reflection between Bundles and fields marked with BindIntentParam.
 * onSaveInstanceState writes each non-null marked field under its key, and parseIntentParam
 * assigns each present key back to its field. Both walk from the target's runtime class up through
 * its superclasses, stopping after excludeClass or Object, so excludeClass's own fields are
 * handled but its ancestors' fields are not. A failure on one field is caught and ignored, leaving
 * that field or entry untouched.
 */
package com.cynoria.core.component.intentparam;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.cynoria.core.global.BuildInfoState;

import java.io.Serializable;
import java.lang.reflect.Field;

public final class IntentParamInjector {

    private final static String sTag = "IntentParamInjector";

    /**
     * 将目标对象中所有申明了 {@link BindIntentParam} 关联的值保存 Bundle 中。
     * @param outState outState
     * @param target target
     * @param excludeClass excludeClass
     */
    public static void onSaveInstanceState(Bundle outState, Object target, Class excludeClass) {
        if (target == null) {
            return;
        }

        if (outState == null) {
            return;
        }

        // getDeclaredFields returns only one class's own fields, private ones included, which is
        // why the loop climbs through getSuperclass.
        Class clazz = target.getClass();
        boolean needParseClass = true;
        while (needParseClass && clazz != null) {
            Field[] fields = clazz.getDeclaredFields();
            for (Field f : fields) {
                if (f == null) {
                    continue;
                }

                BindIntentParam bindParam = f.getAnnotation(BindIntentParam.class);
                String bindKey = bindParam != null ? bindParam.key() : null;
                if (bindKey == null) {
                    continue;
                }

                if (BuildInfoState.isDebug()) {
                    Log.i(sTag, " onSaveInstanceState" + clazz.getSimpleName() + " - " + f.getName() + " - " + bindKey);
                }

                try {
                    f.setAccessible(true);
                    // f.get boxes primitives, so an int field arrives as an Integer and the casts
                    // below serve both the boxed and the primitive cases.
                    Object value = f.get(target);

                    // A null field writes no entry, so a later parseIntentParam finds nothing for
                    // this key and leaves the field as it is.
                    if (value == null) {
                        continue;
                    }

                    // Types are tried in order, so a String field uses putString even though
                    // String is Serializable. A primitive double field matches no branch and is
                    // skipped, while a Double field goes through putSerializable.
                    Class type = f.getType();
                    if (String.class == type) {
                        outState.putString(bindKey, (String) value);
                    } else if (Integer.class == type || "int".equals(type.getName())) {
                        outState.putInt(bindKey, (Integer) value);
                    } else if (Boolean.class == type || "boolean".equals(type.getName())) {
                        outState.putBoolean(bindKey, (Boolean) value);
                    } else if (Long.class == type || "long".equals(type.getName())) {
                        outState.putLong(bindKey, (Long) value);
                    } else if (Serializable.class.isAssignableFrom(type)) {
                        outState.putSerializable(bindKey, (Serializable) value);
                    }
                } catch (Exception e) {
                }

                if (BuildInfoState.isDebug()) {
                    Log.i(sTag, " onSaveInstanceState\n" + outState.toString());
                }
            }

            // stop walking up the hierarchy after excludeClass or Object
            if ((excludeClass != null && excludeClass.equals(clazz)) || Object.class.equals(clazz)) {
                needParseClass = false;
            } else {
                clazz = clazz.getSuperclass();
            }

        }
    }

    public static void parseIntentParam(Bundle bundle, Object target, Class excludeClass) {
        if (bundle == null || target == null) {
            return;
        }

        Class clazz = target.getClass();
        boolean needParseClass = true;
        while (needParseClass && clazz != null) {

            Field[] fields = clazz.getDeclaredFields();
            for (Field f : fields) {
                if (f == null) {
                    continue;
                }

                BindIntentParam bindIntentParam = f.getAnnotation(BindIntentParam.class);
                String bindKey = bindIntentParam != null ? bindIntentParam.key() : null;
                if (TextUtils.isEmpty(bindKey)) {
                    continue;
                }

                // A missing key gives null, and the field then keeps its current value.
                Object value = bundle.get(bindKey);
                if (BuildInfoState.isDebug()) {
                    Log.i(sTag, " parseIntentParam" + clazz.getSimpleName() + " - " + f.getName() + " - " + value);
                }

                if(value == null) {
                    continue;
                }

                try {
                    if(!f.isAccessible()) {
                        f.setAccessible(true);
                    }
                    // If the stored value does not fit the field's type, set throws and the empty
                    // catch leaves the field unchanged; boxed values are unboxed into primitive
                    // fields.
                    f.set(target, value);
                } catch (Exception e) {
                }

            }

            // Unlike the save loop, this one still advances clazz, but the false flag ends the
            // loop at the next check.
            if ((excludeClass != null && excludeClass.equals(clazz)) || Object.class.equals(clazz)) {
                needParseClass = false;
            }

            // next class
            clazz = clazz.getSuperclass();
        }
    }

}
