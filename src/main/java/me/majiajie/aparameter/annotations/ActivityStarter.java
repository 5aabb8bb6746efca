package me.majiajie.aparameter.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Generates a starter class for the annotated Activity.
 */
@Target(ElementType.TYPE)
public @interface ActivityStarter
{
    /**
     * 启动参数
     */
    Parameter[] params() default {};

    /**
     * 返回结果参数
     */
    Parameter[] result() default {};

    /**
     * 请求码，负数表示不需要返回结果（除非声明了result）
     */
    int requestCode() default -1;

    /**
     * Uri方式启动，没有scheme和host时不生成
     */
    UriInfo uri() default @UriInfo(querys = {});

    /**
     * 是否使用共享内存传递参数
     */
    boolean enableSharedMemory() default false;

    /**
     * 进入动画，负数表示没有
     */
    int enterAnim() default -1;

    /**
     * 退出动画，负数表示没有
     */
    int exitAnim() default -1;
}
