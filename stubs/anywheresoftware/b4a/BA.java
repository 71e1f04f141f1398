package anywheresoftware.b4a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.Locale;

/**
 * Stand-in for the B4A runtime, the host program that loads a B4A library and runs the app's subs.
 * The subs are the public methods of one app object, each named as its event is raised.
 */
public class BA {

    public @interface Author {
        String value();
    }

    public @interface ShortName {
        String value();
    }

    public @interface Version {
        float value();
    }

    public static Locale cul = Locale.US;
    public static Context applicationContext;
    public Context context;
    private final Object subs;

    public BA(Context context, Object subs) {
        this.context = context;
        applicationContext = context.getApplicationContext();
        this.subs = subs;
    }

    public static void Log(String text) {
        System.out.println(text);
    }

    private Method findSub(String name) {
        for (Method method : subs.getClass().getMethods()) {
            if (method.getName().equals(name)) {
                return method;
            }
        }
        return null;
    }

    public boolean subExists(String name) {
        return findSub(name) != null;
    }

    /**
     * Calls the sub on this thread and returns its result.
     */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
        Method sub = findSub(event);
        if (sub == null) {
            if (throwErrorIfMissingSub) {
                throw new RuntimeException("Sub not found: " + event);
            }
            return null;
        }
        try {
            return sub.invoke(subs, params);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Posts the same call to the main thread.
     */
    public void raiseEventFromDifferentThread(Object sender, Object container, int taskId, String event, boolean throwErrorIfMissingSub, Object[] params) {
        new Handler(Looper.getMainLooper()).post(() -> raiseEvent2(sender, false, event, throwErrorIfMissingSub, params));
    }
}
