/*
 * Runtime-retained field annotation whose key names the Bundle entry that IntentParamInjector
 * reads into and writes from that field.
 */
package com.cynoria.core.component.intentparam;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 绑定Bundle里对应key的值，可以用来传递页面之间的参数，
 * 也可以用来恢复Activity或者Fragment的实例状态
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface BindIntentParam {
    String key();
}
