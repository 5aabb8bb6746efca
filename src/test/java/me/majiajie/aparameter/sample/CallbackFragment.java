/*
 * Fixture giving a platform Fragment a title argument and a two-method callback interface that
 * HostActivity implements.
 */
package me.majiajie.aparameter.sample;

import android.app.Fragment;

import me.majiajie.aparameter.annotations.FragmentStarter;
import me.majiajie.aparameter.annotations.Method;
import me.majiajie.aparameter.annotations.Parameter;

/**
 * returnList = true turns loadNames' String return type into List<String>; onPicked takes an int
 * then a String.
 */
@FragmentStarter(params = @Parameter(name = "title", type = String.class), callback = {
        @Method(name = "onPicked", params = {
                @Parameter(name = "id", type = int.class),
                @Parameter(name = "name", type = String.class)}),
        @Method(name = "loadNames", returnType = String.class, returnList = true)})
public class CallbackFragment extends Fragment
{
}
