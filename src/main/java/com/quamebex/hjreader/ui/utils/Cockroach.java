/*
 * Wraps the JVM's default uncaught-exception handler.
 */
package com.quamebex.hjreader.ui.utils;

/**
 * Routes every thread's uncaught exceptions to one handler.
 */
public final class Cockroach {

    public interface ExceptionHandler {
        void handlerException(Thread thread, Throwable throwable);
    }

    public static void install(ExceptionHandler exceptionHandler) {
        // Replaces any earlier default handler. It is used only for threads that have no handler
        // of their own.
        Thread.setDefaultUncaughtExceptionHandler(exceptionHandler::handlerException);
    }
}
