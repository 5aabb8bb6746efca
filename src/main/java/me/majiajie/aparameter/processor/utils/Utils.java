package me.majiajie.aparameter.processor.utils;

import com.squareup.javapoet.FieldSpec;
import com.squareup.javapoet.MethodSpec;
import com.squareup.javapoet.ParameterSpec;

import java.util.ArrayList;
import java.util.List;

import javax.lang.model.element.Modifier;
import javax.lang.model.type.TypeKind;

import me.majiajie.aparameter.processor.bean.Param;
import me.majiajie.aparameter.processor.bean.UriParam;
import me.majiajie.aparameter.processor.constant.AndroidType;

/**
 * Static helpers that turn Param and UriParam lists into JavaPoet getters, fields, parameters,
 * Javadoc and Log statements, so that each overload yields members that match one another by name
 * and type.
 */
public class Utils
{
    /**
     * Boolean getters use the "is" prefix and all other types use "get" with the first letter
     * capitalised. For example, boolean "enabled" gives "isEnabled" and int "count" gives
     * "getCount". Any name that already starts with "is" is returned unchanged, so "island" stays
     * "island". An empty name makes substring(0,1) throw.
     */
    public static String getGetMethodName(TypeKind typeKind,String fildName)
    {
        if ( typeKind == TypeKind.BOOLEAN )
        {
           if (fildName.startsWith("is"))
            {
                return fildName;
            }
            else
            {
                return "is"+fildName.substring(0,1).toUpperCase()+fildName.substring(1);
            }
        }
        else
            {
                return "get"+fildName.substring(0,1).toUpperCase()+fildName.substring(1);
            }
    }

    public static void addLog(MethodSpec.Builder methodSpecBuilder, String className, String title, List<Param> params )
    {
        // With an empty list nothing is emitted, so no empty log box appears in the generated
        // method.
        if ( params.isEmpty())
            return;

        List<String> nameList = new ArrayList<>();
        for (Param param : params)
        {
            nameList.add(param.getName());
        }
        Utils.log(methodSpecBuilder,className,title,nameList);
    }

    /**
     * Works like addLog, but reads names from UriParam.
     */
    public static void addUriLog(MethodSpec.Builder methodSpecBuilder, String className, String title, List<UriParam> params )
    {
        if ( params.isEmpty())
            return;

        List<String> nameList = new ArrayList<>();
        for (UriParam param : params)
        {
            nameList.add(param.getName());
        }
        Utils.log(methodSpecBuilder,className,title,nameList);
    }

    /**
     * Emits Log.i calls tagged with className that draw a box: a top border, the title, one line
     * per name, then a bottom border. The title and names are spliced straight into the statement
     * format, and each name is also appended as an expression. So every name must be a variable in
     * scope in the generated method.
     */
    private static void log(MethodSpec.Builder methodSpecBuilder,String className,String title,List<String> nameList)
    {
        methodSpecBuilder.addStatement("$T.i($S,\"┌────────────────────────────────────────\")",
                AndroidType.LOG, className);

        methodSpecBuilder.addStatement("$T.i($S,\"│ "+title+"\")",
                AndroidType.LOG, className);

        // The longest name sets the padding width, so the values line up after the colons.
        int maxLength = 0;
        for (String name : nameList)
        {
            maxLength = Math.max(maxLength, name.length());
        }

        for (String name : nameList)
        {
            // With names "id" and "title", maxLength is 5, so "id" gets 3 spaces and the generated
            // code is Log.i(tag, "│ id:    " + id).
            methodSpecBuilder.addStatement("$T.i($S,\"│ "+name+":"+Utils.getEmptyStr(maxLength-name.length())+" \" + " + name+")",
                    AndroidType.LOG, className);
        }

        methodSpecBuilder.addStatement("$T.i($S,\"└────────────────────────────────────────\")",
                AndroidType.LOG, className);

    }

    public static void addJavadoc(MethodSpec.Builder methodSpecBuilder, List<Param> params,boolean addFirstLine)
    {
        List<Param> needAddList = new ArrayList<>();

        int maxLength = 0;
        for (Param param : params)
        {
            if( !param.getDescription().isEmpty() )
            {
                needAddList.add(param);
                maxLength = Math.max(maxLength, param.getName().length());
            }
        }

        // The extra 1 guarantees at least one space between the longest name and its description.
        // With "id" and "name", the width is 5, giving "@param id   desc" and "@param name desc".
        maxLength += 1;
        // When addFirstLine is set, a single blank line goes in before the first @param, and only
        // if at least one param has a description.
        boolean firstParamDes = addFirstLine;

        for (Param param : needAddList)
        {
            if ( firstParamDes )
            {
                firstParamDes = false;
                methodSpecBuilder.addJavadoc("\n");
            }

            methodSpecBuilder.addJavadoc("@param "+param.getName()+ Utils.getEmptyStr(maxLength-param.getName().length())+param.getDescription()+"\n");
        }
    }

    /**
     * Returns length spaces, or "" when length is zero or negative.
     */
    private static String getEmptyStr(int length )
    {
        StringBuilder builder = new StringBuilder();
        for ( int i = 0; i < length ; i++ )
        {
            builder.append(" ");
        }
        return builder.toString();
    }


    /**
     * Builds one public getter per Param that returns the field of the same name, which is
     * declared by createMemberFields.
     */
    public static List<MethodSpec> createMemberGetMethods(List<Param> params, boolean isAndroidXEnvironment)
    {
        //member get方法集合
        List<MethodSpec> methodList = new ArrayList<>();

        for (Param param : params)
        {
            MethodSpec.Builder methodBuilder = MethodSpec.methodBuilder(param.getGetMethodName())
                    .addModifiers(Modifier.PUBLIC)
                    .returns(param.getTypeName())
                    .addStatement("return "+param.getName());


            // Only reference types get @Nullable or @NonNull. The AndroidX flag picks which
            // annotation package AndroidType returns.
            if (!param.getTypeName().isPrimitive())
            {
                if ( param.isNullable() )
                {
                    methodBuilder.addAnnotation(AndroidType.getNullable(isAndroidXEnvironment));
                }
                else
                {
                    methodBuilder.addAnnotation(AndroidType.getNonNull(isAndroidXEnvironment));
                }
            }

            //添加参数注释
            if (!param.getDescription().isEmpty())
            {
                // The param description becomes the getter's @return text.
                methodBuilder.addJavadoc("@return "+param.getDescription()+"\n");
            }
            methodList.add(methodBuilder.build());
        }
        return methodList;
    }

    /**
     * URI getters always return String and carry no nullability annotation or Javadoc.
     */
    public static List<MethodSpec> createMemberGetMethods(List<UriParam> params )
    {
        //member get方法集合
        List<MethodSpec> methodList = new ArrayList<>();

        for (UriParam param : params)
        {
            MethodSpec.Builder methodBuilder = MethodSpec.methodBuilder(param.getGetMethodName())
                    .addModifiers(Modifier.PUBLIC)
                    .returns(String.class)
                    .addStatement("return "+param.getName());

            methodList.add(methodBuilder.build());
        }
        return methodList;
    }

    /**
     * Declares one private field per Param, named and typed as the getters and parameters expect.
     */
    public static List<FieldSpec> createMemberFields(List<Param> params, boolean isAndroidXEnvironment)
    {
        List<FieldSpec> memberFields = new ArrayList<>();
        for (Param param : params)
        {
            FieldSpec.Builder fieldBuilder = FieldSpec.builder(param.getTypeName(), param.getName())
                    .addModifiers(Modifier.PRIVATE );

            //如果类型不是基本类型
            if (!param.getTypeName().isPrimitive())
            {
                // Follows the same nullability rule as the getters, so a field and its getter
                // always carry the same annotation.
                if ( param.isNullable() )
                {
                    fieldBuilder.addAnnotation(AndroidType.getNullable(isAndroidXEnvironment));
                }
                else
                {
                    fieldBuilder.addAnnotation(AndroidType.getNonNull(isAndroidXEnvironment));
                }
            }

            //添加参数注释
            if (!param.getDescription().isEmpty())
            {
                // The description becomes the field's Javadoc.
                fieldBuilder.addJavadoc(param.getDescription()+"\n");
            }

            memberFields.add(fieldBuilder.build());
        }
        return memberFields;
    }

    /**
     * URI fields are always private Strings with no annotations.
     */
    public static List<FieldSpec> createMemberFields(List<UriParam> params )
    {
        List<FieldSpec> memberFields = new ArrayList<>();
        for (UriParam param : params)
        {
            FieldSpec.Builder fieldBuilder = FieldSpec.builder(String.class, param.getName())
                    .addModifiers(Modifier.PRIVATE );

            memberFields.add(fieldBuilder.build());
        }
        return memberFields;
    }

    public static List<ParameterSpec> createMethodParameters(List<Param> methodParams, boolean isAndroidXEnvironment)
    {
        //添加方法参数
        List<ParameterSpec> parameterSpecs = new ArrayList<>();
        for (Param param : methodParams)
        {
            ParameterSpec.Builder parameterBuilder = ParameterSpec.builder(param.getTypeName(), param.getName() );
            //如果类型不是基本类型
            if (!param.getTypeName().isPrimitive())
            {
                if (param.isNullable())
                {
                    parameterBuilder.addAnnotation(AndroidType.getNullable(isAndroidXEnvironment));
                }
                else
                {
                    parameterBuilder.addAnnotation(AndroidType.getNonNull(isAndroidXEnvironment));
                }
            }

            parameterSpecs.add(parameterBuilder.build());
        }
        return parameterSpecs;
    }

    /**
     * URI parameters are always plain Strings without annotations.
     */
    public static List<ParameterSpec> createMethodParameters(List<UriParam> methodParams)
    {
        //添加方法参数
        List<ParameterSpec> parameterSpecs = new ArrayList<>();
        for (UriParam param : methodParams)
        {
            ParameterSpec.Builder parameterBuilder = ParameterSpec.builder(String.class, param.getName() );

            parameterSpecs.add(parameterBuilder.build());
        }
        return parameterSpecs;
    }
}
