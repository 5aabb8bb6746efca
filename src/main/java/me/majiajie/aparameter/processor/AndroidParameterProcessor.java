/*
 * Annotation processor that generates code for each class marked @ActivityStarter or
 * @FragmentStarter. It first checks the element's kind and supertype, then builds an Info from the
 * class's package, name and the configured postfix. That Info goes, with the annotation and
 * Config, to a generator whose JavaPoet output is written through the Filer. init must run before
 * process, since it captures the Filer, Messager, Elements and parsed Config that every later step
 * shares. In each round activities are handled before fragments, and an Activity that enables
 * shared memory also triggers a MemoryFileBindler source unless one is already in the output.
 */
package me.majiajie.aparameter.processor;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.Filer;
import javax.annotation.processing.Messager;
import javax.annotation.processing.ProcessingEnvironment;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.Element;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.TypeElement;
import javax.lang.model.util.Elements;
import javax.tools.Diagnostic;
import javax.tools.FileObject;
import javax.tools.StandardLocation;

import me.majiajie.aparameter.annotations.ActivityStarter;
import me.majiajie.aparameter.annotations.FragmentStarter;
import me.majiajie.aparameter.processor.bean.Info;
import me.majiajie.aparameter.processor.constant.AndroidType;
import me.majiajie.aparameter.processor.helper.ActivityGenerater;
import me.majiajie.aparameter.processor.helper.BindlerGenerater;
import me.majiajie.aparameter.processor.helper.FragmentGenerater;
import me.majiajie.aparameter.processor.helper.Generater;
import me.majiajie.aparameter.processor.utils.TypeUtils;

public final class AndroidParameterProcessor extends AbstractProcessor
{
    private Filer mFiler;
    private Messager mMessager;

    private Elements mUtils;

    /**
     * Built once in init from the -A processor options; its postfix names every generated class.
     */
    private Config mConfig;

    @Override
    public synchronized void init(ProcessingEnvironment processingEnv)
    {
        super.init(processingEnv);

        mFiler = processingEnv.getFiler();

        mMessager = processingEnv.getMessager();

        mUtils = processingEnv.getElementUtils();

        mConfig = new Config(processingEnv);
    }

    @Override
    public Set<String> getSupportedAnnotationTypes()
    {
        Set<String> set = new LinkedHashSet<>();

        set.add(ActivityStarter.class.getCanonicalName());
        set.add(FragmentStarter.class.getCanonicalName());

        return set;
    }

    @Override
    public Set<String> getSupportedOptions()
    {
        // Advertises the option keys that Config reads in its constructor.
        return new LinkedHashSet<>(Arrays.asList(Config.OPTIONS));
    }

    @Override
    public SourceVersion getSupportedSourceVersion()
    {
        return SourceVersion.latestSupported();
    }

    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv)
    {
        for (Element element : roundEnv.getElementsAnnotatedWith(ActivityStarter.class))
        {
            //check element type and extends class type
            if (element.getKind() != ElementKind.CLASS ||
                    !TypeUtils.isSubtypeOfType(element.asType(), AndroidType.ACTIVITY_FULL_NAME))
            {
                logError(String.format("Only Activity class can be annotated with @%s",
                        ActivityStarter.class.getSimpleName()), element);
                // Returning here abandons the rest of this round, so later annotated classes,
                // including every @FragmentStarter class, get no generated code; the logged ERROR
                // fails the compilation anyway.
                return true;
            }

            // analyze info of the target class
            Info info = new Info(mUtils, (TypeElement) element, mConfig.getPostfix());

            // generate java-source-code by javapoet
            ActivityStarter activityStarter = element.getAnnotation(ActivityStarter.class);
            // Errors from generation are reported inside generateClass, so the loop goes on to the
            // next element.
            generateClass(element, new ActivityGenerater(mConfig, info, activityStarter));

            if (activityStarter.enableSharedMemory())
            {
                try
                {
                    // Resolves where the helper source would sit in the generated-source output so
                    // its presence can be tested.
                    FileObject fileObject = mFiler.getResource(StandardLocation.SOURCE_OUTPUT, "me.majiajie.aparameter", "MemoryFileBindler.java");
                    //See if MemoryFileBindler java file already exists
                    if (!new File(fileObject.toUri().getPath()).exists())
                    {
                        // Written only when absent, so several activities enabling shared memory
                        // produce the helper once instead of asking the Filer to create the same
                        // file again.
                        new BindlerGenerater().generate().writeTo(mFiler);
                    }
                }
                catch (IOException e)
                {
                    // An IOException here is only printed; no compiler diagnostic is raised, so
                    // the build goes on without the helper.
                    e.printStackTrace();
                }
            }
        }

        for (Element element : roundEnv.getElementsAnnotatedWith(FragmentStarter.class))
        {
            // Fragments accept any of the names in FRAGMENT_FULL_NAMES as supertype; otherwise the
            // same checks and early return as for activities apply.
            if (element.getKind() != ElementKind.CLASS ||
                    !TypeUtils.isSubtypeOfType(element.asType(), AndroidType.FRAGMENT_FULL_NAMES))
            {
                logError(String.format("Only Fragment class can be annotated with @%s",
                        FragmentStarter.class.getSimpleName()), element);
                return true;
            }

            Info info = new Info(mUtils, (TypeElement) element, mConfig.getPostfix());
            generateClass(element, new FragmentGenerater(mConfig, info, element.getAnnotation(FragmentStarter.class)));
        }

        // Claims both annotations so no other processor is asked to handle them.
        return true;
    }

    /**
     * 生成类
     */
    private void generateClass(Element element, Generater generater)
    {
        try
        {
            // Any exception, including one thrown while building the spec, is caught so one
            // failing class does not stop the others.
            generater.generate().writeTo(mFiler);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Reports the failure as a compiler error attached to the annotated class.
            logError(e.getMessage(), element);
        }
    }

    /**
     * 打印错误日志
     */
    private void logError(String msg, Element element)
    {
        mMessager.printMessage(Diagnostic.Kind.ERROR, msg, element);
    }

}
