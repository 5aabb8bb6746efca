/*
 * Describes one method of a Fragment starter's generated callback interface.
 */
package me.majiajie.aparameter.annotations;

/**
 * 回调接口的方法
 */
public @interface Method
{
    String name();

    Parameter[] params() default {};

    Class<?> returnType() default void.class;

    /**
     * 返回值是否为List
     */
    boolean returnList() default false;

    String description() default "";
}
