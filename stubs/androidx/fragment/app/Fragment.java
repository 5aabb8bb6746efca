/*
 * Stand-in for AndroidX's Fragment, which is served only as an .aar that Maven cannot put on a
 * classpath. The generated Activity starters name it in their fragment overloads; this one is the
 * platform Fragment under AndroidX's name, enough to compile and run them under Robolectric.
 */
package androidx.fragment.app;

public class Fragment extends android.app.Fragment
{
}
