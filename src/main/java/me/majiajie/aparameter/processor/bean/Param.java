/*
 * Derives everything a generator needs to pass one parameter from its declared name and type. That
 * covers the Java type to declare, the ParamType category, the getter name, and the constant names
 * for the Bundle argument and fragment result keys.
 */
package me.majiajie.aparameter.processor.bean;

import com.squareup.javapoet.ClassName;
import com.squareup.javapoet.ParameterizedTypeName;
import com.squareup.javapoet.TypeName;

import javax.lang.model.type.TypeMirror;

import me.majiajie.aparameter.processor.utils.Utils;

public class Param
{
    /**
     * 参数名称
     */
    private String name;

    /**
     * 具体类型
     */
    private ParamType type;

    /**
     * 类型名称
     */
    private TypeName typeName;

    /**
     * 获取参数值的方法名称
     */
    private String getMethodName;

    /**
     * 用来传值的Bundle的Key常量
     */
    private String argFieldName;

    /**
     * FragmentStarter结果的Key
     */
    private String resultFieldName;

    /**
     * 是否可以为null
     */
    private boolean nullable;

    private String description;

    public Param(String name, TypeMirror typeMirror, boolean isList, boolean nullable, String description)
    {
        // An empty name would yield the bare constants ARG_ and RESULT_, so it is rejected at
        // construction.
        if (name.isEmpty())
        {
            throw new IllegalArgumentException("@Parameter name value not be null");
        }

        this.name = name;
        this.nullable = nullable;
        this.description = description;

        this.getMethodName = Utils.getGetMethodName(typeMirror.getKind(), name);

        // Inserts an underscore where a lowercase letter or digit meets a capital, then
        // upper-cases: userName gives USER_NAME, page2Id gives PAGE2_ID, while URLPath gives
        // URLPATH since consecutive capitals are not split.
        String staticFieldName = name.replaceAll("([a-z0-9])([A-Z])", "$1_$2").toUpperCase();
        this.argFieldName = "ARG_" + staticFieldName;
        this.resultFieldName = "RESULT_" + staticFieldName;

        // Lists are declared as ArrayList, not List as in Method, boxing primitives: a list of int
        // becomes ArrayList<Integer>.
        if (isList)
        {
            TypeName child = TypeName.get(typeMirror);
            this.typeName = ParameterizedTypeName.get(
                    ClassName.get("java.util", "ArrayList"),
                    child.isPrimitive() ? child.box() : child
            );
        }
        else
        {
            this.typeName = TypeName.get(typeMirror);
        }

        // Classified from the element type plus the isList flag, not from the ArrayList typeName
        // built above.
        this.type = ParamType.getParamType(typeMirror, isList);

    }

    public String getName()
    {
        return name;
    }

    public TypeName getTypeName()
    {
        return typeName;
    }

    public String getGetMethodName()
    {
        return getMethodName;
    }

    public String getArgFieldName()
    {
        return argFieldName;
    }

    public String getResultFieldName()
    {
        return resultFieldName;
    }

    public boolean isNullable()
    {
        return nullable;
    }

    public ParamType getType()
    {
        return type;
    }

    public String getDescription()
    {
        return description;
    }
}
