/*
 * Wraps SharedPreferences, by default the app's default ones, in RxSharedPreferences and stores
 * objects there as Gson JSON. Each getter builds a GsonPreferenceAdapter for its target type and
 * passes it with the key and default to getObject. It then returns the preference as an
 * Observable. The Gson instance made in the constructor is shared by those adapters.
 */
package me.dranebex.lib.common.rx;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;

import com.f2prateek.rx.preferences2.Preference;
import com.f2prateek.rx.preferences2.RxSharedPreferences;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.lang.reflect.Type;
import java.util.List;

public final class RxPreferencesUtils {
    private final RxSharedPreferences mRxPreferences;
    private Gson mGson;

    private RxPreferencesUtils(@NonNull Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        mRxPreferences = RxSharedPreferences.create(preferences);
        mGson = new Gson();
    }

    private RxPreferencesUtils(@NonNull Context context, @NonNull SharedPreferences preferences) {
        mRxPreferences = RxSharedPreferences.create(preferences);
        mGson = new Gson();
    }

    public static RxPreferencesUtils newInstance(@NonNull Context context) {
        return new RxPreferencesUtils(context);
    }

    /**
     * rxJava preference
     *
     * @return {@link RxSharedPreferences} 实例
     */
    public RxSharedPreferences rxSharedPreferences() {
        return mRxPreferences;
    }

    public <T> Observable<T> getObject(@NonNull String key, @NonNull T defaultValue) {
        // The adapter type comes from defaultValue's runtime class. A subclass default therefore
        // stores and reads as that subclass, and any generic type arguments of T are lost.
        GsonPreferenceAdapter<T> adapter = new GsonPreferenceAdapter<>(mGson, defaultValue.getClass());
        return rxSharedPreferences().getObject(key, defaultValue, adapter).asObservable();
    }

    /**
     * Same as getObject, but the stored JSON holds a list. Its elements read back in Gson's plain
     * forms (strings, doubles, maps); a list of beans takes the overload with the element class.
     */
    public <T> Observable<List<T>> getObjectList(@NonNull String key, @NonNull List<T> defaultValue) {
        TypeToken<List<T>> typeToken = new TypeToken<List<T>>() {};
        GsonPreferenceAdapter<List<T>> adapter = new GsonPreferenceAdapter<>(mGson, typeToken.getType());
        return rxSharedPreferences().getObject(key, defaultValue, adapter).asObservable();
    }

    /**
     * Same as getObjectList, with each stored element read back as clazz.
     */
    public <T> Observable<List<T>> getObjectList(@NonNull String key, @NonNull List<T> defaultValue, @NonNull Class<T> clazz) {
        // getParameterized builds List<clazz> at runtime, so Gson can restore each element as
        // clazz; for example, clazz User yields List<User>.
        GsonPreferenceAdapter<List<T>> adapter = new GsonPreferenceAdapter<>(mGson, TypeToken.getParameterized(List.class, clazz).getType());
        return rxSharedPreferences().getObject(key, defaultValue, adapter).asObservable();
    }

    /**
     * Converts between a value and its JSON text for a fixed Type. The same type goes to both
     * toJson and fromJson, so reads and writes share one shape.
     */
    public static class GsonPreferenceAdapter<T> implements Preference.Converter<T> {
        final Gson gson;
        private Type mType;

        public GsonPreferenceAdapter(Gson gson, Type type) {
            this.gson = gson;
            mType = type;
        }

        @Override
        @NonNull
        public T deserialize(@NonNull String serialized) {
            return gson.fromJson(serialized, mType);
        }

        @Override
        @NonNull
        public String serialize(@NonNull T value) {
            // Passing mType instead of relying on the value's runtime class keeps the written JSON
            // consistent with what deserialize expects for generic lists.
            return gson.toJson(value, mType);
        }
    }
}
