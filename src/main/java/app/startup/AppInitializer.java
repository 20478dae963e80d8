/*
 * Finds androidx.startup Initializer classes named in a metadata Bundle and creates each one after
 * its dependencies. getInstance lazily builds one shared AppInitializer holding the application
 * context. discoverAndInitialize collects the matching classes into discoveredInitializers and
 * passes each to initializeComponent. That method recurses into dependencies, caches each created
 * object in initializedComponents and uses a per-run initializing set to catch dependency cycles.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import com.normenex.zipfilereader.unziprarextractor.filecompressor.R;

import androidx.startup.Initializer;
import androidx.startup.StartupException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * A {@link Initializer} discovery and initialization class. This class is responsible for:
 * <ul>
 * <li>
 * Discovering all {@link Initializer} listed in an application's metadata bundle.
 * </li>
 * <li>
 * Resolving the correct order of initialization
 * </li>
 * <li>
 * Initializing them in the correct order in a synchronous manner.
 * </li>
 * </ul>
 */
public final class AppInitializer
{

    /**
     * Guards creation of the single instance in getInstance.
     */
    public static final Object lock = new Object();

    /**
     * volatile, so in this double-checked locking a thread that sees a non-null value also sees
     * the fully built object.
     */
    public static volatile AppInitializer instance;

    /**
     * Holds the application context, so the shared instance does not keep an Activity alive.
     */
    public final Context appContext;

    /**
     * A HashSet, so the start order of unrelated initializers is not fixed; only dependencies are
     * guaranteed to run first.
     */
    public final HashSet discoveredInitializers;

    /**
     * Maps each Initializer class to the object its create returned, so a class whose create has
     * already returned is not created again.
     */
    public final HashMap initializedComponents;

    public AppInitializer(Context context) {
        appContext = context.getApplicationContext();
        discoveredInitializers = new HashSet();
        initializedComponents = new HashMap();
    }

    /**
     * Get an instance of this {@link AppInitializer}.
     *
     * @param context The context.
     */
    public static AppInitializer getInstance(Context context)
    {
        if (instance == null)
        {
            synchronized (lock)
            {
                // Second check inside the lock: two threads may both see null above, and only the
                // first to enter creates the instance.
                if (instance == null)
                {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    /**
     * Discovers and initializes {@link Initializer}(s) and its dependencies
     * listed in the given metadata bundle.
     *
     * @param bundle The application's metadata bundle.
     */
    public final void discoverAndInitialize(Bundle bundle)
    {
        Context context = appContext;
        String startupKey = context.getString(R.string.androidx_startup);
        if (bundle != null)
        {
            try
            {
                HashSet initializing = new HashSet();
                Iterator iterator = bundle.keySet().iterator();
                while (iterator.hasNext())
                {
                    String key = (String) iterator.next();
                    String value = bundle.getString(key, null);
                    // A key counts only when its value equals the androidx_startup string; the key
                    // itself is the Initializer's class name.
                    if (startupKey.equals(value))
                    {
                        Class clz = Class.forName(key);
                        // Classes that do not implement Initializer are skipped silently; a name
                        // that cannot be loaded raises ClassNotFoundException, which is wrapped
                        // below as a StartupException.
                        if (Initializer.class.isAssignableFrom(clz))
                        {
                            discoveredInitializers.add(clz);
                        }
                    }
                }
                iterator = discoveredInitializers.iterator();
                while (iterator.hasNext())
                {
                    Class component = (Class) iterator.next();
                    initializeComponent(component, initializing);
                }
            }
            catch (ClassNotFoundException exception)
            {
                throw new StartupException(exception);
            }
        }
    }

    /**
     * Initialize the component.
     *
     * @param component The {@link Initializer} to initialize.
     * @return The object created by {@link Initializer#create(Context)}.
     */
    public final Object initializeComponent(Class component, HashSet initializing)
    {
        boolean isEnabled = androidx.tracing.Trace.isEnabled();
        try
        {
            if (isEnabled)
            {
                Trace.beginSection(component.getSimpleName());
            }
            // Detects cycles: if A depends on B and B on A, initializing A adds A and initializing
            // B adds B, so B's dependency A is then found in the set and this throws; each
            // enclosing call wraps the error in a StartupException.
            if (initializing.contains(component))
            {
                String message = String.format("Cannot initialize %s. Cycle detected.", component.getName());
                throw new IllegalStateException(message);
            }
            else
            {
                Object initializedObject;
                if (!initializedComponents.containsKey(component))
                {
                    initializing.add(component);
                    try
                    {
                        // The class needs a no-argument constructor; reflection failures are
                        // wrapped as StartupException by the catch.
                        Initializer initializer = (Initializer) component.getDeclaredConstructor().newInstance();
                        List dependencies = initializer.dependencies();
                        if (!dependencies.isEmpty())
                        {
                            Iterator iterator = dependencies.iterator();
                            while (iterator.hasNext())
                            {
                                Class clazz = (Class) iterator.next();
                                if (!initializedComponents.containsKey(clazz))
                                {
                                    initializeComponent(clazz, initializing);
                                }
                            }
                        }
                        initializedObject = initializer.create(appContext);
                        // The component leaves initializing once it is created, so reaching it
                        // again later through another path returns the cached object instead of
                        // reporting a cycle.
                        initializing.remove(component);
                        initializedComponents.put(component, initializedObject);
                    }
                    catch (Throwable throwable)
                    {
                        throw new StartupException(throwable);
                    }
                }
                else
                {
                    initializedObject = initializedComponents.get(component);
                }
                return initializedObject;
            }
        }
        finally
        {
            Trace.endSection();
        }
    }
}
