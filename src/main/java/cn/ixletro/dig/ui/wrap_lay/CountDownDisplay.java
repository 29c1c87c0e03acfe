package cn.ixletro.dig.ui.wrap_lay;

/**
 * Read-only view of a countdown: whether it ended, what remains, and a reset.
 */
public interface CountDownDisplay {

	public abstract boolean isEnded();

	public abstract int getRemaining();

	public abstract void reset();
}
