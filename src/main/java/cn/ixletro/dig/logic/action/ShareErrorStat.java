/*
 * Holds the data for one share failure. StatTracker.recordShareError turns its fields into string
 * parameters and uses action as the error id.
 */
package cn.ixletro.dig.logic.action;

/**
 * Stat when share error
 */
public class ShareErrorStat {
    public String platName;

    public int action;

    public Throwable throwable;

    @Override
    public String toString() {
        return "ShareErrorStat{" +
                "platName='" + platName + '\'' +
                ", action=" + action +
                ", t=" + throwable +
                '}';
    }
}
