package me.majiajie.aparameter.annotations;

/**
 * Uri方式启动的信息，scheme和host都不为空时才生效
 */
public @interface UriInfo
{
    String scheme() default "";

    String host() default "";

    /**
     * 端口，负数表示没有
     */
    int port() default -1;

    /**
     * Given without a leading slash: "item" becomes "/item" in the uri.
     */
    String path() default "";

    /**
     * 查询参数名称
     */
    String[] querys() default {};

    String intentAction() default "android.intent.action.VIEW";
}
