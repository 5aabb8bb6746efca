/*
 * Fixture for a full URI launch with port, path and two queries.
 */
package me.majiajie.aparameter.sample;

import android.app.Activity;

import me.majiajie.aparameter.annotations.ActivityStarter;
import me.majiajie.aparameter.annotations.UriInfo;

/**
 * The querys order decides the starter's argument order: id, then name.
 */
@ActivityStarter(uri = @UriInfo(scheme = "sample", host = "example.com", port = 8080, path = "item", querys = {"id", "name"}))
public class UriActivity extends Activity
{
}
