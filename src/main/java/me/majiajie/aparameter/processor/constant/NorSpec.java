/*
 * Builds the JavaPoet parameter specs that generated starter methods share: a Context, Activity or
 * Fragment parameter, each annotated NonNull from the package the flag selects. The names are
 * constants so that generated statements can refer to the same identifiers, for example
 * "fragment.getContext()".
 */
package me.majiajie.aparameter.processor.constant;

import com.squareup.javapoet.ParameterSpec;

/**
 * 通用参数定义
 */
public class NorSpec {

    public static final String PARAMETER_CONTEXT = "context";

    public static final String PARAMETER_ACTIVITY = "activity";

    public static final String PARAMETER_FRAGMENT = "fragment";

    public static ParameterSpec getParameterContext(boolean androidX) {
        return ParameterSpec.builder(AndroidType.CONTEXT, PARAMETER_CONTEXT)
                .addAnnotation(AndroidType.getNonNull(androidX))
                .build();
    }

    public static ParameterSpec getParameterActivity(boolean androidX) {
        return ParameterSpec.builder(AndroidType.ACTIVITY, PARAMETER_ACTIVITY)
                .addAnnotation(AndroidType.getNonNull(androidX))
                .build();
    }

    /**
     * The Fragment type also follows the flag, so with androidX false the parameter is the support
     * v4 Fragment.
     */
    public static ParameterSpec getParameterFragment(boolean androidX) {
        return ParameterSpec.builder(AndroidType.getFragment(androidX), PARAMETER_FRAGMENT)
                .addAnnotation(AndroidType.getNonNull(androidX))
                .build();
    }
}
