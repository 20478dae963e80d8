/*
 * Checks that HandlerCompat.createHandler builds a handler bound to the looper it is given, and
 * one that marks the messages it sends as asynchronous.
 */
package app.compat.handler;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HandlerCompatTest {
    @Test
    public void createsAsyncHandlerForLooper() {
        Handler handler = HandlerCompat.createHandler(Looper.getMainLooper());
        Message message = Message.obtain(handler, 1);
        handler.sendMessage(message);
        assertSame(Looper.getMainLooper(), handler.getLooper());
        // The message was obtained with this handler as its target, so its async flag is the one
        // the handler set when sending.
        assertTrue(message.isAsynchronous());
    }
}
