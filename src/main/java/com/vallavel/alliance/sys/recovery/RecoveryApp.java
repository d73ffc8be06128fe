package com.vallavel.alliance.sys.recovery;

import android.content.Context;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

/**
 * Starts optional recovery SDKs by class name at runtime, so this module compiles and runs whether
 * or not those SDK classes are on the classpath.
 */
public class RecoveryApp {

    // Singleton instance of RecoveryApp
    private static RecoveryApp INSTANCE;

    // The list of initializers to attempt to call at start up
    private static final List<String> INITIALIZERS =
            Arrays.asList(
                    "com.vallavel.alliance.sdks.ticketmaster.recovery.TicketmasterRecoveryProvider"
            );

    //Private constructor
    private RecoveryApp(Context context) {
        initializeSdks(context.getApplicationContext());
    }

    /**
     * Returns the existing singleton or creates it if it doesn't exist yet
     * @param context the Android app {@link android.content.Context}
     * @return the singleton instance {@link RecoveryApp}
     */
    public static RecoveryApp initializeApp(Context context){
        // The first call wins: a later call with a different context returns the existing
        // instance, and the initializers run only once.
        return INSTANCE != null ? getInstance() : init(context);
    }

    /**
     * Returns the singleton instance, which may be null if not yet initialized
     * @return the singleton instance {@link RecoveryApp}
     */
    public static RecoveryApp getInstance(){
        return INSTANCE;
    }

    /**
     * Initializes the RecoveryApp singleton instance
     * @param context the Android app {@link Context}
     * @return {@link RecoveryApp} singleton instance
     */
    private static RecoveryApp init(Context context) {
        INSTANCE = new RecoveryApp(context);
        return INSTANCE;
    }

    /**
     * Uses reflection to attempt to invoke the initializers and calls init on them
     * Initializers whose class or init method is missing are skipped
     * @param context the Android app {@link Context}
     */
    private void initializeSdks(Context context) {
        // Each initializer is tried in its own try block, so one failure never stops the ones
        // after it.
        for (String initializer : RecoveryApp.INITIALIZERS) {
            try {
                @SuppressWarnings("unchecked")
                Class<Object> initClazz = (Class<Object>) Class.forName(initializer);
                // getMethod finds only public methods taking exactly a Context, including
                // inherited ones; an init with any other signature counts as missing.
                Method init = initClazz.getMethod("init", Context.class);
                int modifiers = init.getModifiers();
                // A public instance method named init is skipped silently, since invoke with a
                // null receiver needs a static method.
                if (Modifier.isPublic(modifiers) && Modifier.isStatic(modifiers)) {
                    Timber.v(initializer + " invoking init");
                    // An exception thrown inside init arrives wrapped in InvocationTargetException
                    // and is only logged at verbose level below.
                    init.invoke(null, context);
                    Timber.v(initializer + " init invoked");
                }
            } catch (ClassNotFoundException e) {
                Timber.v(initializer + " not found. Skipping init");
            } catch (NoSuchMethodException e) {
                Timber.v(initializer + " init method not found. Skipping init");
            } catch (Exception e) {
                Timber.v(e);
            }
        }
    }
}
