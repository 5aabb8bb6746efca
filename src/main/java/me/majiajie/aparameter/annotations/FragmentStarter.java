package me.majiajie.aparameter.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Generates a newInstance class, and a callback interface, for the annotated Fragment.
 */
@Target(ElementType.TYPE)
public @interface FragmentStarter
{
    /**
     * 参数
     */
    Parameter[] params() default {};

    /**
     * 回调接口的方法
     */
    Method[] callback() default {};
}
