/*
 * Turns one ActivityStarter annotation into a final starter class for its target activity. The
 * constructor resolves start and result parameters, works out whether a result is expected and
 * reads the uri settings. generate() then joins the fields and methods into a JavaFile. The
 * generated static methods build the launch Intent, optionally moving extras through a MemoryFile
 * behind a binder, and start the activity. The generated instance side holds the activity weakly,
 * fills fields from its intent, refreshes them in onNewIntent and sets results. Generated start
 * methods call getIntent and getUriIntent by name, so those names must match the method constants.
 */
package me.majiajie.aparameter.processor.helper;

import com.squareup.javapoet.FieldSpec;
import com.squareup.javapoet.JavaFile;
import com.squareup.javapoet.MethodSpec;
import com.squareup.javapoet.ParameterSpec;
import com.squareup.javapoet.ParameterizedTypeName;
import com.squareup.javapoet.TypeName;
import com.squareup.javapoet.TypeSpec;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.lang.model.element.Modifier;
import javax.lang.model.type.TypeMirror;

import me.majiajie.aparameter.annotations.ActivityStarter;
import me.majiajie.aparameter.annotations.Parameter;
import me.majiajie.aparameter.processor.Config;
import me.majiajie.aparameter.processor.bean.Info;
import me.majiajie.aparameter.processor.bean.Param;
import me.majiajie.aparameter.processor.bean.UriData;
import me.majiajie.aparameter.processor.bean.UriParam;
import me.majiajie.aparameter.processor.constant.AndroidType;
import me.majiajie.aparameter.processor.constant.JavaType;
import me.majiajie.aparameter.processor.constant.NorSpec;
import me.majiajie.aparameter.processor.utils.IntentUtils;
import me.majiajie.aparameter.processor.utils.TypeUtils;
import me.majiajie.aparameter.processor.utils.Utils;

import static javax.lang.model.element.Modifier.FINAL;
import static javax.lang.model.element.Modifier.PRIVATE;
import static javax.lang.model.element.Modifier.PUBLIC;
import static javax.lang.model.element.Modifier.STATIC;
import static me.majiajie.aparameter.processor.constant.AndroidType.ACTIVITY;
import static me.majiajie.aparameter.processor.constant.AndroidType.BUNDLE;
import static me.majiajie.aparameter.processor.constant.AndroidType.INTENT;
import static me.majiajie.aparameter.processor.constant.AndroidType.MEMORY_FILE;
import static me.majiajie.aparameter.processor.constant.AndroidType.PARCEL;
import static me.majiajie.aparameter.processor.constant.AndroidType.URI;
import static me.majiajie.aparameter.processor.constant.NorSpec.PARAMETER_ACTIVITY;
import static me.majiajie.aparameter.processor.constant.NorSpec.PARAMETER_FRAGMENT;

/**
 * Activity生成类
 */
public class ActivityGenerater extends Generater {

    /**
     * The field exists only when needResult is set, which is also when the start calls use it.
     */
    private static final String FIELD_REQUEST_CODE = "REQUEST_CODE";

    /**
     * The weak reference lets generated setResult and onNewIntent find a collected activity and
     * return instead of using it.
     */
    private static final String FIELD_ACTIVITY = "mActivity";

    private static final String METHOD_GET_INTENT = "getIntent";

    private static final String METHOD_INIT_INTENT = "initIntent";

    private static final String METHOD_GET_URI_INTENT = "getUriIntent";

    /**
     * The generated getIntent stores the binder under this key and addDataIntentStatement looks
     * for it there, so both sides must use the same key.
     */
    private static final String KEY_MEMORY_BINDLER = "ARG_BINDLER";

    // 起始参数
    private List<Param> parameters = new ArrayList<>();

    // 返回结果参数
    private List<Param> results;

    // 请求码
    private int requestCode;

    // 是否需要返回
    private boolean needResult;

    // Uri方式参数
    private UriData uriData;

    // 是否使用共享内存
    private boolean enableSharedMemory;

    // 进入动画
    private int enterAnim;

    // 退出动画
    private int exitAnim;

    /**
     * Parameters for which TypeUtils.getType returns null are left out of both lists, so they get
     * no field, argument or accessor.
     */
    public ActivityGenerater(Config config, Info info, ActivityStarter annotation) {
        super(config, info);

        for (Parameter p : annotation.params()) {
            TypeMirror pType = TypeUtils.getType(p);
            if (pType != null) {
                parameters.add(new Param(p.name(), pType, p.list(), p.nullable(), p.description()));
            }
        }

        results = new ArrayList<>();
        for (Parameter r : annotation.result()) {
            TypeMirror pType = TypeUtils.getType(r);
            if (pType != null) {
                results.add(new Param(r.name(), pType, r.list(), r.nullable(), r.description()));
            }
        }

        this.requestCode = annotation.requestCode();
        // For example, requestCode -1 with one result param gives true, and requestCode 0 with no
        // results also gives true. Only a negative code with no results gives false, which means
        // plain startActivity and no REQUEST_CODE field.
        this.needResult = annotation.requestCode() >= 0 || results.size() > 0;

        uriData = new UriData(annotation.uri());

        this.enableSharedMemory = annotation.enableSharedMemory();
        this.enterAnim = annotation.enterAnim();
        this.exitAnim = annotation.exitAnim();
    }

    @Override
    public JavaFile generate() {
        // The Javadoc includes the generation time, so the emitted file changes on every run even
        // when the inputs stay the same.
        TypeSpec type = TypeSpec.classBuilder(info.getGenerateClassName())
                .addModifiers(Modifier.PUBLIC, Modifier.FINAL)
                .addMethods(generateMethods())
                .addFields(generateFields())
                .addJavadoc("Generated file. Do not modify! " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()) + "\n")
                .addJavadoc("starter for {@link $T}\n", info.getTargetClass())
                .build();

        return JavaFile.builder(info.getPackageName(), type).build();
    }

    /**
     * 生成字段列表
     */
    private List<FieldSpec> generateFields() {
        List<FieldSpec> fieldSpecList = new ArrayList<>();
        // Activity弱引用字段
        fieldSpecList.add(FieldSpec.builder(ParameterizedTypeName.get(JavaType.WEAK_REFERENCE, info.getTargetClass()), FIELD_ACTIVITY, Modifier.PRIVATE).build());
        //如果需要返回结果，则新增一个请求码字段
        if (needResult) {
            fieldSpecList.add(FieldSpec
                    .builder(TypeName.INT, FIELD_REQUEST_CODE)
                    .addModifiers(STATIC, FINAL, PUBLIC)
                    .initializer(requestCode + "")
                    .build());
        }
        // 起始参数
        fieldSpecList.addAll(Utils.createMemberFields(parameters, config.isAndroidX()));
        // Uri参数
        fieldSpecList.addAll(Utils.createMemberFields(uriData.getParams()));

        return fieldSpecList;
    }

    /**
     * 生成方法列表
     */
    private List<MethodSpec> generateMethods() {
        List<MethodSpec> methodSpecList = new ArrayList<>();

        // The normal start methods and getIntent are made when no uri is set, or when a uri is set
        // but start params also exist. A uri-only starter gets only the ByUri variants.
        if (!uriData.hasUri() || parameters.size() > 0) {
            // One name serves both the Activity and Fragment overloads; needResult also picks the
            // argument list in the emitted call.
            String startMethodName = needResult ? "startActivityForResult" : "startActivity";
            //跳转方法
            methodSpecList.add(createStartMethod(startMethodName, PARAMETER_ACTIVITY,
                    NorSpec.getParameterActivity(config.isAndroidX()),
                    PARAMETER_ACTIVITY));
            // For a fragment, getContext() feeds getIntent, while getActivity() receives the
            // transition call.
            methodSpecList.add(createStartMethod(startMethodName, PARAMETER_FRAGMENT + ".getContext()",
                    NorSpec.getParameterFragment(config.isAndroidX()),
                    PARAMETER_FRAGMENT + ".getActivity()"));

            // 获取意图
            methodSpecList.add(createGetIntentMethod());
        }

        //如果有返回字段，则需要创建相关的返回方法
        if (!results.isEmpty()) {
            // 设置返回结果
            methodSpecList.add(createSetResultMethod(false));
            // 设置返回结果
            methodSpecList.add(createSetResultMethod(true));
            // 从结果中获取消息
            methodSpecList.addAll(createGetResultMethod());
        }

        // Uri方式的打开方法
        if (uriData.hasUri()) {
            String startUriMethodName = needResult ? "startActivityForResult" : "startActivity";
            //跳转方法
            methodSpecList.add(createUriStartMethod(startUriMethodName, PARAMETER_ACTIVITY,
                    NorSpec.getParameterActivity(config.isAndroidX()),
                    PARAMETER_ACTIVITY));
            methodSpecList.add(createUriStartMethod(startUriMethodName, PARAMETER_FRAGMENT + ".getContext()",
                    NorSpec.getParameterFragment(config.isAndroidX()),
                    PARAMETER_FRAGMENT + ".getActivity()"));

            // 获取Uri意图
            methodSpecList.add(createGetUriIntentMethod());
        }

        // 构造方法
        methodSpecList.add(createConstructorMethod());
        // onNewIntent
        methodSpecList.add(createOnNewIntentMethod());
        // 初始化意图
        methodSpecList.add(createInitIntentMethod());

        // 起始参数
        methodSpecList.addAll(Utils.createMemberGetMethods(parameters, config.isAndroidX()));
        // Uri参数
        methodSpecList.addAll(Utils.createMemberGetMethods(uriData.getParams()));

        return methodSpecList;
    }

    /**
     * 创建跳转方法
     *
     * @param startMethodName  跳转类型，startActivity或者startActivityForResult
     * @param context          context参数表达式
     * @param starterParamter  启动者参数
     * @param starterParamName 用于设置转场动画的Activity表达式
     */
    private MethodSpec createStartMethod(String startMethodName,
                                         String context,
                                         ParameterSpec starterParamter,
                                         String starterParamName) {
        MethodSpec.Builder builder = MethodSpec.methodBuilder(startMethodName)
                .addModifiers(PUBLIC, Modifier.STATIC)
                .returns(void.class);

        builder.addParameter(starterParamter);

        // The argument order must match createGetIntentMethod, because both take it from the same
        // parameters list.
        builder.addParameters(Utils.createMethodParameters(parameters, config.isAndroidX()));

        // For example, context "activity" with params id and name emits "Intent intent =
        // getIntent(activity,id,name)".
        StringBuilder paramString = new StringBuilder();
        paramString.append(context);
        for (Param p : parameters) {
            paramString.append(",").append(p.getName());
        }
        builder.addStatement("$T intent = " + METHOD_GET_INTENT + "(" + paramString.toString() + ")", INTENT);

        // With needResult this emits, for example, "activity.startActivityForResult(intent,
        // REQUEST_CODE)".
        builder.addStatement(starterParamter.name + "." + startMethodName + (needResult ? "(intent, " + FIELD_REQUEST_CODE + ")" : "(intent)"));

        // 启动动画
        if (enterAnim >= 0 || exitAnim >= 0) {
            builder.addStatement(starterParamName + ".overridePendingTransition(" + enterAnim + "," + exitAnim + ")");
        }

        builder.addJavadoc("start {@link $T}\n", info.getTargetClass());

        Utils.addJavadoc(builder, parameters, true);

        return builder.build();
    }

    /**
     * 创建获取意图的方法
     */
    private MethodSpec createGetIntentMethod() {
        MethodSpec.Builder builder = MethodSpec.methodBuilder(METHOD_GET_INTENT)
                .addModifiers(PUBLIC, Modifier.STATIC)
                .returns(INTENT);

        builder.addParameter(NorSpec.getParameterContext(config.isAndroidX()));

        builder.addParameters(Utils.createMethodParameters(parameters, config.isAndroidX()));

        // The extras go on a separate dataIntent, which is serialized into a Parcel and copied
        // into a MemoryFile. The returned Intent carries only a binder wrapping that file.
        if (enableSharedMemory) {

            builder.addStatement("$T dataIntent = new $T()", INTENT, INTENT);

            IntentUtils.addPutStatement(builder, "dataIntent", parameters, true);

            builder.addStatement("$T parcel = $T.obtain()", PARCEL, PARCEL);

            builder.addStatement("dataIntent.writeToParcel(parcel, 0)");

            // marshall() copies the bytes out before the parcel is recycled below. The file size
            // is read from dataSize() before recycling, which is why these steps run in this
            // order.
            builder.addStatement("byte[] parcelData = parcel.marshall()");

            builder.beginControlFlow("try");
            builder.addStatement("$T memoryFile = new $T(null,parcel.dataSize())", MEMORY_FILE, MEMORY_FILE);
            builder.addStatement("parcel.recycle()");
            // Turning off purging keeps the system from dropping the file's pages before the
            // receiving side reads them.
            builder.addStatement("memoryFile.allowPurging(false)");
            builder.addStatement("memoryFile.writeBytes(parcelData,0,0,parcelData.length)");

            builder.addStatement("$T bundle = new $T()", BUNDLE, BUNDLE);
            builder.addStatement("bundle.putBinder($S,new $T(memoryFile))", KEY_MEMORY_BINDLER, BindlerGenerater.MEMORY_FILE_BINDLER);

            builder.addStatement("$T intent = new $T(context, $T.class)", INTENT, INTENT, info.getTargetClass());
            builder.addStatement("intent.putExtras(bundle)");

            builder.addStatement("return intent");
            // If the MemoryFile cannot be created or written, the generated method prints the
            // trace and returns null.
            builder.nextControlFlow("catch ($T e)", IOException.class);
            builder.addStatement("e.printStackTrace()");
            builder.addStatement("return null");
            builder.endControlFlow();
        } else {

            // Logging is emitted only on this non-shared-memory path.
            if (config.isLog()) {
                Utils.addLog(builder, config.getLogTag(), "start " + info.getSimpleClassName(), parameters);
            }

            builder.addStatement("$T intent = new $T(context, $T.class)", INTENT, INTENT, info.getTargetClass());

            IntentUtils.addPutStatement(builder, "intent", parameters, true);

            builder.addStatement("return intent");
        }

        Utils.addJavadoc(builder, parameters, false);

        return builder.build();
    }

    /**
     * 创建Uri跳转方法
     *
     * @param startMethodName  跳转类型，startActivity或者startActivityForResult
     * @param context          context参数表达式
     * @param starterParamter  启动者参数
     * @param starterParamName 用于设置转场动画的Activity表达式
     */
    private MethodSpec createUriStartMethod(String startMethodName,
                                         String context,
                                         ParameterSpec starterParamter,
                                         String starterParamName) {
        MethodSpec.Builder builder = MethodSpec.methodBuilder(startMethodName + "ByUri")
                .addModifiers(PUBLIC, Modifier.STATIC)
                .returns(void.class);

        builder.addParameter(starterParamter);

        // Uri arguments come from the uri's query params, not from the start params, and take no
        // androidX flag.
        builder.addParameters(Utils.createMethodParameters(uriData.getParams()));

        StringBuilder paramString = new StringBuilder();
        paramString.append(context);
        // For example, params id and name emit "Intent intent = getUriIntent(activity,id,name)".
        for (UriParam p : uriData.getParams()) {
            paramString.append(",").append(p.getName());
        }
        builder.addStatement("$T intent = " + METHOD_GET_URI_INTENT + "(" + paramString.toString() + ")", INTENT);

        builder.addStatement(starterParamter.name + "." + startMethodName + (needResult ? "(intent, " + FIELD_REQUEST_CODE + ")" : "(intent)"));


        // 启动动画
        if (enterAnim >= 0 || exitAnim >= 0) {
            builder.addStatement(starterParamName + ".overridePendingTransition(" + enterAnim + "," + exitAnim + ")");
        }


        builder.addJavadoc("start {@link $T}\n", info.getTargetClass());
        // The uri is written raw into the Javadoc, so the caller sees the pattern the intent
        // targets.
        builder.addJavadoc("URI: " + uriData.getUri() + "\n");

        return builder.build();
    }

    /**
     * 创建获取Uri意图的方法
     */
    private MethodSpec createGetUriIntentMethod() {
        MethodSpec.Builder builder = MethodSpec.methodBuilder(METHOD_GET_URI_INTENT)
                .addModifiers(PUBLIC, Modifier.STATIC)
                .returns(INTENT);

        builder.addParameter(NorSpec.getParameterContext(config.isAndroidX()));

        builder.addParameters(Utils.createMethodParameters(uriData.getParams()));


        if (config.isLog()) {
            Utils.addUriLog(builder, config.getLogTag(), "start " + info.getSimpleClassName(), uriData.getParams());
        }

        // This builds a source-level string expression. For example, params id and name give
        // "?id="+Uri.encode(id)+"&name="+Uri.encode(name), where the opening quote is emitted but
        // the last value is left unquoted.
        StringBuilder uriPara = new StringBuilder();
        for (int i = 0; i < uriData.getParams().size(); i++) {
            if (i == 0) {
                uriPara.append("\"?");
            }
            if (i > 0) {
                uriPara.append("&");
            }

            UriParam p = uriData.getParams().get(i);
            uriPara.append(p.getName());
            uriPara.append("=");
            // This closes the open literal before the encoded value; the "+\"" below reopens it
            // for the next "&key=".
            uriPara.append("\"+");
            uriPara.append(URI).append(".encode(").append(p.getName()).append(")");
            if (i < uriData.getParams().size() - 1) {
                uriPara.append("+\"");
            }
        }

        // The result is concatenated after the quoted base uri, e.g. "base" +
        // "?id="+Uri.encode(id)+"&name="+Uri.encode(name). Without querys the uri is the bare base.
        builder.addStatement("$T uri = \"" + uriData.getUri() + "\"" + (uriPara.length() > 0 ? " + " + uriPara : ""), String.class);

        // The intent uses the action set in uriData. setPackage limits resolution to components of
        // the calling app's own package.
        builder.addStatement("$T intent = new $T($S, $T.parse(uri))", INTENT, INTENT, uriData.getIntentAction(), URI)
                .addStatement("intent.setPackage(context.getPackageName())") //指定包名
                .addStatement("return intent");

        builder.addJavadoc("URI: " + uriData.getUri() + "\n");

        return builder.build();
    }

    /**
     * 创建onNewIntent的方法
     */
    private MethodSpec createOnNewIntentMethod() {
        MethodSpec.Builder builder = MethodSpec.methodBuilder("onNewIntent")
                .addModifiers(PUBLIC)
                .addParameter(INTENT, "intent");

        // If the activity was collected or is finishing, neither the fields nor the activity's
        // intent are updated.
        builder.addStatement("$T activity = $L.get()", info.getTargetClass(), FIELD_ACTIVITY);

        builder.addCode("if (activity == null || activity.isFinishing()) {\n" +
                "    return;\n" +
                "}\n");

        // initIntent is skipped when there is nothing to read, but setIntent below still runs.
        if (!parameters.isEmpty() || !uriData.getParams().isEmpty()) {

            if (enableSharedMemory) {
                addDataIntentStatement(builder, "intent");
            }
            // In shared-memory mode this refers to the dataIntent local declared just above, so
            // the two statements must stay in this order.
            builder.addStatement(METHOD_INIT_INTENT + "(" + (enableSharedMemory ? "dataIntent" : "intent") + ")");
        }

        builder.addStatement("activity.setIntent(intent)");

        return builder.build();
    }

    /**
     * 构造方法
     */
    private MethodSpec createConstructorMethod() {
        MethodSpec.Builder builder = MethodSpec.constructorBuilder()
                .addModifiers(PUBLIC)
                .addParameter(info.getTargetClass(), "activity");

        builder.addStatement("this." + FIELD_ACTIVITY + " = new $T<>(activity)", JavaType.WEAK_REFERENCE);

        // Fields reflect the intent at construction time; later intents reach them only through
        // onNewIntent.
        if (!parameters.isEmpty() || !uriData.getParams().isEmpty()) {
            builder.addStatement("$T activityIntent = activity.getIntent()", INTENT);
            if (enableSharedMemory) {
                //使用共享内存的方式获取数据
                addDataIntentStatement(builder, "activityIntent");
            }
            // The shared-memory path fills fields from the unwrapped data Intent, not from the
            // activity's own intent, unless that intent carries no binder.
            builder.addStatement(METHOD_INIT_INTENT + "(" + (enableSharedMemory ? "dataIntent" : "activityIntent") + ")");
        }

        return builder.build();
    }

    /**
     * Declares dataIntent. An intent carrying the binder under KEY_MEMORY_BINDLER gives the data
     * Intent, rebuilt with the activity's class loader. Any other, such as the uri intent, is read
     * as it is.
     */
    private void addDataIntentStatement(MethodSpec.Builder builder, String intentName) {
        // $2L is the intent's variable name, used three times. The emitted expression also refers
        // to a local named activity, which both callers supply: the constructor parameter and the
        // onNewIntent local. The binder is cast to the generated memory-file binder type and asked
        // to rebuild the Intent with the activity's class loader.
        builder.addStatement("$1T dataIntent = $2L.hasExtra($3S) ? (($4T)$2L.getExtras().getBinder($3S)).$5L(activity.getClassLoader()) : $2L",
                INTENT,
                intentName,
                KEY_MEMORY_BINDLER,
                BindlerGenerater.MEMORY_FILE_BINDLER,
                BindlerGenerater.METHOD_GET_INTENT);
    }

    /**
     * Generates the private method that both the constructor and onNewIntent call: it reads the
     * start params from the intent, then the uri query params.
     */
    private MethodSpec createInitIntentMethod() {
        MethodSpec.Builder builder = MethodSpec.methodBuilder(METHOD_INIT_INTENT)
                .addModifiers(PRIVATE)
                .addParameter(INTENT, "intent");

        if (!parameters.isEmpty()) {
            IntentUtils.addGetStatement(builder, "intent", parameters);
        }

        if (!uriData.getParams().isEmpty()) {
            builder.addStatement("$T uri = intent.getData()", URI);

            // If the intent has no data uri, the uri fields keep their earlier values instead of
            // being cleared.
            builder.beginControlFlow("if(uri != null)");

            for (UriParam p : uriData.getParams()) {
                // Each value is assigned as the raw query string; a key missing from the uri sets
                // the field to null.
                builder.addStatement("this." + p.getName() + " = uri.getQueryParameter($S)", p.getName());
            }

            builder.endControlFlow();
        }

        return builder.build();
    }

    /**
     * 设置结果
     * <p>创建的方法如下：</p>
     * <pre class="prettyprint">{@code
     * public void setResult(String user,Address address) {
     *     Activity activity = mActivity.get();
     *     if (activity == null || activity.isFinishing()) {
     *         return;
     *     }
     *     Intent intent = new Intent();
     *
     *     intent.putExtra("user", user);
     *
     *     intent.putExtra("address", address);
     *     if (config.isLog) {
     * 		   String logStr = "xxx该行表示这里是这个方法的内容";
     *         Log.v("log tag", logStr);
     *     }
     *     activity.setResult(Activity.RESULT_OK, intent);
     * }
     * }</pre>
     */
    private MethodSpec createSetResultMethod(boolean addCodeParameter) {

        // Argument types and nullness annotations come from the result params, with the same
        // androidX flag as the start methods.
        List<ParameterSpec> parameterSpecList = Utils.createMethodParameters(results, config.isAndroidX());

        MethodSpec.Builder builder = MethodSpec.methodBuilder("setResult")
                .addModifiers(PUBLIC)
                .returns(void.class);

        builder.addParameters(parameterSpecList);

        if (addCodeParameter) {
            builder.addParameter(int.class, "resultCode");
        }

        builder.addStatement("$T activity = $L.get()", info.getTargetClass(), FIELD_ACTIVITY);

        builder.addCode("if (activity == null || activity.isFinishing()) {\n" +
                "    return;\n" +
                "}\n");

        builder.addStatement("$T intent = new $T()", INTENT, INTENT);

        IntentUtils.addPutStatement(builder, "intent", results, false);

        // The log check happens at generation time, so logging code appears in the generated
        // method only when logging is enabled.
        if (config.isLog()) {
            Utils.addLog(builder, config.getLogTag(), "result " + info.getSimpleClassName(), results);
        }

        // The overload with resultCode passes the caller's code; the other always sends
        // Activity.RESULT_OK.
        if (addCodeParameter) {
            builder.addStatement("activity.setResult(resultCode, intent)");
        } else {
            builder.addStatement("activity.setResult($T.RESULT_OK, intent)", ACTIVITY);
        }

        Utils.addJavadoc(builder, results, false);

        return builder.build();
    }

    /**
     * 从返回结果中提取字段
     * <p>创建这样的方法：</p>
     * <pre class="prettyprint">{@code
     * public static User getResultUser(Intent data) {
     *     return (User) data.getSerializableExtra("user");
     * }
     * }</pre>
     */
    private List<MethodSpec> createGetResultMethod() {
        List<MethodSpec> methodSpecs = new ArrayList<>();
        //循环添加其它数据的简单获取方法
        for (Param p : results) {
            MethodSpec.Builder builder = MethodSpec
                    .methodBuilder("getResult" + p.getName().substring(0, 1).toUpperCase() + p.getName().substring(1))
                    .addModifiers(PUBLIC, STATIC)
                    .returns(p.getTypeName());

            builder.addParameter(INTENT, "data");

            IntentUtils.addGetStatement(builder, "return ", "data", p, false);

            // Only non-primitive results marked nullable get the Nullable annotation; primitives
            // never do.
            if (!p.getTypeName().isPrimitive() && p.isNullable()) {
                builder.addAnnotation(AndroidType.getNullable(config.isAndroidX()));
            }

            // An empty description adds no @return line.
            if (!p.getDescription().isEmpty()) {
                builder.addJavadoc("@return " + p.getDescription() + "\n");
            }

            methodSpecs.add(builder.build());
        }
        return methodSpecs;
    }
}
