/*
 * Fixture whose starter starts it for a result and returns two values.
 */
package me.majiajie.aparameter.sample;

import android.app.Activity;

import me.majiajie.aparameter.annotations.ActivityStarter;
import me.majiajie.aparameter.annotations.Parameter;

/**
 * requestCode 7 becomes REQUEST_CODE; each result value gets a static getter.
 */
@ActivityStarter(requestCode = 7, result = {
        @Parameter(name = "answer", type = String.class),
        @Parameter(name = "score", type = int.class)})
public class ResultActivity extends Activity
{
}
