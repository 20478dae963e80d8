/*
 * Builds Handlers whose messages are posted as asynchronous. API 28 and newer use the static
 * factory, older releases use a constructor with an async flag, and a plain Handler is the last
 * fallback.
 */
package app.compat.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object HandlerCompat {

    /**
     * Creates an asynchronous Handler for the given looper; uses createAsync on API 28 and newer.
     */
    @JvmStatic
    fun createHandler(looper: Looper): Handler {
        try {
            if (Build.VERSION.SDK_INT >= 28) {
                // createAsync is static, so invoke receives null as its target, and the reflective
                // result comes back as Object and needs the cast.
                return Handler::class.java.getDeclaredMethod("createAsync", 
                    Looper::class.java
                ).invoke(null, looper) as Handler
            } else {
                try {
                    // Passes a null callback and true for the async flag; if this constructor is
                    // absent, NoSuchMethodException leads to the plain Handler below.
                    return Handler::class.java.getDeclaredConstructor(
                        Looper::class.java, Handler.Callback::class.java, java.lang.Boolean.TYPE
                    ).newInstance(looper, null, true)
                } catch (e: NoSuchMethodException) {
                    return Handler(looper)
                }

            }
        } catch (ex: Throwable) {
            throw ex
        }
    }

    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // runCatching turns any failure from reflection or construction into null, so initializing
        // the object does not throw from here.
        val mainHandler: HandlerWrapper? = runCatching { AsyncHandlerWrapper(createHandler(Looper.getMainLooper())) }.getOrNull()
    }
    

}
