/*
 * Generates, for one Fragment class annotated with FragmentStarter, a companion class. Its static
 * newInstance packs the declared parameters into a Bundle, creates the fragment and sets that
 * Bundle as its arguments. Its constructor takes such a fragment and reads the same parameters
 * back into fields exposed by getters. The constructor turns the annotation's params and callback
 * entries into Param and Method beans, and generate then emits the fields and methods. When at
 * least one callback exists, generate also adds a nested callback interface, a field holding an
 * implementation, and get/set methods for it.
 */
package me.majiajie.aparameter.processor.helper;

import com.squareup.javapoet.ClassName;
import com.squareup.javapoet.FieldSpec;
import com.squareup.javapoet.JavaFile;
import com.squareup.javapoet.MethodSpec;
import com.squareup.javapoet.TypeSpec;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.lang.model.element.Modifier;
import javax.lang.model.type.TypeMirror;

import me.majiajie.aparameter.annotations.FragmentStarter;
import me.majiajie.aparameter.annotations.Parameter;
import me.majiajie.aparameter.processor.Config;
import me.majiajie.aparameter.processor.bean.Info;
import me.majiajie.aparameter.processor.bean.Method;
import me.majiajie.aparameter.processor.bean.Param;
import me.majiajie.aparameter.processor.constant.AndroidType;
import me.majiajie.aparameter.processor.constant.JavaType;
import me.majiajie.aparameter.processor.utils.BundleUtils;
import me.majiajie.aparameter.processor.utils.TypeUtils;
import me.majiajie.aparameter.processor.utils.Utils;

/**
 * Fragment 标注类生成器
 */
public class FragmentGenerater extends Generater
{

    private List<Param> parameters;

    /**
     * Callback methods declared on the annotation; when this list is empty, generate emits no
     * callback interface, field or accessors.
     */
    private List<Method> callbackMethods;

    public FragmentGenerater(Config config, Info info,FragmentStarter annotation)
    {
        super(config, info);
        parameters = new ArrayList<>();
        // An entry whose type TypeUtils.getType returns null is skipped, so newInstance, the
        // fields and the getters cover only resolved parameters, kept in annotation order.
        for (Parameter p : annotation.params())
        {
            TypeMirror pType = TypeUtils.getType(p);
            if (pType != null)
            {
                parameters.add(new Param(p.name(), pType, p.list(), p.nullable(),p.description()));
            }
        }

        callbackMethods = new ArrayList<>();
        // The annotation type is written fully qualified because the bean class Method is imported
        // under the same simple name; entries with an unresolved type are skipped as with
        // parameters.
        for (me.majiajie.aparameter.annotations.Method callbackMethod : annotation.callback())
        {
            TypeMirror type = TypeUtils.getType(callbackMethod);
            if(type != null)
            {
                Method method = new Method(callbackMethod.name(),callbackMethod.params(),type,callbackMethod.returnList(),callbackMethod.description());
                callbackMethods.add(method);
            }
        }
    }

    @Override
    public JavaFile generate()
    {
        // 此类
        TypeSpec.Builder typeBuilder = TypeSpec.classBuilder(info.getGenerateClassName())
                .addModifiers(Modifier.PUBLIC, Modifier.FINAL)
                .addMethods(generateMethods())
                .addFields(generateFields())
                .addJavadoc("Generated file. Do not modify! " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()) + "\n")
                .addJavadoc("newInstance for {@link $T}\n",info.getTargetClass());

        if (!callbackMethods.isEmpty())
        {
            // 触发回调的方法接口
            ClassName callbackType = ClassName.get(info.getPackageName(),info.getGenerateClassName() + "." + info.getSimpleClassName() + config.getFragmentCallbackPostfix());
            // callbackType names the nested interface built by generateCallbackInterface, so the
            // field and accessors refer to it. For example, with generated class FooStarter,
            // simple name Foo and postfix Callback, the field is mCallback of type
            // FooStarter.FooCallback.
            typeBuilder.addType(generateCallbackInterface());
            typeBuilder.addField(callbackType,"m" +config.getFragmentCallbackPostfix(),Modifier.PRIVATE);

            //回调的获取与设置方法
            List<MethodSpec> methodSpecList = new ArrayList<>();
            MethodSpec getMethod = MethodSpec.methodBuilder("get" + config.getFragmentCallbackPostfix())
                    .addModifiers(Modifier.PUBLIC)
                    .returns(callbackType)
                    .addCode("return m" + config.getFragmentCallbackPostfix() + ";\n")
                    .build();
            // The setter's parameter is the postfix lowercased; for example, postfix Callback
            // gives parameter callback and the body mCallback = callback;.
            MethodSpec setMethod = MethodSpec.methodBuilder("set" + config.getFragmentCallbackPostfix())
                    .addModifiers(Modifier.PUBLIC)
                    .addParameter(callbackType, config.getFragmentCallbackPostfix().toLowerCase())
                    .addCode("m" + config.getFragmentCallbackPostfix() + " = " + config.getFragmentCallbackPostfix().toLowerCase() + ";\n")
                    .build();
            // This is an overload of the setter taking a Context. The generated code casts the
            // context when it implements the interface and otherwise throws ClassCastException,
            // with a message naming the interface the context must implement.
            MethodSpec setFromContextMethod = MethodSpec.methodBuilder("set" + config.getFragmentCallbackPostfix())
                    .addModifiers(Modifier.PUBLIC)
                    .addParameter(AndroidType.CONTEXT, "context")
                    .beginControlFlow("if (context instanceof $T) ", callbackType)
                    .addStatement("m" + config.getFragmentCallbackPostfix() + " = ($T) context", callbackType)
                    .nextControlFlow("else")
                    .addStatement("throw new $T(context.toString() + $S)",JavaType.CLASS_CAST_EXCEPTION," must be implemented " + info.getGenerateClassName() + "." + info.getSimpleClassName() + config.getFragmentCallbackPostfix())
                    .endControlFlow()
                    .build();

            methodSpecList.add(getMethod);
            methodSpecList.add(setMethod);
            methodSpecList.add(setFromContextMethod);
            typeBuilder.addMethods(methodSpecList);
        }

        // The companion class goes into the target's package, the same package used above to build
        // callbackType.
        return JavaFile.builder(info.getPackageName(), typeBuilder.build()).build();
    }

    /**
     * The AndroidX flag is passed through to Utils, which builds the member fields that the
     * generated constructor fills.
     */
    private List<FieldSpec> generateFields()
    {
        List<FieldSpec> fieldSpecList = new ArrayList<>();

        //获取时的变量
        fieldSpecList.addAll(Utils.createMemberFields(parameters, config.isAndroidX()));

        return fieldSpecList;
    }

    /**
     * newInstance comes first, then the constructor, then one getter per parameter from Utils,
     * each returning a field that createConstructorMethod fills from the bundle.
     */
    private List<MethodSpec> generateMethods()
    {
        List<MethodSpec> methodSpecList = new ArrayList<>();

        //加入方法
        methodSpecList.add(createNewInstanceMethod());
        methodSpecList.add(createConstructorMethod());

        //生成获取方法
        methodSpecList.addAll(Utils.createMemberGetMethods(parameters, config.isAndroidX()));

        return methodSpecList;
    }

    private TypeSpec generateCallbackInterface()
    {
        List<MethodSpec> methodSpecList=new ArrayList<>();
        for (Method method : callbackMethods)
        {
            MethodSpec.Builder builder = MethodSpec.methodBuilder(method.getName())
                    .addModifiers(Modifier.PUBLIC, Modifier.ABSTRACT)
                    .returns(method.getReturnTypeName());

            //方法说明
            if (method.getDescription() != null && !method.getDescription().isEmpty())
            {
                builder.addJavadoc(method.getDescription() + "\n");
                Utils.addJavadoc(builder,method.getParams(),true);
            }
            else
            {
                Utils.addJavadoc(builder,method.getParams(),false);
            }

            builder.addParameters(Utils.createMethodParameters(method.getParams(),config.isAndroidX()));
            methodSpecList.add(builder.build());
        }
        // The interface name must equal the nested name generate used for callbackType, or the
        // field and accessors would point at a missing type.
        return TypeSpec.interfaceBuilder(info.getSimpleClassName() + config.getFragmentCallbackPostfix())
                .addModifiers(Modifier.PUBLIC)
                .addMethods(methodSpecList)
                .build();
    }

    /**
     * 创建new实例方法
     * @return 方法体
     */
    private MethodSpec createNewInstanceMethod()
    {
        MethodSpec.Builder builder = MethodSpec.methodBuilder("newInstance")
                .addModifiers(Modifier.PUBLIC, Modifier.STATIC)
                .returns(info.getTargetClass());
        //参数
        builder.addParameters(Utils.createMethodParameters(parameters,config.isAndroidX()));

        // Order matters here: the Bundle is filled before the fragment is created and handed its
        // arguments, and the optional log statement runs just before the return.
        builder.addStatement("$T args = new $T()",AndroidType.BUNDLE,AndroidType.BUNDLE);
        BundleUtils.addPutStatement(builder,"args",parameters);
        builder.addStatement("$T fragment = new $T()",info.getTargetClass(),info.getTargetClass());
        builder.addStatement("fragment.setArguments(args)");
        if(config.isLog())
        {
            Utils.addLog(builder, config.getLogTag()
                    , "new " + info.getSimpleClassName(), parameters);
        }
        builder.addStatement("return fragment");

        //注释
        builder.addJavadoc("new {@link $T}\n",info.getTargetClass());

        Utils.addJavadoc(builder,parameters,true);

        return builder.build();
    }

    private MethodSpec createConstructorMethod()
    {
        MethodSpec.Builder builder = MethodSpec.constructorBuilder()
                .addParameter(info.getTargetClass(),"fragment")
                .addModifiers(Modifier.PUBLIC);

        // The generated constructor reads the Bundle that newInstance set as arguments; put and
        // get statements are built from the same parameters list, so the reads mirror the puts.
        builder.addStatement("$T bundle = fragment.getArguments()",AndroidType.BUNDLE);
        BundleUtils.addGetStatement(builder,"bundle",parameters);

        return builder.build();
    }
}
