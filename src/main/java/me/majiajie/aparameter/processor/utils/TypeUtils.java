/*
 * Helpers for an annotation processor: the two getType methods extract a Class-valued annotation
 * member as a TypeMirror, and isSubtypeOfType tests whether a declared type is, or inherits from,
 * any of the given type names.
 */
package me.majiajie.aparameter.processor.utils;

import javax.lang.model.element.Element;
import javax.lang.model.element.TypeElement;
import javax.lang.model.type.DeclaredType;
import javax.lang.model.type.MirroredTypeException;
import javax.lang.model.type.TypeKind;
import javax.lang.model.type.TypeMirror;

import me.majiajie.aparameter.annotations.Method;
import me.majiajie.aparameter.annotations.Parameter;

public class TypeUtils {

    public static TypeMirror getType(Parameter parameter){

        TypeMirror typeMirror;
        // During annotation processing, reading a Class member throws MirroredTypeException, and
        // the exception carries the TypeMirror that is returned here.
        try
        {
            parameter.type(); // 这行代码必定会触发异常
            // This line is reached only if no exception is thrown, and then the method returns
            // null.
            typeMirror = null;
        }
        catch( MirroredTypeException mte )
        {
            typeMirror = mte.getTypeMirror();
        }
        return typeMirror;
    }

    public static TypeMirror getType(Method callbackMethod){

        TypeMirror typeMirror;
        try
        {
            callbackMethod.returnType(); // 这行代码必定会触发异常
            typeMirror = null;
        }
        catch( MirroredTypeException mte )
        {
            typeMirror = mte.getTypeMirror();
        }
        return typeMirror;
    }

    /**
     * Compares erased names, so "java.util.ArrayList<java.lang.String>" becomes
     * "java.util.ArrayList" before the comparison.
     */
    public static boolean isSubtypeOfType(TypeMirror typeMirror, String... otherType) {

        // Primitives, arrays and the NONE kind that Object reports as its superclass all return
        // false here, which ends the recursion at the top of the hierarchy.
        if (typeMirror.getKind() != TypeKind.DECLARED) {
            return false;
        }

        String typeString = typeMirror.toString().replaceAll("<.*>", "");

        for(String type: otherType){
            if (typeString.equals(type)) {
                return true;
            }
        }

        Element element = ((DeclaredType) typeMirror).asElement();

        if (element instanceof TypeElement) {
            // The search walks the superclass chain and then each interface recursively, and it
            // returns true at the first match.
            if (isSubtypeOfType(((TypeElement) element).getSuperclass(),otherType)){
                return true;
            }

            for(TypeMirror tm : ((TypeElement) element).getInterfaces()){
                if(isSubtypeOfType(tm,otherType)){
                    return true;
                }
            }

        }

        return false;
    }
}
