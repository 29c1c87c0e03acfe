/*
 * Scrolls the sign-in activity's scrollView back to offset (0, 0) whenever it is run. It reads the
 * view at run time, not when it is built.
 */
package cn.ixletro.dig.ui.activity;

/**
 * Runnable that scrolls to top.
 */
class ScrollToTopRunnable implements Runnable {
    final SignInActivity activity;
    
    ScrollToTopRunnable(SignInActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        activity.scrollView.scrollTo(0, 0);
    }
}
