/*
 * Fixture that launches activities and hosts fragments in the tests, and answers
 * CallbackFragment's callback.
 */
package me.majiajie.aparameter.sample;

import android.app.Activity;

import java.util.Arrays;
import java.util.List;

import me.majiajie.aparameter.annotations.ActivityStarter;
import me.majiajie.aparameter.annotations.Parameter;

/**
 * Hosts fragments, is the callback of CallbackFragment, and holds a nested annotated Activity.
 */
public class HostActivity extends Activity implements CallbackFragmentStarter.CallbackFragmentCallback
{
    /**
     * Records the last onPicked call as "id:name", e.g. "3:three".
     */
    public String picked;

    @Override
    public void onPicked(int id, String name)
    {
        picked = id + ":" + name;
    }

    @Override
    public List<String> loadNames()
    {
        // loadNames always returns ["a", "b"], which the callback test expects.
        return Arrays.asList("a", "b");
    }

    /**
     * A static nested Activity, so its starter must use the binary name
     * HostActivity$DetailActivity.
     */
    @ActivityStarter(params = @Parameter(name = "id", type = int.class))
    public static class DetailActivity extends Activity
    {
    }
}
