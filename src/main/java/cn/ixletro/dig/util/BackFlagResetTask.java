/*
 * Clears BackExitHelper's exitPending flag when run, closing the second-press exit window.
 */
package cn.ixletro.dig.util;

class BackFlagResetTask implements Runnable {
    final BackExitHelper host;

    BackFlagResetTask(BackExitHelper backExitHelper) {
        this.host = backExitHelper;
    }

    @Override
    public void run() {
        host.exitPending = false;
    }
}
