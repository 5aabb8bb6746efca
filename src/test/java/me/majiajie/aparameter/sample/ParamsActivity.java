/*
 * Fixture whose starter exercises many parameter kinds together with enter and exit animations.
 */
package me.majiajie.aparameter.sample;

import android.app.Activity;
import android.graphics.Point;

import me.majiajie.aparameter.annotations.ActivityStarter;
import me.majiajie.aparameter.annotations.Parameter;

/**
 * Mixes a primitive, a boxed Long, a Point, a nullable CharSequence, an int array and, through
 * list = true, an ArrayList of String; enterAnim 1 and exitAnim 2 become the pending transition.
 */
@ActivityStarter(params = {
        @Parameter(name = "title", type = String.class),
        @Parameter(name = "count", type = int.class),
        @Parameter(name = "userId", type = Long.class),
        @Parameter(name = "point", type = Point.class),
        @Parameter(name = "label", type = CharSequence.class, nullable = true),
        @Parameter(name = "scores", type = int[].class),
        @Parameter(name = "tags", type = String.class, list = true)},
        enterAnim = 1, exitAnim = 2)
public class ParamsActivity extends Activity
{
}
