/*
 * Stand-in for the support library's Fragment, which is served only as an .aar that Maven cannot
 * put on a classpath. Starters generated with aparameter.androidX=false name it; this one is the
 * platform Fragment under the support library's name, enough to compile them.
 */
package android.support.v4.app;

public class Fragment extends android.app.Fragment
{
}
