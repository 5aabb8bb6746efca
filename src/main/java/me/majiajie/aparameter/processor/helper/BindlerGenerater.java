/*
 * Builds, with JavaPoet, the source of a public final class MemoryFileBindler in package
 * me.majiajie.aparameter that extends AndroidType.BINDER and keeps the MemoryFile passed to its
 * constructor. Its generated getDataIntent reads every byte of that file through a generated
 * private read helper, unmarshalls the bytes into a Parcel and rebuilds an Intent from it.
 * generate puts the field, constructor and both methods into one JavaFile and keeps no state
 * between calls.
 */
package me.majiajie.aparameter.processor.helper;

import com.squareup.javapoet.ClassName;
import com.squareup.javapoet.JavaFile;
import com.squareup.javapoet.MethodSpec;
import com.squareup.javapoet.TypeSpec;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.lang.model.element.Modifier;

import me.majiajie.aparameter.processor.constant.AndroidType;
import me.majiajie.aparameter.processor.constant.JavaType;

/**
 * MemoryFileBindler 生成器
 */
public class BindlerGenerater
{
    public static final String PACKAGE_NAME = "me.majiajie.aparameter";
    public static final String CLASS_NAME = "MemoryFileBindler";

    /**
     * Package-private so code in this package can refer to the generated type by the same package
     * and name that generate emits.
     */
    static final ClassName MEMORY_FILE_BINDLER = ClassName.get(PACKAGE_NAME, CLASS_NAME);

    /**
     * Kept in one constant because every call site that invokes the generated method must use
     * exactly this name.
     */
    static final String METHOD_GET_INTENT = "getDataIntent";

    /**
     * The Javadoc carries the build time, so two runs over the same input yield different text.
     */
    public JavaFile generate()
    {
        // 构造方法
        MethodSpec constructorMethod = MethodSpec.constructorBuilder()
                .addModifiers(Modifier.PUBLIC)
                .addParameter(AndroidType.MEMORY_FILE,"file")
                .addStatement("this.file = file")
                .build();

        // 此类
        TypeSpec type = TypeSpec.classBuilder(CLASS_NAME)
                .superclass(AndroidType.BINDER)
                .addModifiers(Modifier.PUBLIC, Modifier.FINAL)
                .addField(AndroidType.MEMORY_FILE,"file")
                .addMethod(constructorMethod)
                .addMethod(createGetIntentMethod())
                .addMethod(createReadInputStream())
                .addJavadoc("Generated file. Do not modify! " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()) + "\n")
                .build();

        return JavaFile.builder(PACKAGE_NAME, type).build();
    }

    /**
     * In the generated body, setDataPosition(0) must follow unmarshall, because unmarshall leaves
     * the Parcel position at the end and createFromParcel would otherwise read nothing. The extras
     * class loader is set so Parcelable extras can be resolved with the caller's classes. On an
     * IOException from reading, the method prints the trace and returns null, so callers must
     * handle null.
     */
    private MethodSpec createGetIntentMethod()
    {
        // public Intent getDataIntent(ClassLoader classLoader)
        return MethodSpec.methodBuilder(METHOD_GET_INTENT)
                .addModifiers(Modifier.PUBLIC)
                .addParameter(JavaType.CLASS_LOADER,"classLoader")
                .returns(AndroidType.INTENT)
                .beginControlFlow("try")
                .addCode("byte[] data = read(file.getInputStream());\n")
                .addStatement("$T p = $T.obtain()",AndroidType.PARCEL,AndroidType.PARCEL)
                .addCode("p.unmarshall(data, 0, data.length);\n")
                .addCode("p.setDataPosition(0);\n")
                .addStatement("$T intent = $T.CREATOR.createFromParcel(p)",AndroidType.INTENT,AndroidType.INTENT)
                .addCode("p.recycle();\n")
                .addCode("intent.setExtrasClassLoader(classLoader);\n")
                .addCode("return intent;\n")
                .nextControlFlow("catch ($T e)", IOException.class)
                .addCode("e.printStackTrace();\n")
                .addCode("return null;\n")
                .endControlFlow()
                .build();
    }

    /**
     * Generates a helper that drains the stream in 4096-byte chunks through an 8192-byte buffer
     * into a ByteArrayOutputStream. An empty stream yields a zero-length array. Try-with-resources
     * closes both streams, which also closes the passed stream, and any IOException is declared
     * and handled by getDataIntent.
     */
    private MethodSpec createReadInputStream()
    {
        return MethodSpec.methodBuilder("read")
                .addModifiers(Modifier.PRIVATE)
                .addParameter(InputStream.class,"inputStream")
                .addException(IOException.class)
                .returns(byte[].class)
                .beginControlFlow("try ($T in = new $T(inputStream, 8192); $T byteOut = new $T())",BufferedInputStream.class,BufferedInputStream.class,ByteArrayOutputStream.class,ByteArrayOutputStream.class)
                .addCode( "byte[] b = new byte[4096];\n" +
                                "int i;\n" +
                                "while ((i = in.read(b)) != -1) {\n" +
                                "    byteOut.write(b, 0, i);\n" +
                                "}\n" +
                                "return byteOut.toByteArray();\n")
                .endControlFlow()
                .build();
    }
}
