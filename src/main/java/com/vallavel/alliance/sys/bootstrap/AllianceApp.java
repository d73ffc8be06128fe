/*
 * Starts optional provider classes by name through reflection at several startup stages, and keeps
 * one process-wide instance holding the application context. Static lists name the provider
 * classes for each stage. initializeSdks walks a list and calls each class's public static
 * init(Context), then onPostInit(Context). postStartupForCoreInitializers calls
 * onPostStartup(Context), and initializeSdkWithCallback calls init(InitContainer) and reports
 * failures through the container's callbacks. A class absent from the build is logged and skipped,
 * so a list may name modules that are not packaged.
 */
package com.vallavel.alliance.sys.bootstrap;

import android.app.Application;
import android.content.Context;

import com.vallavel.alliance.sdks.youbora.provider.YouboraProvider;
import com.vallavel.alliance.sys.bootstrap.helpers.InitContainer;
import com.vallavel.alliance.sys.providers.ResourceProvider;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

/**
 * Alliance Application Class
 */

public class AllianceApp {

    /**
     * Provider classes initialized asynchronously. Classes should have a signature of
     * 'init(Context context)'
     */
    private static final List<String> ASYNC_INITIALIZERS;

    /**
     * Provider classes initialized at startup.
     */
    private static final List<String> CORE_STARTUP_INITIALIZERS;

    /**
     * Provider classes whose 'onPostStartup' method is called after startup.
     */
    private static final List<String> POST_STARTUP_INITIALIZERS;

    /**
     * Provider classes whose 'init' method that should initiated during the splash screen.
     */
    private static final List<String> SECONDARY_STARTUP_INITIALIZERS;

    /**
     * Provider class names keyed by activity initializer key.
     */
    private static final HashMap<String, String> ASYNC_ACTIVITY_INITIALIZERS;

    /**
     * Set only by init and never cleared, so getInstance returns null until initializeApp has run.
     */
    private static AllianceApp INSTANCE;

    private Context applicationContext;

    /**
     * Becomes true on the first setAsnycInitCurrent call, whatever value is passed, and then stays
     * true for the life of the process.
     */
    private static boolean hasAsyncInittedOnce = false;
    /**
     * Holds the latest value given to setAsnycInitCurrent; it starts false.
     */
    private static boolean isAsnycInitCurrent = false;
    /**
     * Set before the splash-stage list runs, so later calls do nothing even if a provider in that
     * list failed.
     */
    private static boolean hasInittedSecondarySyncProviders = false;

    static {

        // Arrays.asList gives fixed-size lists, and the getters below return these same instances,
        // so callers cannot add or remove entries. initializeSdks calls providers one after
        // another in list order.
        ASYNC_INITIALIZERS = Arrays.asList(
                "com.vallavel.alliance.sdks.axs.provider.AxsTicketsProvider",
                "com.vallavel.alliance.sdks.ticketmaster.providers.PurchaseProvider",
                "com.vallavel.alliance.sdks.gameplayer.providers.GamePlayerProvider",
                "com.vallavel.alliance.sdks.gigya.providers.GigyaProvider",
                "com.vallavel.alliance.sdks.venuenext.providers.VenueNextProvider",
                "com.vallavel.alliance.sdks.fannex.providers.FannexProvider",
                "com.vallavel.alliance.sdks.rushsports.RushSportsProvider",
                "com.vallavel.alliance.sdks.fanmaker.providers.FanMakerProvider",
                "com.vallavel.alliance.sdks.xenial.provider.XenialProvider",
                "com.vallavel.alliance.sdks.storyteller.providers.StorytellerProvider",
                "com.vallavel.alliance.sdks.ticketmaster2.provider.TicketmasterIgniteProvider"
        );

        CORE_STARTUP_INITIALIZERS = Arrays.asList(
                "com.vallavel.alliance.sdks.firebasemessages.providers.FirebaseMessagingProvider",
                "com.vallavel.alliance.sdks.firebaseinappmessages.FirebaseInAppMessagesProvider",
                "com.vallavel.alliance.sdks.rover.providers.RoverProvider",
                "com.vallavel.alliance.sdks.lava.providers.LavaProvider",
                "com.vallavel.alliance.sdks.sfmc.providers.SFMCProvider",
                "com.vallavel.alliance.sdks.seatgeek.provider.SeatGeekProvider"
        );

        // Four of these names also appear in the core startup list. Only onPostStartup is looked
        // up for this list, so a class here does not need an init method.
        POST_STARTUP_INITIALIZERS = Arrays.asList(
                "com.vallavel.alliance.sdks.firebasemessages.providers.FirebaseMessagingProvider",
                "com.vallavel.alliance.sdks.rover.providers.RoverProvider",
                "com.vallavel.alliance.sdks.lava.providers.LavaProvider",
                "com.vallavel.alliance.sdks.seatgeek.provider.SeatGeekProvider",
                "com.vallavel.alliance.sdks.onetrust.providers.OneTrustProvider"
        );

        // These are run through initSecondarySplashProvidersIfNeeded, whose flag keeps them from
        // being started again.
        SECONDARY_STARTUP_INITIALIZERS = Arrays.asList(
            "com.vallavel.alliance.sys.util.AdvertisingUtil",
            "com.vallavel.alliance.sdks.adobe.analytics.AdobeProvider",
            "com.vallavel.alliance.sys.ott.provider.CleengProvider",
            "com.vallavel.alliance.sdks.igotit.providers.IGotItProvider",
            "com.vallavel.alliance.sdks.zappar.ZapparProvider",
            "com.vallavel.alliance.sdks.cue.providers.CueAudioProvider",
            "com.vallavel.alliance.sdks.hlsrcarnival.HlsrProvider"
        );

        // The single entry maps the key tmignite to a class name that also appears in the async
        // list.
        ASYNC_ACTIVITY_INITIALIZERS = new HashMap<String, String>() {{
            put("tmignite", "com.vallavel.alliance.sdks.ticketmaster2.provider.TicketmasterIgniteProvider");
        }};
    }

    private AllianceApp(Context context){
        // Stores getApplicationContext(), so the instance does not keep a reference to an activity
        // whose context was supplied.
        this.applicationContext = context.getApplicationContext();
    }

    public static AllianceApp initializeApp(Context applicationContext){
        // Once an instance exists, the context argument is ignored. The stored context therefore
        // always comes from the first call.
        if(INSTANCE != null){
            return AllianceApp.getInstance();
        }

        return AllianceApp.init(applicationContext);
    }

    public static AllianceApp getInstance(){
        return INSTANCE;
    }

    private static AllianceApp init(Context applicationContext){
        INSTANCE = new AllianceApp(applicationContext);
        return INSTANCE;
    }

    public static boolean isAsyncInitCurrent(){
        return isAsnycInitCurrent;
    }

    public static boolean hasAppAsyncInitted() {
        return hasAsyncInittedOnce;
    }

    public static void setAsnycInitCurrent(boolean current){
        isAsnycInitCurrent = current;
        // Marks that async initialization has been reported at least once, even when current is
        // false, so hasAppAsyncInitted stays true after the run ends.
        hasAsyncInittedOnce = true;
    }

    public static void initSecondarySplashProvidersIfNeeded(Context context){
        if(!hasInittedSecondarySyncProviders) {
            // The flag is set before the providers run, so a repeat call made during the run, or
            // after a provider fails, does nothing.
            hasInittedSecondarySyncProviders = true;
            AllianceApp.initializeSdks(context.getApplicationContext(), SECONDARY_STARTUP_INITIALIZERS);
        }
    }

    public static List<String> getCoreStartupInitializers(){
        return CORE_STARTUP_INITIALIZERS;
    }

    public static List<String> getPostStartupInitializers(){
        return POST_STARTUP_INITIALIZERS;
    }

    public static List<String> getAsyncInitializers(){
        return ASYNC_INITIALIZERS;
    }

    public static List<String> getSplashInitializers(){
        return SECONDARY_STARTUP_INITIALIZERS;
    }

    public static String getAsyncActivityInitializers(String key){
        // Returns an empty string, not null, for an unknown key. For example, tmignite yields its
        // mapped class name, and any other key yields the empty string.
        return ASYNC_ACTIVITY_INITIALIZERS.getOrDefault(key, "");
    }

    public static void initializeSdks(Context context, List<String> initializers) {

        for (String providerClassName : initializers) {

            // Reassigned before the second lookup, so the missing-method log names whichever
            // method was not found.
            String activeMethodName = "init";

            try {

                Class providerClass = Class.forName(providerClassName);
                // getMethod finds only a public method with exactly one Context parameter. If init
                // is absent, the exception jumps to the catch, and onPostInit is never tried for
                // this class.
                Method method = providerClass.getMethod(activeMethodName, Context.class);

                int methodModifiers = method.getModifiers();

                // getMethod already returns only public methods, so the static check decides the
                // case. An instance init is skipped without error, and the loop still goes on to
                // look up onPostInit.
                if ((Modifier.isPublic(methodModifiers)) &&
                    (Modifier.isStatic(methodModifiers))) {

                    String methodLogName = providerClassName + " invoking " + activeMethodName;
                    Timber.v(methodLogName);
                    // The null receiver works because the method is static. An exception thrown
                    // inside init arrives wrapped and is caught by the general handler below, so
                    // later providers still run.
                    method.invoke(null, context);
                    Timber.v(providerClassName + " " + activeMethodName + " invoked");
                }

                activeMethodName = "onPostInit";
                method = providerClass.getMethod(activeMethodName, Context.class);
                methodModifiers = method.getModifiers();

                if ((Modifier.isPublic(methodModifiers)) &&
                    (Modifier.isStatic(methodModifiers))) {

                    String methodLogName = providerClassName + " invoking post init";
                    Timber.v(methodLogName);
                    method.invoke(null, context);
                    Timber.v(providerClassName + " post init invoked");
                }
            } catch (ClassNotFoundException classEx) {
                // A class missing from the build is logged at verbose level, and the loop moves on
                // to the next name.
                String message = providerClassName + " not found. Skipping init";
                Timber.v(message);

            } catch (NoSuchMethodException exception) {
                Timber.v(providerClassName + " " + activeMethodName + " method not found. Skipping.");

            } catch (Exception exception) {
                Timber.v(exception);
            }
        }
    }

    public static void postStartupForCoreInitializers(Context context, List<String> initializers) {

        for (String providerClassName : initializers) {

            // Only onPostStartup is looked up; this method calls neither init nor onPostInit, so
            // it does not start a provider by itself.
            String activeMethodName = "onPostStartup";

            try {
                Class providerClass = Class.forName(providerClassName);
                Method method = providerClass.getMethod(activeMethodName, Context.class);
                int methodModifiers = method.getModifiers();

                if ((Modifier.isPublic(methodModifiers)) &&
                    (Modifier.isStatic(methodModifiers))) {
                    String methodLogName = providerClassName + " invoking onPostStartup";
                    Timber.d(methodLogName);
                    method.invoke(null, context);
                    Timber.d(providerClassName + " onPostStartup invoked");
                }
            } catch (ClassNotFoundException classEx) {
                String message = providerClassName + " not found. Skipping onPostStartup";
                Timber.d(message);

            } catch (NoSuchMethodException exception) {
                Timber.d(providerClassName + " onPostStartup method not found. Skipping.");

            } catch (Exception exception) {
                // Unlike initializeSdks, which logs everything at verbose level, this loop logs
                // progress at debug level and unexpected failures at error level.
                Timber.e(exception);
            }
        }
    }

    public static void initializeSdkWithCallback(String className, InitContainer container) {

        try {
            Class providerClass = Class.forName(className);
            // The lookup needs an init that takes exactly an InitContainer. A class with only
            // init(Context) does not match and goes to the NoSuchMethodException path.
            Method method = providerClass.getMethod("init", InitContainer.class);

            int methodModifiers = method.getModifiers();

            if ((Modifier.isPublic(methodModifiers)) &&
                (Modifier.isStatic(methodModifiers))) {
                String methodLogName = className + " invoking init";
                Timber.v(methodLogName);
                // On a successful call, this method invokes no callback itself.
                method.invoke(null, container);
                Timber.v(className + " init invoked");
            }
        } catch (ClassNotFoundException classEx) {
            String message = className + " not found. Skipping init";
            Timber.v(message);

            // Each failure path reports false through the container's callbacks, so a null
            // container would throw from inside this catch.
            container.getCallbacks().onInitializationComplete(false);

        } catch (NoSuchMethodException exception) {
            Timber.v(className + " init method not found. Skipping.");

            container.getCallbacks().onInitializationComplete(false);

        } catch (Exception exception) {
            Timber.v(exception);

            container.getCallbacks().onInitializationComplete(false);
        }
    }

    public static void initializeOneTrustIfRequired(Application application) {
        try {

            String isOneTrustRequired = ResourceProvider.getString(
                    "INCLUDE_ONETRUST_SDK", "false");

            // The resource flag defaults to false when absent and is compared without regard to
            // case, so True or TRUE also enable the provider.
            if (isOneTrustRequired.equalsIgnoreCase("true")) {
                Class providerClass = Class.forName("com.vallavel.alliance.sdks.onetrust.providers.OneTrustProvider");
                // This lookup takes an Application rather than a Context, which is why this method
                // needs the Application instance.
                Method method = providerClass.getMethod("init", Application.class);

                int methodModifiers = method.getModifiers();

                if ((Modifier.isPublic(methodModifiers)) &&
                        (Modifier.isStatic(methodModifiers))) {
                    String methodLogName = "Invoking OneTrust Init";
                    Timber.v(methodLogName);
                    method.invoke(null, application);
                    Timber.v("OneTrust init complete");
                }
            } else {
                Timber.v("OneTrust is not required for this build and was not initialized");
            }
        } catch (Exception exception) {
            // Every failure, including a missing class when the flag is on, is logged with only
            // the exception message and then swallowed.
            Timber.v("OneTrust init error " + exception.getMessage());
        }
    }


    public static void initializeDataDependentPlugins(Context applicationContext){
        // Called directly rather than through reflection, so the imported provider class must be
        // present at compile time. It receives the application context even when an activity
        // context is passed.
        YouboraProvider.init(applicationContext.getApplicationContext());
    }
}
