/*
 * Compiles tiny sources with the system javac inside the test and checks which errors it reports
 * and which files annotation processing writes. Each test calls compile, which writes one source
 * file into a temporary folder, runs javac with the test classpath, and returns only the error
 * diagnostics. The same folder receives the class output and the generated sources. The tests then
 * inspect that folder directly, or read a generated source through generated.
 */
package me.majiajie.aparameter.processor;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.tools.Diagnostic;
import javax.tools.DiagnosticCollector;
import javax.tools.JavaCompiler;
import javax.tools.JavaFileObject;
import javax.tools.StandardJavaFileManager;
import javax.tools.ToolProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Runs javac in-process on small sources, with the test classpath and no -processor flag, so the
 * processor is found through its registration.
 */
public class ProcessorTest
{
    /**
     * A fresh folder for each test, deleted afterwards; it holds the source, the compiled classes
     * and the generated sources, so later file checks and generated() read from one root.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * @return the errors, each as "line: message"
     */
    private List<String> compile(String className, String source, String... options) throws IOException
    {
        // javac needs a public class to sit in a file of the same name, so DemoActivity must be
        // written to DemoActivity.java.
        File file = new File(folder.getRoot(), className + ".java");
        Files.write(file.toPath(), source.getBytes(StandardCharsets.UTF_8));

        // Passing the test JVM's own classpath puts the annotations, the processor's registration
        // and the Android classes in reach; -d and -s both point at the temporary root.
        List<String> args = new ArrayList<>(Arrays.asList("-classpath", System.getProperty("java.class.path"),
                "-d", folder.getRoot().getPath(), "-s", folder.getRoot().getPath()));
        // Extra options go after the fixed ones, e.g. "-Aaparameter.postfix=Launcher" reaches the
        // processor as an option.
        args.addAll(Arrays.asList(options));

        JavaCompiler compiler = ToolProvider.getSystemJavaCompiler();
        DiagnosticCollector<JavaFileObject> diagnostics = new DiagnosticCollector<>();
        StandardJavaFileManager fileManager = compiler.getStandardFileManager(null, null, StandardCharsets.UTF_8);
        // The boolean from call() is ignored; success is judged only by the error list returned
        // below.
        compiler.getTask(null, fileManager, diagnostics, args, null, fileManager.getJavaFileObjects(file)).call();

        List<String> errors = new ArrayList<>();
        for (Diagnostic<? extends JavaFileObject> d : diagnostics.getDiagnostics())
        {
            // Warnings and notes are dropped, so an empty list means the source compiled.
            if (d.getKind() == Diagnostic.Kind.ERROR)
            {
                // getMessage(null) uses the default locale; the line is counted from 1 in the
                // written source, giving e.g. "3: Only Activity class ...".
                errors.add(d.getLineNumber() + ": " + d.getMessage(null));
            }
        }
        return errors;
    }

    private String generated(String className) throws IOException
    {
        // The "demo/" directory matches the fixtures' package demo under the -s output root.
        return new String(Files.readAllBytes(new File(folder.getRoot(), "demo/" + className + ".java").toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void javacFindsTheProcessorAndWritesTheStarter() throws IOException
    {
        assertEquals(Collections.emptyList(), compile("DemoActivity", "package demo;\n"
                + "@me.majiajie.aparameter.annotations.ActivityStarter(params = @me.majiajie.aparameter.annotations.Parameter(name = \"title\", type = String.class))\n"
                + "public class DemoActivity extends android.app.Activity {}\n"));

        // The generated starter is compiled in the same run, so its class file lands beside the
        // fixture's.
        assertTrue(new File(folder.getRoot(), "demo/DemoActivityStarter.class").exists());
    }

    @Test
    public void annotatingTheWrongKindOfClassFailsOnThatClass() throws IOException
    {
        assertEquals(Collections.singletonList("3: Only Activity class can be annotated with @ActivityStarter"),
                compile("NotActivity", "package demo;\n"
                        + "@me.majiajie.aparameter.annotations.ActivityStarter\n"
                        + "public class NotActivity {}\n"));

        // Extending Activity is not enough for @FragmentStarter, so the base-class check is per
        // annotation.
        assertEquals(Collections.singletonList("3: Only Fragment class can be annotated with @FragmentStarter"),
                compile("NotFragment", "package demo;\n"
                        + "@me.majiajie.aparameter.annotations.FragmentStarter\n"
                        + "public class NotFragment extends android.app.Activity {}\n"));
    }

    @Test
    public void supportLibraryAndPostfixOptions() throws IOException
    {
        // DemoFragment is package-private, so both fixtures can share DemoActivity.java; the two
        // -A options switch to support-library imports and rename the suffix.
        assertEquals(Collections.emptyList(), compile("DemoActivity", "package demo;\n"
                        + "import me.majiajie.aparameter.annotations.*;\n"
                        + "@ActivityStarter(params = @Parameter(name = \"title\", type = String.class, nullable = true))\n"
                        + "public class DemoActivity extends android.app.Activity {}\n"
                        + "@FragmentStarter(params = @Parameter(name = \"title\", type = String.class))\n"
                        + "class DemoFragment extends android.support.v4.app.Fragment {}\n",
                "-Aaparameter.androidX=false", "-Aaparameter.postfix=Launcher"));

        // With postfix Launcher, no file with the Starter suffix is written.
        assertFalse(new File(folder.getRoot(), "demo/DemoActivityStarter.java").exists());
        String activityLauncher = generated("DemoActivityLauncher");
        // nullable = true on title yields the support Nullable import.
        assertTrue(activityLauncher.contains("import android.support.annotation.Nullable;"));
        // The Activity launcher names the support Fragment for its fragment overloads.
        assertTrue(activityLauncher.contains("import android.support.v4.app.Fragment;"));
        String fragmentLauncher = generated("DemoFragmentLauncher");
        // A parameter left non-nullable yields the support NonNull import.
        assertTrue(fragmentLauncher.contains("import android.support.annotation.NonNull;"));
        assertFalse(activityLauncher.contains("androidx") || fragmentLauncher.contains("androidx"));
    }
}
