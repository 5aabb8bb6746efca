/*
 * Holds the Android framework, support-library and AndroidX type names that the processor matches
 * elements against or writes into generated code. The String constants are qualified names for
 * comparison. The ClassName constants are JavaPoet references that generated source can import.
 * Each getter picks between the AndroidX and the older support-library package from one boolean,
 * so passing the same flag everywhere keeps a generated file's Fragment and nullness annotations
 * from mixing the two libraries.
 */
package me.majiajie.aparameter.processor.constant;

import com.squareup.javapoet.ClassName;

/**
 * Android类型
 */
public class AndroidType {

    /**
     * Qualified names that annotated classes and parameter types are matched against.
     */
    public static final String ACTIVITY_FULL_NAME = "android.app.Activity";

    /**
     * Lists AndroidX, support v4 and framework Fragment names, so a match succeeds for any of the
     * three.
     */
    public static final String[] FRAGMENT_FULL_NAMES = new String[]{
            "androidx.fragment.app.Fragment",
            "android.support.v4.app.Fragment",
            "android.app.Fragment",
    };

    public static final String PARCELABLE_FULL_NAME = "android.os.Parcelable";

    public static final String BUNDLE_FULL_NAME = "android.os.Bundle";

    public static final ClassName ACTIVITY = ClassName.get("android.app", "Activity");

    public static final ClassName CONTEXT = ClassName.get("android.content", "Context");

    public static final ClassName INTENT = ClassName.get("android.content", "Intent");

    public static final ClassName BUNDLE = ClassName.get("android.os", "Bundle");

    public static final ClassName URI = ClassName.get("android.net", "Uri");

    public static final ClassName BINDER = ClassName.get("android.os", "Binder");

    public static final ClassName MEMORY_FILE = ClassName.get("android.os", "MemoryFile");

    public static final ClassName PARCEL = ClassName.get("android.os", "Parcel");

    public static final ClassName LOG = ClassName.get("android.util", "Log");

    /**
     * Kept private so that callers reach the Fragment types only through getFragment and its flag.
     */
    private static final ClassName FRAGMENT = ClassName.get("androidx.fragment.app", "Fragment");

    private static final ClassName FRAGMENT_OLD = ClassName.get("android.support.v4.app", "Fragment");

    /**
     * The four annotation names are paired AndroidX and support variants, chosen by getNullable
     * and getNonNull.
     */
    private static final ClassName NULLABLE = ClassName.get("androidx.annotation", "Nullable");
    private static final ClassName NULLABLE_OLD = ClassName.get("android.support.annotation", "Nullable");

    private static final ClassName NONNULL = ClassName.get("androidx.annotation", "NonNull");
    private static final ClassName NONNULL_OLD = ClassName.get("android.support.annotation", "NonNull");

    /**
     * 获取Fragment类型
     *
     * @param androidX 是否为AndroidX
     */
    public static ClassName getFragment(boolean androidX) {
        // There is no framework Fragment choice here, so false always yields the support v4 type.
        if (androidX) {
            return FRAGMENT;
        }
        return FRAGMENT_OLD;
    }

    /**
     * 获取可空注解类型
     *
     * @param androidX 是否为AndroidX
     */
    public static ClassName getNullable(boolean androidX) {
        if (androidX) {
            return NULLABLE;
        }
        return NULLABLE_OLD;
    }

    /**
     * 获取不可空注解类型
     *
     * @param androidX 是否为AndroidX
     */
    public static ClassName getNonNull(boolean androidX) {
        if (androidX) {
            return NONNULL;
        }
        return NONNULL_OLD;
    }
}
