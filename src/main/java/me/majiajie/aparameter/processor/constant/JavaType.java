/*
 * Holds JavaPoet references to JDK types that generated code declares or catches, such as the
 * WeakReference the activity starter keeps.
 */
package me.majiajie.aparameter.processor.constant;

import com.squareup.javapoet.ClassName;

/**
 * Java类型
 */
public class JavaType {

    public static final ClassName WEAK_REFERENCE = ClassName.get("java.lang.ref", "WeakReference");

    public static final ClassName CLASS_LOADER = ClassName.get("java.lang", "ClassLoader");

    public static final ClassName CLASS_CAST_EXCEPTION = ClassName.get("java.lang", "ClassCastException");
}
