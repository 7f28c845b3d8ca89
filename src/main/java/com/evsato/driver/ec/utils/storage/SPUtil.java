/*
 * Keeps app-wide values in one private SharedPreferences file, opened when the class loads, using
 * Bao's application context. The public helpers pass an SPUtilKeys name to the private put and
 * get. Those pick a primitive call by the runtime type of the value or default, and otherwise
 * store the object as a string through CommonUtils. Writes share one static editor, and each write
 * ends with apply.
 */
package com.evsato.driver.ec.utils.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.socks.library.KLog;
import com.evsato.driver.app.Bao;
import com.evsato.driver.ec.main.index.staticdata.CarTypeEntity;
import com.evsato.driver.ec.main.index.staticdata.GpsPlatformEntity;
import com.evsato.driver.ec.utils.CommonUtils;
import com.ralneno.driver.base.utils.location.UserLocationEntity;

import java.io.IOException;
import java.util.Map;

import static com.evsato.driver.ec.utils.storage.SPUtilKeys.CACHE_CAR_TYPE;
import static com.evsato.driver.ec.utils.storage.SPUtilKeys.CACHE_GPS_PLATFORM;
import static com.evsato.driver.ec.utils.storage.SPUtilKeys.CACHE_USER_LOCATION;
import static com.evsato.driver.ec.utils.storage.SPUtilKeys.READ_ORDER;

public class SPUtil {
    private static final String FILE_NAME = "ychg_common_data";

    private static final SharedPreferences SHARED_PREFERENCES =
            Bao.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);

    /**
     * Shared by put, remove and clear; since edits collect in this one editor, each of them
     * applies at once so nothing stays pending.
     */
    private static final SharedPreferences.Editor EDITOR = SHARED_PREFERENCES.edit();

    /**
     * 文件key改变监听
     */
    private static SharedPreferences.OnSharedPreferenceChangeListener
            ON_PREFERNCES_LISTENER = new SharedPreferences.OnSharedPreferenceChangeListener()
    {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
        {
            // Only logs the key, and only between registerChangeListener and
            // unregisterChangeListener; the static field keeps the strong reference that
            // SharedPreferences does not hold for its listeners.
            KLog.e("instance variable key="+key);
        }
    };
    /**
     * 以下是为存储对象准备的快捷方法
     */

    public static CarTypeEntity getCarType() {
        return (CarTypeEntity)get(CACHE_CAR_TYPE.name(), null);
    }

    public static void putCarType(final CarTypeEntity entity) {
        put(CACHE_CAR_TYPE.name(), entity);
    }

    public static boolean getReadOrder() {
        // The false default makes get use getBoolean, so an absent key reads as false.
        return (boolean)get(READ_ORDER.name(), false);
    }

    public static void putReadOrder(final boolean isRead) {
        put(READ_ORDER.name(), isRead);
    }

    public static GpsPlatformEntity getGpsPlatform() {
        return (GpsPlatformEntity)get(CACHE_GPS_PLATFORM.name(), null);
    }

    public static void putGpsPlatform(GpsPlatformEntity entity) {
        put(CACHE_GPS_PLATFORM.name(), entity);
    }

    public static void putUserLocation(UserLocationEntity entity) {
        try {
            put(CACHE_USER_LOCATION.name(), entity);
        } catch (Exception e) {
            // put already catches IOException, so this handles other failures: the entry is
            // removed and written once more, and an exception from that second write reaches the
            // caller.
            remove(CACHE_USER_LOCATION.name());
            put(CACHE_USER_LOCATION.name(), entity);
        }
    }

    public static UserLocationEntity getUserLocation() {
        try {
            return (UserLocationEntity)get(CACHE_USER_LOCATION.name(), null);
        } catch (ClassCastException cce) {
            // A stored value of another type fails the cast; the entry is dropped so later reads
            // do not fail the same way, and null is returned.
            remove(CACHE_USER_LOCATION.name());
            return null;
        }
    }

    private static void put(String key, Object data) {
        // Branches follow the runtime type of data in this order; anything else, such as a Double
        // or an entity, is serialized to a string. Example: putReadOrder(true) autoboxes to
        // Boolean and reaches putBoolean.
        if (data instanceof String) {
            EDITOR.putString(key, (String) data);
        } else if (data instanceof Integer) {
            EDITOR.putInt(key, (Integer) data);
        } else if (data instanceof Boolean) {
            EDITOR.putBoolean(key, (Boolean) data);
        } else if (data instanceof Float) {
            EDITOR.putFloat(key, (Float) data);
        } else if (data instanceof Long) {
            EDITOR.putLong(key, (Long) data);
        } else {
            try {
                String objStr = CommonUtils.obj2Str(data);
                EDITOR.putString(key, objStr);
            } catch (IOException e) {
                // On failure the key is left as it was, yet apply below still runs.
                e.printStackTrace();
            }
        }
        EDITOR.apply();
    }

    private static Object get(String key, Object defaultObject) {
        // The default's type, not the stored value's, picks the read call, so a key must be read
        // with a default of the type it was written with; SharedPreferences throws
        // ClassCastException on a mismatch.
        if (defaultObject instanceof String) {
            return SHARED_PREFERENCES.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return SHARED_PREFERENCES.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return SHARED_PREFERENCES.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return SHARED_PREFERENCES.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return SHARED_PREFERENCES.getLong(key, (Long) defaultObject);
        } else {
            try {
                return CommonUtils.str2Obj(SHARED_PREFERENCES.getString(key, ""));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // This is reached only when str2Obj throws IOException. Null is returned instead, so a
        // typed caller sees no stored object.
        return null;
    }

    public static void remove(String key) {
        EDITOR.remove(key);
        EDITOR.apply();
    }

    public static void clear() {
        EDITOR.clear();
        EDITOR.apply();
    }

    public static boolean contains(String key) {
        return SHARED_PREFERENCES.contains(key);
    }

    public static Map<String, ?> getAll() {
        return SHARED_PREFERENCES.getAll();
    }

    public static void registerChangeListener() {
        SHARED_PREFERENCES.registerOnSharedPreferenceChangeListener(ON_PREFERNCES_LISTENER);
    }

    public static void unregisterChangeListener(){
        SHARED_PREFERENCES.unregisterOnSharedPreferenceChangeListener(ON_PREFERNCES_LISTENER);
    }

}
