/*
 * Describes one named, typed value that a generated starter passes or returns.
 */
package me.majiajie.aparameter.annotations;

/**
 * 参数
 */
public @interface Parameter
{
    String name();

    Class<?> type();

    /**
     * 是否为ArrayList
     */
    boolean list() default false;

    boolean nullable() default false;

    String description() default "";
}
