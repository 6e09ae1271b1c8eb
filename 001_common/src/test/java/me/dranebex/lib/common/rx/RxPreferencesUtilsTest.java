/*
 * Checks that each RxPreferencesUtils observable first emits its default, then emits the value
 * later written to the same key. This is tested for a string list, a string, an int and a list of
 * beans.
 */
package me.dranebex.lib.common.rx;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;

import io.reactivex.observers.TestObserver;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RxPreferencesUtilsTest {

    public static class City {
        String name;
    }

    @Test
    public void emitsTheDefaultThenWhatIsStored() {
        RxPreferencesUtils utils = RxPreferencesUtils.newInstance(RuntimeEnvironment.getApplication());
        // The observers subscribe before anything is stored, so each one's first value is the
        // default given here.
        TestObserver<List<String>> list = utils.getObjectList("cities", Collections.<String>emptyList()).test();
        TestObserver<String> name = utils.getObject("name", "none").test();
        TestObserver<Integer> count = utils.getObject("count", 5).test();
        TestObserver<List<City>> beans = utils.getObjectList("beans", Collections.<City>emptyList(), City.class).test();

        // Writes through the underlying RxSharedPreferences using a Gson adapter, on the same key
        // and List type that getObjectList reads.
        utils.rxSharedPreferences()
                .getObject("cities", Collections.<String>emptyList(), new RxPreferencesUtils.GsonPreferenceAdapter<List<String>>(new Gson(), List.class))
                .set(Arrays.asList("Beijing", "Shanghai"));
        // Plain values are stored as JSON text. The quoted "li" is read back as li, and "12" is
        // read back as the int 12.
        utils.rxSharedPreferences().getString("name").set("\"li\"");
        utils.rxSharedPreferences().getString("count").set("12");
        utils.rxSharedPreferences().getString("beans").set("[{\"name\":\"Beijing\"}]");
        // Runs the pending main-looper work so the change notifications reach the observers before
        // the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        list.assertValues(Collections.<String>emptyList(), Arrays.asList("Beijing", "Shanghai"));
        name.assertValues("none", "li");
        count.assertValues(5, 12);
        assertEquals("Beijing", beans.values().get(1).get(0).name);
    }
}
