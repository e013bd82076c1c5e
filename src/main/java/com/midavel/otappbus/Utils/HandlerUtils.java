/*
 * Routes Android messages to a callback through a Handler that holds that callback only by a
 * SoftReference. When the callback has been reclaimed, messages are silently dropped instead of
 * keeping its owner alive.
 */
package com.midavel.otappbus.Utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.SoftReference;

public class HandlerUtils {

    private static final long serialVersionUID = 0;

    public static final class MyHandler extends Handler {

        /**
         * Soft rather than strong, so a queued message does not pin the callback; it is set once
         * in each constructor.
         */
        private SoftReference<IHandlerIntent> owner = null;

        public MyHandler(final IHandlerIntent handlerIntent) {
            super();
            owner = new SoftReference<IHandlerIntent>(handlerIntent);
        }

        /**
         * Same as the other constructor, but messages are handled on the given looper's thread.
         */
        public MyHandler(final Looper looper, final IHandlerIntent clasz) {
            super(looper);
            owner = new SoftReference<IHandlerIntent>(clasz);
        }

        @Override
        public void handleMessage(final Message message) {
            // get() may return null once the referent is cleared, so the null check below is what
            // drops late messages.
            final IHandlerIntent clasz = owner.get();
            if (clasz != null) {
                clasz.handlerIntent(message);
            }
        }
    }

    public static interface IHandlerIntent {
        void handlerIntent(Message message);
    }
}
