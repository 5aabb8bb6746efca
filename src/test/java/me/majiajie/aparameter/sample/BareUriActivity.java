/*
 * Fixture for a URI launch with only a scheme, a host and a custom action.
 */
package me.majiajie.aparameter.sample;

import android.app.Activity;

import me.majiajie.aparameter.annotations.ActivityStarter;
import me.majiajie.aparameter.annotations.UriInfo;

/**
 * It declares no params or querys, so startActivityByUri takes only the caller.
 */
@ActivityStarter(uri = @UriInfo(scheme = "sample", host = "bare", intentAction = "sample.action.OPEN"))
public class BareUriActivity extends Activity
{
}
