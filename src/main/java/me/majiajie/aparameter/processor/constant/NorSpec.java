package me.majiajie.aparameter.processor.constant;

import com.squareup.javapoet.ParameterSpec;

import javax.lang.model.element.Modifier;

/**
 * 通用参数定义
 */
public class NorSpec {

    public static final String PARAMETER_CONTEXT = "context";

    public static final String PARAMETER_ACTIVITY = "activity";

    public static final String PARAMETER_FRAGMENT = "fragment";

    public static ParameterSpec getParameterContext(boolean androidX) {
        // The literal must stay equal to PARAMETER_CONTEXT. Generated getIntent and getUriIntent
        // bodies refer to a variable named context.
        return ParameterSpec.builder(AndroidType.CONTEXT, "context")
                .addAnnotation(AndroidType.getNonNull(androidX))
                .build();
    }

    public static ParameterSpec getParameterActivity(boolean androidX) {
        return ParameterSpec.builder(AndroidType.ACTIVITY, PARAMETER_ACTIVITY)
                .addAnnotation(AndroidType.getNonNull(androidX))
                .build();
    }

    public static ParameterSpec getParameterFragment(boolean androidX) {
        // The Fragment type and its NonNull annotation come from the same library, both chosen by
        // androidX.
        return ParameterSpec.builder(AndroidType.getFragment(androidX), PARAMETER_FRAGMENT)
                .addAnnotation(AndroidType.getNonNull(androidX))
                .build();
    }
}
