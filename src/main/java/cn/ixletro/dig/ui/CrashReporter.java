/*
 * Writes the stack trace of an uncaught exception to a timestamped file in the crash directory. It
 * then hands the exception to the handler that was installed before it, so the normal crash
 * handling still runs.
 */
package cn.ixletro.dig.ui;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import cn.ixletro.dig.data.AppPaths;

class CrashReporter implements Thread.UncaughtExceptionHandler {

    final JoyApp app;
    private Thread.UncaughtExceptionHandler defaultHandler;

    CrashReporter(JoyApp joyApp, Thread.UncaughtExceptionHandler handler) {
        app = joyApp;
        defaultHandler = handler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        final File dir = new File(AppPaths.CRASH_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // The file is named to the second: a crash at 14:05:09 gives yyyyMMdd_140509.ex, and two
        // crashes in the same second get the same name.
        final SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
        String name = format.format(new Date());

        name = name + ".ex";
        try {
            final PrintStream pTrace = new PrintStream(dir.getAbsolutePath() + "/" + name);
            ex.printStackTrace(pTrace);
            pTrace.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        defaultHandler.uncaughtException(thread, ex);
    }
}
