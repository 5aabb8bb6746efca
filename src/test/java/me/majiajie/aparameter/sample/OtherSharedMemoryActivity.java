/*
 * Fixture combining shared-memory parameters with a URI launch that carries the query ref.
 */
package me.majiajie.aparameter.sample;

import android.app.Activity;

import me.majiajie.aparameter.annotations.ActivityStarter;
import me.majiajie.aparameter.annotations.Parameter;
import me.majiajie.aparameter.annotations.UriInfo;

/**
 * note travels only through shared memory, while ref is read from the URI.
 */
@ActivityStarter(enableSharedMemory = true, params = @Parameter(name = "note", type = String.class),
        uri = @UriInfo(scheme = "sample", host = "shared", querys = {"ref"}))
public class OtherSharedMemoryActivity extends Activity
{
}
