/*
 * Delivers WaveView's animation ticks: a message whose what is 1 calls nextFrame, which schedules
 * the next tick itself. The view is held weakly, so a message still pending after the view has
 * been collected does nothing.
 */
package cn.ixletro.dig.ui.view;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class WaveHandler extends Handler{
	private WeakReference<WaveView> viewRef;

    public WaveHandler(WaveView waveView) {
        viewRef = new WeakReference<WaveView>(waveView);
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
    		case 1: // 切换到下一帧
    			WaveView view = viewRef.get();
    			if(view != null){
                    view.nextFrame();
                }
    			break;
    	}
    }
}
