/*
 * Reads the aparameter.* processor options once and exposes them as settings with defaults:
 * AndroidX on, logging off, tag AParameter, class postfix Starter.
 */
package me.majiajie.aparameter.processor;

import javax.annotation.processing.ProcessingEnvironment;

public class Config
{
    private static final String OPTION_ANDROIDX = "aparameter.androidX";
    private static final String OPTION_LOG = "aparameter.log";
    private static final String OPTION_LOG_TAG = "aparameter.logTag";
    private static final String OPTION_POSTFIX = "aparameter.postfix";

    /**
     * Exact keys passed with -A, e.g. -Aaparameter.postfix=Builder; returned by the processor's
     * getSupportedOptions.
     */
    public static final String[] OPTIONS = {OPTION_ANDROIDX, OPTION_LOG, OPTION_LOG_TAG, OPTION_POSTFIX};

    //use androidx dependencies
    private boolean androidX = true;

    //is logging
    private boolean log = false;

    //log tag
    private String logTag = "AParameter";

    //the postfix of the generated starter class name
    private String postfix = "Starter";

    //the generate interface name of the fragment callback
    //If the fragment class name is "Class"
    //the name will be ClassCallback
    private String fragmentCallbackPostfix = "Callback";

    Config(ProcessingEnvironment processingEnv)
    {
        String androidX = processingEnv.getOptions().get(OPTION_ANDROIDX);
        // Only the exact text false turns AndroidX off; any other value, such as FALSE or no,
        // keeps the default true.
        if (androidX != null && "false".equals(androidX))
        {
            this.androidX = false;
        }

        String log = processingEnv.getOptions().get(OPTION_LOG);
        // Likewise only the exact text true enables logging.
        if (log != null && "true".equals(log))
        {
            this.log = true;
        }

        String logTag = processingEnv.getOptions().get(OPTION_LOG_TAG);
        if (logTag != null)
        {
            this.logTag = logTag;
        }

        // Any supplied value replaces Starter; with Builder, MainActivity gets
        // MainActivityBuilder.
        String postfix = processingEnv.getOptions().get(OPTION_POSTFIX);
        if (postfix != null)
        {
            this.postfix = postfix;
        }
    }

    public boolean isAndroidX()
    {
        return androidX;
    }

    public boolean isLog()
    {
        return log;
    }

    public String getLogTag()
    {
        return logTag;
    }

    public String getPostfix()
    {
        return postfix;
    }

    public String getFragmentCallbackPostfix()
    {
        // No option sets this, so it is always Callback.
        return fragmentCallbackPostfix;
    }
}
