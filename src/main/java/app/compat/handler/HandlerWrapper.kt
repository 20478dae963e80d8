package app.compat.handler

import android.os.Handler

/** A Handler held for HandlerCompat's main looper. */
abstract class HandlerWrapper

/** Holds a Handler made by HandlerCompat.createHandler. */
class AsyncHandlerWrapper(val handler: Handler) : HandlerWrapper()
