/*
 * Runs on the BarrageView's queue after BarrageRemoveListener posts it, and removes that
 * listener's target child from the barrage view.
 */
package cn.ixletro.dig.ui.view;

class RemoveViewTask implements Runnable {

	final BarrageRemoveListener listener;

	RemoveViewTask(BarrageRemoveListener l) {
		this.listener = l;
	}

	@Override
	public void run() {
		listener.barrage.removeView(listener.target);
	}
}
