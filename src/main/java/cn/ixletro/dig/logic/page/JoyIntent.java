package cn.ixletro.dig.logic.page;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.ixletro.dig.logic.router.RouteBuilder;
import cn.ixletro.dig.logic.router.RouteIntent;

public class JoyIntent extends Intent {

	Class<? extends Activity> activityClass;
	Bundle extras;
	int flags;
	int enterAnim, exitAnim;
	int requestCode;
	private static RouteBuilder instance = null;

	JoyIntent() {

	}

	/**
	 * @return the instance
	 */
	public static RouteBuilder getInstance() {
		// The router's shared builder, taken on the first call and shared by every later caller.
		// There is no locking.
		if (instance == null) {
			instance = RouteIntent.getBuilder();
		}
		return instance;
	}
}
