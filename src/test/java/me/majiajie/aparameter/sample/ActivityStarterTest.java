/*
 * Drives the starters generated for the Activity fixtures under Robolectric, launching from
 * HostActivity and from a fragment attached to it. Each test reads the intent that the host's
 * shadow recorded, starts the target Activity with that intent, and wraps it in a new starter to
 * read the values back. Intents are consumed one by one from the shadow's queue, so each test
 * takes the intents it caused, in order. The shared-memory tests build their intents with
 * inSharedMemory instead of a starter, then read them through the starter and its onNewIntent.
 */
package me.majiajie.aparameter.sample;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.MemoryFile;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import androidx.fragment.app.Fragment;
import me.majiajie.aparameter.MemoryFileBindler;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/**
 * Calls the starters generated for the fixture Activities as an app would.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityStarterTest
{
    /**
     * setup() runs the host through to resumed, so it can take fragment transactions and record
     * what it starts; JUnit builds a new instance, and so a new host, per test.
     */
    private final HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();

    /**
     * Uses the platform fragment manager, which accepts this Fragment class because it extends the
     * platform Fragment; commitNow attaches it at once, so its starts are recorded on the host.
     */
    private Fragment attachedFragment()
    {
        Fragment fragment = new Fragment();
        host.getFragmentManager().beginTransaction().add(fragment, "tag").commitNow();
        return fragment;
    }

    /**
     * Only create() is run, which is enough for a starter to read the Activity's intent.
     */
    private static <T extends Activity> T started(Class<T> type, Intent intent)
    {
        return Robolectric.buildActivity(type, intent).create().get();
    }

    @Test
    public void startWithParametersAndReadThemBack()
    {
        // Arguments follow the annotation's order: title, count, userId, point, label, scores,
        // tags.
        ParamsActivityStarter.startActivity(host, "hello", 5, 9L, new Point(3, 4), "label",
                new int[]{1, 2}, new ArrayList<>(Arrays.asList("a", "b")));
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(ParamsActivity.class.getName(), intent.getComponent().getClassName());
        // The values 1 and 2 are ParamsActivity's enterAnim and exitAnim, applied as the pending
        // transition.
        assertEquals(1, shadowOf(host).getPendingTransitionEnterAnimationResourceId());
        assertEquals(2, shadowOf(host).getPendingTransitionExitAnimationResourceId());

        ParamsActivity activity = started(ParamsActivity.class, intent);
        ParamsActivityStarter starter = new ParamsActivityStarter(activity);
        assertEquals("hello", starter.getTitle());
        assertEquals(5, starter.getCount());
        // userId is declared as boxed Long, so the getter returns a Long.
        assertEquals(Long.valueOf(9L), starter.getUserId());
        assertEquals(new Point(3, 4), starter.getPoint());
        assertEquals("label", starter.getLabel());
        assertArrayEquals(new int[]{1, 2}, starter.getScores());
        assertEquals(Arrays.asList("a", "b"), starter.getTags());

        // Passing null for label is allowed because it is declared nullable = true.
        ParamsActivityStarter.startActivity(attachedFragment(), "again", 6, 10L, new Point(), null,
                new int[0], new ArrayList<>());
        Intent fromFragment = shadowOf(host).getNextStartedActivity();
        // onNewIntent makes the given intent the Activity's own, checked by assertSame, and the
        // getters then see the new values.
        starter.onNewIntent(fromFragment);
        assertEquals("again", starter.getTitle());
        assertEquals(6, starter.getCount());
        assertSame(fromFragment, activity.getIntent());
    }

    @Test
    public void nestedActivityIsStartedUnderItsFullName()
    {
        DetailActivityStarter.startActivity(host, 3);
        Intent intent = shadowOf(host).getNextStartedActivity();
        // getName gives the nested class's binary name, HostActivity$DetailActivity.
        assertEquals(HostActivity.DetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(3, new DetailActivityStarter(started(HostActivity.DetailActivity.class, intent)).getId());
    }

    @Test
    public void resultsGoBackUnderTheirKeys()
    {
        // With no request code argument, the annotation's requestCode 7 is used and exposed as
        // REQUEST_CODE.
        ResultActivityStarter.startActivityForResult(host);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(7, started.requestCode);
        assertEquals(ResultActivityStarter.REQUEST_CODE, started.requestCode);

        ResultActivity activity = started(ResultActivity.class, started.intent);
        ResultActivityStarter starter = new ResultActivityStarter(activity);
        // The two-argument setResult defaults to RESULT_OK; the answer is stored under
        // "RESULT_ANSWER", the name upper-cased with a RESULT_ prefix.
        starter.setResult("yes", 42);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent data = shadowOf(activity).getResultIntent();
        assertEquals("yes", data.getStringExtra("RESULT_ANSWER"));
        assertEquals("yes", ResultActivityStarter.getResultAnswer(data));
        assertEquals(42, ResultActivityStarter.getResultScore(data));

        // The extra last argument sets the result code explicitly.
        starter.setResult("no", 1, Activity.RESULT_FIRST_USER);
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(activity).getResultCode());
        assertEquals(1, ResultActivityStarter.getResultScore(shadowOf(activity).getResultIntent()));
    }

    @Test
    public void startByUriWithAndWithoutQuerys()
    {
        // The query values follow querys = {"id", "name"}.
        UriActivityStarter.startActivityByUri(host, "12", "bob");
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Traced: scheme "sample", host "example.com", port 8080, path "item", then id=12 and
        // name=bob joined by & as the query.
        assertEquals("sample://example.com:8080/item?id=12&name=bob", intent.getDataString());
        // The intent is limited to the host's own package.
        assertEquals(host.getPackageName(), intent.getPackage());

        UriActivityStarter starter = new UriActivityStarter(started(UriActivity.class, intent));
        assertEquals("12", starter.getId());
        assertEquals("bob", starter.getName());

        BareUriActivityStarter.startActivityByUri(attachedFragment());
        Intent bare = shadowOf(host).getNextStartedActivity();
        assertEquals("sample.action.OPEN", bare.getAction());
        // With no port, path or querys, the data is only scheme and host, and the custom
        // intentAction replaces VIEW.
        assertEquals("sample://bare", bare.getDataString());
    }

    /**
     * The sending half cannot run under Robolectric, whose Parcel is not the real one, so the
     * intent is put into shared memory here as the generated getIntent does on a device.
     */
    private static Intent inSharedMemory(Intent data) throws IOException
    {
        // Writes the whole intent to a parcel and takes its raw bytes.
        Parcel parcel = Parcel.obtain();
        data.writeToParcel(parcel, 0);
        byte[] bytes = parcel.marshall();
        // The memory file is sized to the exact byte count, and writeBytes copies from source
        // offset 0 to file offset 0.
        MemoryFile file = new MemoryFile(null, bytes.length);
        file.writeBytes(bytes, 0, 0, bytes.length);

        Bundle bundle = new Bundle();
        // The intent carries only the binder under "ARG_BINDLER"; the parameters themselves sit in
        // the shared memory.
        bundle.putBinder("ARG_BINDLER", new MemoryFileBindler(file));
        return new Intent().putExtras(bundle);
    }

    @Test
    public void sharedMemoryParametersAreUnpacked() throws IOException
    {
        // Keys are the parameter names upper-cased with an ARG_ prefix, e.g. title becomes
        // ARG_TITLE.
        Intent intent = inSharedMemory(new Intent().putExtra("ARG_TITLE", "shared").putExtra("ARG_COUNT", 3));
        SharedMemoryActivity activity = started(SharedMemoryActivity.class, intent);
        SharedMemoryActivityStarter starter = new SharedMemoryActivityStarter(activity);
        assertEquals("shared", starter.getTitle());
        assertEquals(3, starter.getCount());

        // onNewIntent unpacks a second shared-memory intent and replaces both values.
        starter.onNewIntent(inSharedMemory(new Intent().putExtra("ARG_TITLE", "fresh").putExtra("ARG_COUNT", 4)));
        assertEquals("fresh", starter.getTitle());
        assertEquals(4, starter.getCount());
    }

    @Test
    public void sharedMemoryStarterOpenedByUriReadsTheUri() throws IOException
    {
        // Even with shared memory enabled, an intent built by getUriIntent is read from its URI
        // query ref.
        Intent intent = OtherSharedMemoryActivityStarter.getUriIntent(host, "7");
        OtherSharedMemoryActivityStarter starter = new OtherSharedMemoryActivityStarter(started(OtherSharedMemoryActivity.class, intent));
        assertEquals("7", starter.getRef());

        starter.onNewIntent(OtherSharedMemoryActivityStarter.getUriIntent(host, "8"));
        assertEquals("8", starter.getRef());
        // A later shared-memory intent fills note through the same onNewIntent.
        starter.onNewIntent(inSharedMemory(new Intent().putExtra("ARG_NOTE", "kept")));
        assertEquals("kept", starter.getNote());
    }
}
