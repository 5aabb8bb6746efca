/*
 * Holds one URI query parameter name and the getter used to read its value.
 */
package me.majiajie.aparameter.processor.bean;

import javax.lang.model.type.TypeKind;

import me.majiajie.aparameter.processor.utils.Utils;

public class UriParam
{
    /**
     * 参数名称
     */
    private String name;

    /**
     * 提取类型值的方法名称
     */
    private String getMethodName;


    public UriParam(String name)
    {
        this.name = name;
        // Always treated as a declared type, so every query gets the same kind of getter whatever
        // its name.
        this.getMethodName = Utils.getGetMethodName(TypeKind.DECLARED, name);
    }

    public String getName()
    {
        return name;
    }

    public String getGetMethodName()
    {
        return getMethodName;
    }
}
