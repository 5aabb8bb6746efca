package me.majiajie.aparameter.sample;

import android.app.Activity;

/**
 * Hosts fragments.
 */
public class HostActivity extends Activity
{
}
