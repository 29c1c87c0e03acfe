/*
 * Builds and drives the "me" tab. initViews inflates the layout, sizes the header and connects
 * every clickable area to this view's onClick. loadData then chooses between a guest layout and a
 * logged-in layout filled from the UserSession user. For a logged-in user the cached profile is
 * drawn at once, and a UserManager fetch starts with a callback that holds this view. Clicks go
 * through ActivityRouter; the profile count areas and the check-in row do nothing for guests,
 * while avatar and background taps send guests to login. initViews must run before loadData,
 * because every view field is null until then.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.User;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.logic.service.LoginDataModel;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.api.UserManager;
import cn.ixletro.dig.util.TimeUtils;
import cn.ixletro.dig.util.UiHelper;
import cn.ixletro.dig.util.FormatUtils;
import cn.ixletro.dig.logic.ImageLoader;

/**
 * 主tab：我
 */
public class MainTabUserLay extends RelativeLayout implements View.OnClickListener 
{
	/**
	 * Host used for inflating the layout and for every ActivityRouter call; taken from the
	 * constructor context.
	 */
	Activity hostActivity;
	private ImageView backgroundImage;
	private ImageView headImage;
	private View loggedInPanel;
	private View guestPanel;
	private View infoPanel;
	private ImageView sexIcon;
	private TextView levelText;
	private TextView daysText;
	private TextView scoreText;
	private TextView postCountText;
	private TextView followerCountText;
	private TextView fansCountText;
	private View managerBadge;
	
	private TextView nicknameText;
	LinearLayout   levelLayout;
	LinearLayout   checkInLayout;
	/**
	 * Created lazily by loadData and kept across later calls.
	 */
	private LoginDataModel loginDataModel;
	private UserManager userDataModel;
	
	public MainTabUserLay(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
		bindActivity(context);
	}

	public MainTabUserLay(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		bindActivity(context);
	}

	public MainTabUserLay(Context context) 
	{
		super(context);
		bindActivity(context);
	}	

	private void bindActivity(Context context) 
	{
		// The cast requires the view to be created with an Activity context; any other context
		// throws ClassCastException during construction.
		hostActivity = (Activity)context;
	}

	public void loadData() 
	{
		// Lazy creation keeps a single instance of each model across repeated loadData calls.
		if (loginDataModel == null) 
		{
			loginDataModel = new LoginDataModel();
		}
		if (userDataModel == null)
		{
			userDataModel = new UserManager();
		}

		refreshUserInfo();
	}

	private void refreshUserInfo() 
	{
		// Login state is checked on every refresh, so calling loadData after a login or logout
		// switches the panel to match.
		if (UserSession.getInstance().isLoggedIn()) 
		{
			// Draws the cached session data before the network fetch starts, so the tab is not
			// blank while the fetch runs.
			showUserView();
			
			new UserManager().fetchUserInfo(new RefreshCallback(this));
		}
		else 
		{
			showGuestView();
		}
	}

	private void showGuestView() 
	{
		// Resets every field the user view fills, so moving from a logged-in state leaves no stale
		// name, avatar, counts, background or manager badge.
		loggedInPanel.setVisibility(GONE);
		guestPanel.setVisibility(VISIBLE);
		headImage.setImageResource(R.drawable.head_default);
		infoPanel.setVisibility(GONE);
		setBeUserDaysTxt(0);
		scoreText.setText("0");
		postCountText.setText("0");
		followerCountText.setText("0");
		fansCountText.setText("0");
		backgroundImage.setImageResource(R.drawable.main_article_default);
		managerBadge.setVisibility(GONE);		
	}

	final void showUserView() 
	{		
		// Login is checked again here, so a call while logged out leaves every view unchanged.
		if (UserSession.getInstance().isLoggedIn()) 
		{
			loggedInPanel.setVisibility(VISIBLE);
			guestPanel.setVisibility(GONE);
			
			User user = UserSession.getInstance().getUser();
			// The badge shows only when managerThemeCount parses to a positive number; for example
			// "3" shows it and "0" hides it.
			if (FormatUtils.parseIntOr(user.managerThemeCount) > 0) 
			{
				managerBadge.setVisibility(VISIBLE);
			}
			else 
			{
				managerBadge.setVisibility(GONE);
			}
			
			nicknameText.setText(user.nickName);
			
			infoPanel.setVisibility(VISIBLE);
			
			ImageLoader.display(headImage, user.headPic, R.drawable.head_default);
			String bgPath = user.backGroundImage;
			// An empty or null path sets the default drawable directly instead of passing it to
			// the loader.
			if (TextUtils.isEmpty(bgPath))
			{
				backgroundImage.setImageResource(R.drawable.main_article_default);
			}
			else
			{
				ImageLoader.display(backgroundImage, bgPath, R.drawable.main_article_default);
			}
			
			// "m".equals is null-safe; any other value, including null or empty, picks the female
			// icon.
			boolean isMale = "m".equals(user.sex);
			sexIcon.setImageResource(isMale ? R.drawable.ic_male : R.drawable.ic_female);
			sexIcon.setVisibility(VISIBLE); // always show gender icon

			// The level click listener is attached only when the level text is shown.
			if (TextUtils.isEmpty(user.level)) 
			{
				levelText.setVisibility(GONE);
			}
			else 
			{
				levelText.setText(user.level);
				levelText.setVisibility(VISIBLE);
				levelText.setOnClickListener(new LevelClickListener(this));
			}
			
			// The creation time string is parsed to an int, TimeUtils turns it into a day count,
			// and setBeUserDaysTxt renders that count with its highlight.
			int timeStamp = FormatUtils.parseIntOr(user.createTimeStamp);
			int daysPast = TimeUtils.getDaysSince(timeStamp);
			setBeUserDaysTxt(daysPast);
			
			// Null counts fall back to "0", matching what the guest view shows.
			scoreText.setText(user.score == null ? "0" : user.score);
			postCountText.setText(user.postCount == null ? "0" : user.postCount);
			followerCountText.setText(user.followerCount == null ? "0" : user.followerCount);
			fansCountText.setText(user.fansCount == null ? "0" : user.fansCount);
		}
	}

	@Override
	public void onClick(View view) 
	{
		// Each id handled here must have been given this listener in initViews; clicks from any id
		// not listed are ignored.
		switch (view.getId()) 
		{
		case R.id.me_background :
			onAvatarClick();
			break;
		
		case R.id.me_settings :
			ActivityRouter.getInstance().openSetting(hostActivity);
			break;
			
		// Guests who tap the avatar go to login instead of the avatar picker.
		case R.id.me_avatar :
			if (UserSession.getInstance().isLoggedIn())
			{
				ActivityRouter.getInstance().openChooseAvatar(hostActivity);
			} 
			else 
			{
				ActivityRouter.getInstance().openLogin((Bundle) null);
			}
			break;
		
		case R.id.btn_ljdl :
			ActivityRouter.getInstance().openLogin((Bundle) null);
			break;
			
		case R.id.btn_message :
			ActivityRouter.getInstance().openNewsCenter(hostActivity);
			break;
			
		// The three count areas do nothing for guests because the user id below would not be
		// available.
		case R.id.content_post :
			if (UserSession.getInstance().isLoggedIn())
			{
				ActivityRouter.getInstance().openPersonalPostList((Context) hostActivity, UserSession.getInstance().getUser().id);
			}
			break;
			
		case R.id.content_follower :
			if (UserSession.getInstance().isLoggedIn())
			{
				ActivityRouter.getInstance().openSocialUserList(hostActivity, UserSession.getInstance().getUser().id);	
			}
			break;
			
		case R.id.content_fans :
			if (UserSession.getInstance().isLoggedIn())
			{
				ActivityRouter.getInstance().openSocialUserListAsFans(hostActivity, UserSession.getInstance().getUser().id);
			}
			break;
			
		case R.id.btn_favorites :
			ActivityRouter.getInstance().openMyCollect(hostActivity);
			break;
			
		case R.id.iv_manager :
			ActivityRouter.getInstance().openMyThemeList(hostActivity);
			break;
			
		case R.id.btn_wallet :
			ActivityRouter.getInstance().openChargeScore(hostActivity);
			break;
			
		case R.id.btn_help :
			ActivityRouter.getInstance().openHelp(hostActivity);
			break;
			
		case R.id.btn_coupon :
			ActivityRouter.getInstance().openMyRewardList(hostActivity);
			break;
			
		case R.id.btn_history :
			ActivityRouter.getInstance().openMyOrderList(hostActivity);
			break;
			
		// Opens the same screen as btn_signature but skips the login check.
		case R.id.btn_level :
			ActivityRouter.getInstance().openSignIn(hostActivity);
			break;
			
		// Opens the check-in screen for a logged-in user.
		case R.id.btn_signature :
			if (UserSession.getInstance().isLoggedIn())
			{
				ActivityRouter.getInstance().openSignIn(hostActivity);
			}
			break;
		}
	}
	
	/**
	 * Logged-in users open the background screen with their current background path; guests go to
	 * login.
	 */
	private void onAvatarClick()
	{
		if (UserSession.getInstance().isLoggedIn())
		{
			//进入到 个人背景图
			ActivityRouter.getInstance().openUserBackground(hostActivity, UserSession.getInstance().getUser().backGroundImage);
		}
		else 
		{
			ActivityRouter.getInstance().openLogin((Bundle) null);
		}
	}	
	

	private void setBeUserDaysTxt(int daysPast) 
	{		
		// The resource string receives the day count as its format argument.
		String format = getResources().getString(R.string.beuser_days, daysPast);
		
		SpannableString span = new SpannableString(format);
		ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.txt_highlight));
		// Colours the characters from index 5 up to, but not including, the last character. The
		// formatted string must be at least six characters long, or setSpan throws. For example, a
		// 12-character result is coloured at indices 5 to 10.
		span.setSpan(redSpan, 5, format.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);			
		
		daysText.setText(span);
	}

	/**
	 * Both helpers attach a new ItemTouchListener holding this view; they differ only in name.
	 */
	private void setCountLayTouchListener(View  view)
	{
		UiHelper.setTouchCallback(view, new ItemTouchListener(this));
	}
	
	private void setItemTouchListener(View  view)
	{
		UiHelper.setTouchCallback(view, new ItemTouchListener(this));
	}	
	
	public void initViews(int scrollViewPaddingBottom) 
	{
		// Clearing the views first lets initViews run again without stacking a second copy of the
		// layout.
		removeAllViews();
		addView(LayoutInflater.from(hostActivity).inflate(R.layout.layout_maintab_user, null));
		
		LinearLayout scrollView = (LinearLayout)findViewById(R.id.me_scroll_view);
		// Top padding comes from the avatar info-box dimen; bottom padding is a fixed dimen plus
		// the caller's scrollViewPaddingBottom.
		scrollView.setPadding(0, 
				          getResources().getDimensionPixelSize(R.dimen.avatar_margin_top_layout_infobox),
				          0, 
				          getResources().getDimensionPixelSize(R.dimen.global_dp_47) + scrollViewPaddingBottom);		
	
		loggedInPanel = findViewById(R.id.me_user_panel);
		guestPanel = findViewById(R.id.me_guest_panel);
		
        findViewById(R.id.btn_ljdl).setOnClickListener(this);
        
        findViewById(R.id.btn_message).setOnClickListener(this);		
		headImage = (ImageView) findViewById(R.id.me_avatar);
        backgroundImage = (ImageView) findViewById(R.id.me_background);
        
        nicknameText = (TextView) findViewById(R.id.tv_nickname);

        int screenWidth = UiHelper.getScreenWidth();
       	// The background fills the screen width, and its height is derived from that width; a 1080
       	// px wide screen gives a height of roughly 510 px.
       	backgroundImage.getLayoutParams().width = screenWidth; 
       	backgroundImage.getLayoutParams().height = (int)(screenWidth / 2.1176470588235294); //keep image aspect ratio (360 / 170)
       
        sexIcon = (ImageView) findViewById(R.id.iv_sex);
        levelText = (TextView) findViewById(R.id.tv_level);
        daysText = (TextView) findViewById(R.id.me_be_user_days);
        scoreText = (TextView) findViewById(R.id.tv_score);
        postCountText = (TextView) findViewById(R.id.tv_posts);
        followerCountText = (TextView) findViewById(R.id.tv_follower);
        fansCountText = (TextView) findViewById(R.id.tv_fans);
        //点击积分区域
        scoreText.setOnClickListener(new ScoreClickListener(this));

        headImage.setOnClickListener(this);
        backgroundImage.setOnClickListener(this);
        
        //background color feed back for countClick layout
        View  postCount = findViewById(R.id.content_post);
        View  followerCount = findViewById(R.id.content_follower);
        View  fansCount     = findViewById(R.id.content_fans);
        setCountLayTouchListener(postCount);
        setCountLayTouchListener(followerCount);
        setCountLayTouchListener(fansCount);        
        postCount.setOnClickListener(this);
        followerCount.setOnClickListener(this);
        fansCount.setOnClickListener(this);

        infoPanel = findViewById(R.id.me_info_panel);
        // Hidden until showUserView fills it, so guests never see it.
        infoPanel.setVisibility(GONE);

        //background color feed back for LevelCheckInIndoClick layout
        levelLayout = (LinearLayout)findViewById(R.id.btn_level);
        // The level and check-in rows get pressed-state feedback and send their clicks to onClick
        // by id.
        UiHelper.setTouchCallback(levelLayout, new ItemTouchListener(this));
        levelLayout.setOnClickListener(this);
        
        checkInLayout = (LinearLayout)findViewById(R.id.btn_signature);
        UiHelper.setTouchCallback(checkInLayout, new ItemTouchListener(this));
        checkInLayout.setOnClickListener(this);
        
        //background color feed back for CertainlyUsedThings layout
        View   favoriteLayout = findViewById(R.id.btn_favorites);
        View   walletLayout   = findViewById(R.id.btn_wallet);
        View   helpLayout     = findViewById(R.id.btn_help);
        View   couponLayout   = findViewById(R.id.btn_coupon);
        View   historyLayout   = findViewById(R.id.btn_history);
        // The manager badge also works as a menu entry that opens the theme list; the show methods
        // set its visibility later.
        managerBadge = findViewById(R.id.iv_manager);
         
        favoriteLayout.setOnClickListener(this);
        walletLayout.setOnClickListener(this);
        helpLayout.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
        historyLayout.setOnClickListener(this);
        managerBadge.setOnClickListener(this);
        
        setItemTouchListener(favoriteLayout);
        setItemTouchListener(walletLayout);
        setItemTouchListener(helpLayout);
        setItemTouchListener(couponLayout);
        setItemTouchListener(historyLayout);
        setItemTouchListener(managerBadge);
         
        //feed back color for settingLayout
        View   settingLayout  = findViewById(R.id.me_settings);
        View   settingIv      = findViewById(R.id.iv_settings);
        // UiHelper drives the press feedback on the icon rather than on the row, while the row's
        // click goes to onClick.
        settingLayout.setOnTouchListener(UiHelper.createPressListener(settingIv, R.color.common_bg));
        settingLayout.setOnClickListener(this);
	}
}
