/*
 * Tests the starters generated for Fragment fixtures under Robolectric. newInstance puts the
 * values into the fragment's arguments, and a starter built on that fragment reads them back. The
 * callback can be set from a Context, which is cast to the callback interface, or set directly.
 * The logging test makes several starter calls and then collects the lines written under the
 * fixtures' log tag.
 */
package me.majiajie.aparameter.sample;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/**
 * Calls the starters generated for the fixture Fragments as an app would, and reads the log lines
 * that the fixtures' compile options (aparameter.log, aparameter.logTag) turn on.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentStarterTest
{
    /**
     * The host implements CallbackFragmentCallback, so it can serve as the callback Context.
     */
    private final HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();

    @Test
    public void newInstanceFillsArgumentsAndStarterReadsThemBack()
    {
        Bundle extras = new Bundle();
        extras.putString("key", "value");
        int[][] grid = {{1, 2}, {3}};
        // ids is declared int with list = true, so it takes an ArrayList of Integer.
        ArgsFragment fragment = ArgsFragmentStarter.newInstance("title", 5, true, new Date(1000), extras,
                "label", new String[]{"x", "y"}, new ArrayList<>(Arrays.asList(7, 8)), grid);
        // The argument key is the name upper-cased with an ARG_ prefix.
        assertEquals("title", fragment.getArguments().getString("ARG_TITLE"));

        ArgsFragmentStarter starter = new ArgsFragmentStarter(fragment);
        assertEquals("title", starter.getTitle());
        assertEquals(5, starter.getCount());
        // A boolean parameter gets an is-prefixed getter rather than get.
        assertTrue(starter.isOpen());
        assertEquals(new Date(1000), starter.getDate());
        assertEquals("value", starter.getExtras().getString("key"));
        assertEquals("label", starter.getLabel());
        assertArrayEquals(new String[]{"x", "y"}, starter.getNames());
        assertEquals(Arrays.asList(7, 8), starter.getIds());
        // assertSame checks that the same array object comes back.
        assertSame(grid, starter.getGrid());
    }

    @Test
    public void callbackIsSetDirectlyOrFromTheHostActivity()
    {
        CallbackFragmentStarter starter = new CallbackFragmentStarter(CallbackFragmentStarter.newInstance("title"));
        assertEquals("title", starter.getTitle());

        // The Context cast selects the overload that casts its argument to the callback interface.
        starter.setCallback((Context) host);
        assertSame(host, starter.getCallback());
        starter.getCallback().onPicked(3, "three");
        assertEquals("3:three", host.picked);
        assertEquals(Arrays.asList("a", "b"), starter.getCallback().loadNames());

        // A direct implementation, set through the overload that takes the interface itself.
        CallbackFragmentStarter.CallbackFragmentCallback other = new CallbackFragmentStarter.CallbackFragmentCallback()
        {
            @Override
            public void onPicked(int id, String name)
            {
            }

            @Override
            public List<String> loadNames()
            {
                return Collections.emptyList();
            }
        };
        starter.setCallback(other);
        assertSame(other, starter.getCallback());

        // ParamsActivity does not implement the callback; it is built without create because only
        // its type matters.
        ParamsActivity notACallback = Robolectric.buildActivity(ParamsActivity.class).get();
        // A failed cast throws ClassCastException with this message, and the check after it shows
        // the previous callback is kept.
        ClassCastException e = assertThrows(ClassCastException.class, () -> starter.setCallback(notACallback));
        assertTrue(e.getMessage().endsWith(" must be implemented CallbackFragmentStarter.CallbackFragmentCallback"));
        assertSame(other, starter.getCallback());
    }

    @Test
    public void logOptionWritesEachValueUnderTheTag()
    {
        // Return values are discarded; only the log lines these calls write are checked.
        ParamsActivityStarter.getIntent(host, "hello", 5, 9L, new Point(), null, new int[0], new ArrayList<>());
        UriActivityStarter.getUriIntent(host, "12", "bob");
        new ResultActivityStarter(Robolectric.buildActivity(ResultActivity.class).create().get()).setResult("yes", 42);
        CallbackFragmentStarter.newInstance("title");

        // Only lines under the fixtures' tag "FixtureLog" are read.
        List<String> lines = ShadowLog.getLogsForTag("FixtureLog").stream().map(log -> log.msg).collect(Collectors.toList());
        // Values are aligned after the longest name: for ParamsActivity userId has 6 letters,
        // giving "userId: 9" with one space, so the 5-letter title gets two, "title:  hello".
        assertTrue(lines.toString(), lines.containsAll(Arrays.asList(
                "│ start ParamsActivity", "│ title:  hello", "│ count:  5", "│ userId: 9",
                "│ start UriActivity", "│ id:   12", "│ name: bob",
                "│ result ResultActivity", "│ answer: yes", "│ score:  42",
                "│ new CallbackFragment", "│ title: title")));
    }
}
