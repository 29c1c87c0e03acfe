package cn.ixletro.dig.util;

import android.util.Log;

import cn.ixletro.dig.data.AppPaths;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

/**
 * Debug logging under one tag. Each line names the class and method that logged it.
 */
public class DebugLog {
    private static final String TAG = "dig";

    /**
     * The caller of the DebugLog method that called this, as "Class.method(line)".
     */
    private static String caller() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        if (trace.length < 3) return "";
        StackTraceElement e = trace[2];
        String cls = e.getClassName();
        return cls.substring(cls.lastIndexOf('.') + 1) + "." + e.getMethodName() + "(" + e.getLineNumber() + ")";
    }

    /**
     * Logs only the calling method.
     */
    public static void trace() {
        Log.d(TAG, caller());
    }

    public static void traceMessage(String message) {
        Log.d(TAG, caller() + ": " + message);
    }

    /**
     * A format that does not match its arguments is logged as it stands.
     */
    public static void traceFormat(String format, Object... args) {
        String message;
        try {
            message = String.format(format, args);
        } catch (RuntimeException e) {
            message = format;
        }
        Log.d(TAG, caller() + ": " + message);
    }

    /**
     * Writes the lines to fileName in AppPaths.logDir, appending when append is set. A write
     * error is logged and dropped.
     */
    public static void traceList(List<String> lines, String fileName, boolean append) {
        File dir = new File(AppPaths.logDir);
        dir.mkdirs();
        try {
            FileWriter writer = new FileWriter(new File(dir, fileName), append);
            try {
                for (String line : lines) {
                    writer.write(line);
                    writer.write('\n');
                }
            } finally {
                writer.close();
            }
        } catch (IOException e) {
            Log.w(TAG, caller() + ": " + e);
        }
    }
}
