package me.majiajie.aparameter.sample;

import android.app.Activity;

import me.majiajie.aparameter.annotations.ActivityStarter;
import me.majiajie.aparameter.annotations.Parameter;

@ActivityStarter(enableSharedMemory = true, params = @Parameter(name = "note", type = String.class))
public class OtherSharedMemoryActivity extends Activity
{
}
