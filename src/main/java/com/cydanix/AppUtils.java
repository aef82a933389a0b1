/*
 * Caches the process-wide Application in a static field. getApp returns the cached value or, if it
 * is unset, fetches the Application from the framework's ActivityThread through reflection and
 * stores it via init. init only writes the field while it is null, so the first value stored
 * stays, and a null argument falls back to the reflective lookup.
 */
package com.cydanix;

import android.annotation.SuppressLint;
import android.app.Application;

import java.lang.reflect.InvocationTargetException;

public class AppUtils {
    
    @SuppressLint("StaticFieldLeak")
    public static Application application;
    
    public static Application getApp() {
        if (application != null) {
            return application;
        }
        Application app = getApplicationByReflection();
        init(app);
        return app;
    }
    
    /**
     * Invokes the static currentActivityThread, then getApplication on the result. Reflection
     * failures are printed and fall through to the final throw, so callers get either a non-null
     * Application or a NullPointerException.
     */
    public static Application getApplicationByReflection() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Object thread = activityThread.getMethod("currentActivityThread").invoke(null);
            Object app = activityThread.getMethod("getApplication").invoke(thread);
            if (app == null) {
                throw new NullPointerException("u should init first");
            }
            return (Application) app;
        } catch (NoSuchMethodException |IllegalAccessException |InvocationTargetException |ClassNotFoundException e) {
            e.printStackTrace();
        }
        throw new NullPointerException("u should init first");
    }
    
    public static void init(Application app) {
        if (application == null) {
            if (app == null) {
                application = getApplicationByReflection();
            } else {
                application = app;
            }
        }
    }
}
