package cn.ixletro.dig.logic.page;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class JoyIntent extends Intent {

	Class<? extends Activity> activityClass;
	Bundle extras;
	int flags;
	int enterAnim, exitAnim;
	int requestCode;
	private static IntentBuilder instance = null;

	JoyIntent() {

	}

	/**
	 * @return the instance
	 */
	public static IntentBuilder getInstance() {
		// The builder is created on the first call and shared by every later caller. There is no
		// locking.
		if (instance == null) {
			instance = new IntentBuilder();
		}
		return instance;
	}
}
