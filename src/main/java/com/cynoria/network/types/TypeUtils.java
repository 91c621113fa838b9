/*
 * Reads the actual type arguments an object's class passes to its direct generic superclass, for
 * example User from an instance of UserCallback extends Callback<User>; each method gives null
 * when that information is missing.
 */
package com.cynoria.network.types;

import androidx.annotation.Nullable;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 实现从对象实例中获取父类的泛型参数类型，示例:
 * <p>
 * 从 class B extends A&lt;T1, T2&gt; 的实例b中返回T1的Type对象
 * <p>Type typeArgument = TypeUtils.getTypeArgument(b);</p>
 * <p>
 * 从 class B extends A&lt;T1, T2&gt; 的实例b中返回T2的Type对象
 * <p>Type typeArgument = TypeUtils.getTypeArgumentAt(b, 1);</p>
 */
public final class TypeUtils {
    @Nullable
    public static Type getTypeArgument(Object instance) {
        return getTypeArgumentAt(instance, 0);
    }

    @Nullable
    public static Type[] getTypeArguments(Object instance) {
        if (instance == null) {
            return null;
        }
        try {
            // Only the immediate superclass is inspected, so a class two levels below the
            // parameterized type, or one implementing a generic interface, yields null.
            Type genericSuperclass = instance.getClass().getGenericSuperclass();
            if (genericSuperclass instanceof ParameterizedType) {
                return ((ParameterizedType) genericSuperclass).getActualTypeArguments();
            }
        } catch (final Exception ignore) {
        }
        return null;
    }

    @Nullable
    public static Type getTypeArgumentAt(Object instance, int index) {
        Type[] typeArguments = getTypeArguments(instance);
        Type typeArgument = null;
        // Only the upper bound is checked; an index past the end gives null, while a negative
        // index throws.
        if (typeArguments != null && index < typeArguments.length) {
            typeArgument = typeArguments[index];
        }
        return typeArgument;
    }
}
