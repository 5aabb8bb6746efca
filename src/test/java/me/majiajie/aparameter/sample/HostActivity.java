package me.majiajie.aparameter.sample;

import android.app.Activity;

import java.util.Arrays;
import java.util.List;

/**
 * Hosts fragments, and is the callback of CallbackFragment.
 */
public class HostActivity extends Activity implements CallbackFragmentStarter.CallbackFragmentCallback
{
    public String picked;

    @Override
    public void onPicked(int id, String name)
    {
        picked = id + ":" + name;
    }

    @Override
    public List<String> loadNames()
    {
        return Arrays.asList("a", "b");
    }
}
