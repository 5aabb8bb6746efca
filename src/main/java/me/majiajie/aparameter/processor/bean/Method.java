/*
 * Describes one method to generate: its name, description, return type and the list of Param
 * objects built from @Parameter annotations.
 */
package me.majiajie.aparameter.processor.bean;

import com.squareup.javapoet.ClassName;
import com.squareup.javapoet.ParameterizedTypeName;
import com.squareup.javapoet.TypeName;

import java.util.ArrayList;
import java.util.List;

import javax.lang.model.type.TypeMirror;

import me.majiajie.aparameter.annotations.Parameter;
import me.majiajie.aparameter.processor.utils.TypeUtils;

public class Method
{
    /**
     * 方法名称
     */
    private String name;
    private List<Param> params;
    private TypeName returnTypeName;
    private boolean returnList;
    private String description;

    public Method(String name, Parameter[] params, TypeMirror typeMirror, boolean returnList, String description)
    {
        this.name = name;
        this.returnList = returnList;
        this.description = description;

        // A list return becomes java.util.List of the element type, boxing primitives since
        // generics cannot hold them: int gives List<Integer>, String gives List<String>.
        if (returnList)
        {
            TypeName child = TypeName.get(typeMirror);
            this.returnTypeName = ParameterizedTypeName.get(
                    ClassName.get("java.util", "List"),
                    child.isPrimitive() ? child.box() : child);
        }
        else
        {
            this.returnTypeName = TypeName.get(typeMirror);
        }

        this.params = new ArrayList<>();
        // A @Parameter whose type TypeUtils.getType resolves to null is dropped without any
        // message; an empty name makes the Param constructor throw.
        for (Parameter p : params)
        {
            TypeMirror pType = TypeUtils.getType(p);
            if (pType != null)
            {
                this.params.add(new Param(p.name(), pType, p.list(), p.nullable(), p.description()));
            }
        }

    }

    public boolean isReturnList()
    {
        return returnList;
    }

    /**
     * Changes only the flag; returnTypeName stays whatever the constructor or setReturnTypeName
     * last set.
     */
    public void setReturnList(boolean returnList)
    {
        this.returnList = returnList;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public List<Param> getParams()
    {
        // Returns the live list, so callers that modify it change this Method.
        return params;
    }

    public void setParams(List<Param> params)
    {
        this.params = params;
    }

    public TypeName getReturnTypeName()
    {
        return returnTypeName;
    }

    public void setReturnTypeName(TypeName returnTypeName)
    {
        this.returnTypeName = returnTypeName;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }
}
