/*
 * Base for source generators: subclasses receive the shared Config and Info through the
 * package-private constructor and return one JavaFile from generate.
 */
package me.majiajie.aparameter.processor.helper;

import com.squareup.javapoet.JavaFile;

import me.majiajie.aparameter.processor.Config;
import me.majiajie.aparameter.processor.bean.Info;

public abstract class Generater
{
    Config config;
    Info info;

    Generater(Config config, Info info)
    {
        this.config = config;
        this.info = info;
    }

    public abstract JavaFile generate();
}
