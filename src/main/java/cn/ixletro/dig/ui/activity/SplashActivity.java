/*
 * Launch screen that prepares the app and then hands off. initData refreshes the current user,
 * records stats, resets push, starts a 1500 ms handler message and asks CategoryApi for home data,
 * whose values saveHomeData copies into AppSettings. A VIEW intent with a data Uri is routed
 * straight to ActivityRouter when the home activity is still alive, and the splash closes without
 * loading anything. A failed load reaches showRefreshBar, which shows the confirm dialog through
 * navigateTo at most once.
 */
package cn.ixletro.dig.ui.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.AppSettings;
import cn.ixletro.dig.data.model.HomeData;
import cn.ixletro.dig.logic.LoadListener;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.action.StatTracker;
import cn.ixletro.dig.logic.api.StatManager;
import cn.ixletro.dig.logic.api.CategoryApi;
import cn.ixletro.dig.logic.jpush.PushTagManager;
import cn.ixletro.dig.logic.push.PushSwitch;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.util.UiHelper;

public class SplashActivity extends BaseActivity {

	ImageView logoView;
	/**
	 * Set once by navigateTo so the confirm dialog is never shown twice.
	 */
	boolean navigated;
	AlphaAnimation fadeAnimation;
	HomeData homeData;
	Uri dataUri;
	
	/**
	 * Created in initData; onDestroy removes its pending message.
	 */
	SplashHandler handler;
	boolean started = false;
	
	/** 数据更新 */
	private CategoryApi logic;
	
	LoadListener<String, Bitmap> imageCache = new SplashImageCallback(this);
	
	/**
	 * Cancels the poll service, then applies the current push switch.
	 */
	final void initPush(){
		
		PushTagManager.cancelPollService(this);
		
		PushTagManager.setPushEnabled(PushSwitch.isPushEnabled());
		
	}

	private void navigateTo(final String action){
		// A closing activity or a second call does nothing.
		if(this.isFinishing() || navigated){
			return;
		}
		navigated = true;
		UiHelper.showConfirm(this, action, new PermissionCallback(this));
	}
	
	private void initFadeAnimation(){
		// Fades from invisible to fully opaque over 1500 ms, the same delay as the handler message
		// sent in initData.
		fadeAnimation = new AlphaAnimation(0F, 1F);
		fadeAnimation.setDuration(1500);
		fadeAnimation.setAnimationListener(new SplashAnimationListener(this));
	}
	
	private void showFirstPublishIcon(){
		if("joyFirstPublish".equalsIgnoreCase("joyOnline")){
			int resDrawable = -1;
			try {
				resDrawable = R.drawable.class.getDeclaredField("icon_first_publish").getInt(null);
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
			if(resDrawable > 0){
				((ImageView)findViewById(R.id.iv_first_publish)).setBackgroundResource(resDrawable);
			}
		}
	}
	
	/**
	 * Reads homeData without a null check, so homeData must be set before this runs.
	 */
	final void saveHomeData() {
		AppSettings.setVideoUrl(homeData.videoUrl);
		AppSettings.setImageUrl(homeData.imageUrl);
		AppSettings.setVoiceUrl(homeData.voiceUrl);
		
		AppSettings.setShootScore(homeData.shootScore);
		AppSettings.setAwardScore(homeData.awardScore);
		
		//各球馆管理人数上限
		AppSettings.setThemeSmallMgrCount(homeData.themeSmallMGRCount);
		
		//关闭按钮时间
		AppSettings.setAdCloseTime(homeData.adCloseTime);
		
		AppSettings.setCountDownOrder(homeData.countDownOrder);
	}

	/**
	 * logic must already exist; initData creates it just before calling this.
	 */
	final void loadHomeData() {
		this.logic.loadHomeData(new SplashDataCallback(this));
	}
	
	@Override
	public boolean isFullScreen() {
		return false;
	}

	@Override
	public boolean hasTitleBar() {
		return true;
	}
	
	@Override
	public int getEnterAnimId() {
		return R.anim.splash_fade_in;
	}
	
	@Override
	public int getExitAnimId() {
		return R.anim.splash_fade_out;
	}
	
	/**
	 * No frame layout; the screen uses only activity_content_splash.
	 */
	@Override
	public int getLayoutId() {
		return 0;
	}
	
	@Override
	public int getContentLayoutId() {
		return R.layout.activity_content_splash;
	}

	@Override
	public boolean parseIntent() {
		// For a deep link with a live home activity, the Uri is handled by the router and the
		// splash finishes, returning false.
		if(Intent.ACTION_VIEW.equals(getIntent().getAction())){
			dataUri = getIntent().getData();
			if(dataUri != null && 
					ActivityRouter.getInstance().hasHomeActivity()){
				//从深度连接启动且首页存活
				ActivityRouter.getInstance().handleUri(this, dataUri);
				this.finish();
				return false;
			}
		}
		return true;
	}

	@Override
	public void initViews() {
		setPageBackgroundColor(getResources().getColor(R.color.default_bg));
		
		logoView = (ImageView) findViewById(R.id.iv_log);
		logoView.setOnClickListener(new SplashRetryClickListener(this));
		
		initFadeAnimation();
		
		showFirstPublishIcon();
		
		// These values are only gathered for the startup log line below.
		int screenWidth = UiHelper.getScreenWidth();
		int screenHeight = UiHelper.getScreenHeight();
		float density = UiHelper.getDensityDpi(this);
		int widthInDp = UiHelper.pxToDp(this, screenWidth);
		
		// getMemoryClass gives the per-app heap limit in megabytes, which is printed to standard
		// output.
		ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
		int memClass = am.getMemoryClass();
		System.out.println(new StringBuffer("screen size = ").append(screenWidth).append(" X ").append(screenHeight)
				.append(", dpi = ").append(density).append(", widthInDp = ").append(widthInDp).append(", app max memory = ")
				.append(memClass).append("MB"));
	}

	@Override
	public void initData() {
		//刷新当前用户信息
		UserSession.getInstance().refreshUser();
		
		StatTracker.trackActivity(this);
		
		initPush();
		
		handler = new SplashHandler(this);
		// Message 1 fires after 1500 ms; onDestroy removes it if the activity goes away first.
		handler.sendEmptyMessageDelayed(1, 1500);
		
		// The service must be created before loadHomeData, which uses it right away.
		logic = new CategoryApi();
		loadHomeData();
		
		StatManager.getInstance().recordActivation();
		
	}

	/**
	 * A failed load asks through the confirm dialog: confirming loads again, cancelling closes.
	 */
	@Override
	public void showRefreshBar(String message) {
		navigateTo(message);
	}

	@Override
	public void onRefresh() {

	}
	
	@Override
	public void onAccountChanged() {

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dropping message 1 stops the delayed step from running against a destroyed activity.
		if(handler != null){
			handler.removeMessages(1);
		}
	}

}
