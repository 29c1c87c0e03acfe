/*
 * Declares a single callback, onFollowChanged, taking one boolean followed flag.
 */
package cn.ixletro.dig.ui.wrap_lay;

public interface FollowStateListener {
	void onFollowChanged(boolean followed);
}
