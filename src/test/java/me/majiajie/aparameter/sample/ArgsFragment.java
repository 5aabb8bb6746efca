/*
 * Fixture whose starter's newInstance takes one argument per declared parameter, in order.
 */
package me.majiajie.aparameter.sample;

import android.os.Bundle;

import java.util.Date;

import androidx.fragment.app.Fragment;
import me.majiajie.aparameter.annotations.FragmentStarter;
import me.majiajie.aparameter.annotations.Parameter;

/**
 * Mixes a String, primitives, a Serializable Date, a Bundle, a CharSequence, arrays, a two-level
 * array, and ids, which list = true turns into an ArrayList of Integer.
 */
@FragmentStarter(params = {
        @Parameter(name = "title", type = String.class),
        @Parameter(name = "count", type = int.class),
        @Parameter(name = "open", type = boolean.class),
        @Parameter(name = "date", type = Date.class),
        @Parameter(name = "extras", type = Bundle.class),
        @Parameter(name = "label", type = CharSequence.class),
        @Parameter(name = "names", type = String[].class),
        @Parameter(name = "ids", type = int.class, list = true),
        @Parameter(name = "grid", type = int[][].class)})
public class ArgsFragment extends Fragment
{
}
