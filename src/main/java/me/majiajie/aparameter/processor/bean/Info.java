/*
 * Holds the naming facts for one annotated class, computed once in the constructor and read by the
 * generators.
 */
package me.majiajie.aparameter.processor.bean;

import com.squareup.javapoet.ClassName;

import javax.lang.model.element.TypeElement;
import javax.lang.model.util.Elements;

/**
 * ActivityStarter或FragmentStarter注解的类名信息
 */
public class Info
{
    /*
     * 类完整的包名
     */
    private String packageName;

    /*
     * 类名
     */
    private String simpleClassName;

    /*
     * 自动生成启动器的类名
     */
    private String generateClassName;

    /*
     * 目标类的完整名称
     */
    private ClassName targetClass;

    /**
     * For com.example.MainActivity with postfix Starter: packageName com.example, simpleClassName
     * MainActivity, generateClassName MainActivityStarter.
     */
    public Info(Elements utils, TypeElement element, String postfix)
    {
        packageName = utils.getPackageOf(element).getQualifiedName().toString();

        simpleClassName = element.getSimpleName().toString();

        generateClassName = simpleClassName + postfix;

        // Unlike simpleClassName, the ClassName keeps enclosing classes, so a nested Outer.Inner
        // keeps its full reference while the generated name uses only Inner.
        targetClass = ClassName.get(element);
    }

    public String getPackageName()
    {
        return packageName;
    }

    public String getSimpleClassName()
    {
        return simpleClassName;
    }

    public String getGenerateClassName()
    {
        return generateClassName;
    }

    public ClassName getTargetClass()
    {
        return targetClass;
    }
}
