/*
 * Sorts a parameter type into the value kinds a generator can put into and read from a Bundle.
 * getParamType picks one of three lookups: list elements, array components or single values. Each
 * lookup first matches the type's text against fixed names, then falls back to subtype tests
 * against Parcelable and Serializable. Object is the answer when nothing matches.
 */
package me.majiajie.aparameter.processor.bean;

import javax.lang.model.type.ArrayType;
import javax.lang.model.type.TypeMirror;

import me.majiajie.aparameter.processor.constant.AndroidType;
import me.majiajie.aparameter.processor.utils.TypeUtils;

public enum ParamType
{
    String,
    Int,
    Long,
    Float,
    Double,
    Short,
    Boolean,
    Char,
    Byte,

    /**
     * Arrays of primitives, String, CharSequence and Parcelable.
     */
    StringArray,
    IntArray,
    LongArray,
    FloatArray,
    DoubleArray,
    ShortArray,
    BooleanArray,
    CharArray,
    ByteArray,
    ParcelableArray,
    CharSequenceArray,

    /**
     * List element kinds that have a dedicated ArrayList form; other lists fall back to
     * Serializable.
     */
    IntegerArrayList,
    StringArrayList,
    CharSequenceArrayList,
    ParcelableArrayList,

    Parcelable,
    Serializable,
    CharSequence,
    Bundle,
    Object;

    public static ParamType getParamType(TypeMirror typeMirror, boolean isList)
    {
        ParamType paramType;

        // The list flag wins: a list's typeMirror is its element type, so it is never tested as an
        // array here.
        if (isList)
        {
            paramType = getListType(typeMirror);
        }
        else if (typeMirror instanceof ArrayType)
        {
            paramType = getArrayType((ArrayType) typeMirror);
        }
        else
        {
            paramType = getObjType(typeMirror);
        }

        if (paramType == null)
        {
            // Unmatched types end as Object rather than null, so callers always get a value.
            return Object;
        }

        return paramType;
    }

    private static ParamType getListType(TypeMirror typeMirror)
    {
        // Matches on the type's printed text, so only the exact names listed hit a case; anything
        // else goes on to the subtype tests below.
        switch (typeMirror.toString())
        {
            // int and Integer both map to the Integer list, since the element type is boxed
            // anyway.
            case "int":
            case "java.lang.Integer":
                return ParamType.IntegerArrayList;
            case "java.lang.String":
                return ParamType.StringArrayList;
            case "java.lang.CharSequence":
                return ParamType.CharSequenceArrayList;
        }

        // Parcelable is tested before Serializable, so a type implementing both is sent as a
        // Parcelable list.
        if (TypeUtils.isSubtypeOfType(typeMirror, AndroidType.PARCELABLE_FULL_NAME))
        {
            return ParamType.ParcelableArrayList;
        }
        else if (typeMirror.getKind().isPrimitive()
                || TypeUtils.isSubtypeOfType(typeMirror, "java.io.Serializable"))
        {
            // Primitive elements other than int, e.g. long, and Serializable elements send the
            // whole list as one Serializable value.
            return ParamType.Serializable;
        }
        return null;
    }

    private static ParamType getArrayType(ArrayType arrayType)
    {
        TypeMirror child = arrayType.getComponentType();

        switch (child.toString())
        {
            case "java.lang.String":
                return ParamType.StringArray;
            case "int":
                return ParamType.IntArray;
            case "long":
                return ParamType.LongArray;
            case "float":
                return ParamType.FloatArray;
            case "double":
                return ParamType.DoubleArray;
            case "short":
                return ParamType.ShortArray;
            case "boolean":
                return ParamType.BooleanArray;
            case "char":
                return ParamType.CharArray;
            case "byte":
                return ParamType.ByteArray;

            case "java.lang.CharSequence":
                return ParamType.CharSequenceArray;

            //亲测基本类型的封装类也能直接传递
            case "java.lang.Integer":
            case "java.lang.Long":
            case "java.lang.Float":
            case "java.lang.Double":
            case "java.lang.Short":
            case "java.lang.Boolean":
            case "java.lang.Character":
            case "java.lang.Byte":
                // Arrays of boxed numbers, characters and booleans have no typed array kind and go
                // as Serializable: Integer[] gives Serializable while int[] gives IntArray.
                return ParamType.Serializable;

            //Bundle
            case AndroidType.BUNDLE_FULL_NAME:
                // Bundle[] is matched by name before the subtype test below and sent as a
                // Parcelable array.
                return ParamType.ParcelableArray;
        }

        if (TypeUtils.isSubtypeOfType(child, AndroidType.PARCELABLE_FULL_NAME))
        {
            return ParamType.ParcelableArray;
        }
        else if (TypeUtils.isSubtypeOfType(child, "java.io.Serializable"))
        {
            return ParamType.Serializable;
        }
        // Reached by component types that are neither Parcelable nor Serializable, which then
        // become Object.
        return null;
    }

    private static ParamType getObjType(TypeMirror typeMirror)
    {
        switch (typeMirror.toString())
        {
            case "java.lang.String":
                return ParamType.String;
            case "int":
                return ParamType.Int;
            case "long":
                return ParamType.Long;
            case "float":
                return ParamType.Float;
            case "double":
                return ParamType.Double;
            case "short":
                return ParamType.Short;
            case "boolean":
                return ParamType.Boolean;
            case "char":
                return ParamType.Char;
            case "byte":
                return ParamType.Byte;

            //Bundle
            case AndroidType.BUNDLE_FULL_NAME:
                return ParamType.Bundle;

            case "java.lang.CharSequence":
                return ParamType.CharSequence;

            //亲测基本类型的封装类也能直接传递
            case "java.lang.Integer":
            case "java.lang.Long":
            case "java.lang.Float":
            case "java.lang.Double":
            case "java.lang.Short":
            case "java.lang.Boolean":
            case "java.lang.Character":
            case "java.lang.Byte":
                // A boxed single value is classed Serializable, not as its primitive: Integer
                // gives Serializable while int gives Int.
                return ParamType.Serializable;
        }

        // As in the other lookups, Parcelable takes precedence over Serializable.
        if (TypeUtils.isSubtypeOfType(typeMirror, AndroidType.PARCELABLE_FULL_NAME))
        {
            return ParamType.Parcelable;
        }
        else if (TypeUtils.isSubtypeOfType(typeMirror, "java.io.Serializable"))
        {
            return ParamType.Serializable;
        }
        return null;
    }
}
