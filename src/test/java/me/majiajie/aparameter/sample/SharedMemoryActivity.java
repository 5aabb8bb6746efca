/*
 * Fixture whose parameters travel through shared memory instead of intent extras.
 */
package me.majiajie.aparameter.sample;

import android.app.Activity;

import me.majiajie.aparameter.annotations.ActivityStarter;
import me.majiajie.aparameter.annotations.Parameter;

/**
 * Its keys ARG_TITLE and ARG_COUNT are what inSharedMemory packs.
 */
@ActivityStarter(enableSharedMemory = true, params = {
        @Parameter(name = "title", type = String.class),
        @Parameter(name = "count", type = int.class)})
public class SharedMemoryActivity extends Activity
{
}
