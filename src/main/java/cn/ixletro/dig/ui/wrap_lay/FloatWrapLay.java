/*
 * Stacks two full-size children, a recommended-theme list and a theme tab panel, and shows one of
 * them according to the hasAttention flag. It can also hold a bottom column of floating buttons.
 * setHasAttentionAndRefresh sets the flag, resets both lists, then calls updateVisibility, which
 * reveals the chosen child and refreshes only that one. setGuideMargin builds the button column on
 * its first call, and setBottomMargin has no effect until it has run. The update, add and remove
 * methods forward item changes to the panel's adapter once it exists and do nothing before.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.SocialPost;
import cn.ixletro.dig.util.UiHelper;

/**
 * 浮动包装布局
 */

public class FloatWrapLay extends RelativeLayout {
  Activity activity;

  /**
   * False makes updateVisibility show the list container; true shows the theme panel and the
   * bottom column.
   */
  private boolean hasAttention = false;
  private RecommendThemeLay listContainer;
  private ThemeTabLay floatPanel;
  private LinearLayout bottomLay;
  RelativeLayout guideLay;
  /**
   * Base margin saved by setGuideMargin; setBottomMargin adds its offset to this base, not to the
   * current margin, so calls do not pile up. Example: base 20 plus 30 gives 50, and a later call
   * with 10 gives 30.
   */
  private int bottomMargin;

  /**
   * Created during field initialization, which runs before the constructor calls init, so it is
   * ready when init registers it with the panel.
   */
  private FloatVisibleListener visibleListener = new FloatVisibleHandler(this);

  public FloatWrapLay(Context context) {
    super(context);
    init(context);
  }

  private void init(Context context) {
    // The context must be an Activity, because the guide and meeting buttons are built from it
    // later.
    activity = (Activity) context;
    listContainer = new InnerListContainer(this, context);
    floatPanel = new ThemeTabLay(context);
    floatPanel.setOnFloatVisibleListener(visibleListener);

    // Both children fill this layout and overlap, so visibility alone decides which one is seen.
    listContainer.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
    floatPanel.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));

    addView(listContainer);
    addView(floatPanel);

    // Both start hidden until updateVisibility picks one.
    listContainer.setVisibility(GONE);
    floatPanel.setVisibility(GONE);
  }

  private void refreshLists() {
    listContainer.resetFirstLoad();
    floatPanel.clearThemes();
  }

  final void closePanel() {
    floatPanel.scrollToTop();
  }

  //region UI显示
  public void updateVisibility() {
    if (!hasAttention) {
      listContainer.setVisibility(VISIBLE);
      floatPanel.setVisibility(GONE);
      if (bottomLay != null) {
        bottomLay.setVisibility(GONE);
      }

      // Only the child that was just made visible is refreshed.
      listContainer.refresh();
    } else {
      listContainer.setVisibility(GONE);
      floatPanel.setVisibility(VISIBLE);
      if (bottomLay != null) {
        bottomLay.setVisibility(VISIBLE);
      }

      floatPanel.forceRefresh();
    }
  }

  public void setBottomMargin(int margin) {
    if (bottomLay != null) {
      ViewGroup.LayoutParams parms = bottomLay.getLayoutParams();
      if (parms != null) {
        ((RelativeLayout.LayoutParams) parms).bottomMargin = bottomMargin + margin;
        bottomLay.requestLayout();
      }
    }
  }

  public void setFloatText(String keyword) {
    floatPanel.incrementFlover(keyword);
  }

  public void updateFloatData(String followerId, String followerName) {
    if (floatPanel.adapter != null) {
      floatPanel.adapter.onAgreeChanged(followerId, followerName);
    }
  }

  public void updateFloatState(String userId, boolean isFollowing) {
    if (floatPanel.adapter != null) {
      floatPanel.adapter.onCollectChanged(userId, isFollowing);
    }
  }
  //endregion

  public void showFloatPanel() {
    floatPanel.loadThemes(true);
  }

  public void setGuideMargin(int margin) {
    // The base margin is stored on every call, but the column and its own margin are set only on
    // the first call. Later calls change only the two lists' bottom padding.
    bottomMargin = margin;
    if (bottomLay == null) {
      bottomLay = new LinearLayout(activity);
      bottomLay.setOrientation(LinearLayout.VERTICAL);

      LayoutParams parms = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      parms.addRule(ALIGN_PARENT_BOTTOM);
      parms.addRule(ALIGN_PARENT_RIGHT);
      parms.bottomMargin = margin;
      bottomLay.setLayoutParams(parms);
      addView(bottomLay);

      // The guide button starts invisible and is shown through FloatVisibleHandler when the panel
      // reports that the float is visible.
      guideLay = new RelativeLayout(activity);
      guideLay.setPadding(0, 0, UiHelper.dpToPx(activity, 10), UiHelper.dpToPx(activity, 14));
      ImageView image = new ImageView(activity);
      image.setImageResource(R.drawable.ic_float_guide);
      guideLay.addView(image);
      bottomLay.addView(guideLay);
      UiHelper.clearClickListener(guideLay);
      guideLay.setOnClickListener(new FloatToggleClick(this));
      guideLay.setVisibility(INVISIBLE);

      RelativeLayout meetingLay = new RelativeLayout(activity);
      meetingLay.setPadding(0, 0, UiHelper.dpToPx(activity, 10), UiHelper.dpToPx(activity, 22));
      ImageView meetingImage = new ImageView(activity);
      meetingImage.setImageResource(R.drawable.ic_float_meeting);
      meetingLay.addView(meetingImage);
      bottomLay.addView(meetingLay);
      UiHelper.clearClickListener(meetingLay);
      meetingLay.setOnClickListener(new OpenMeetingClick(this));
    }
    // Both lists get the margin as bottom padding on every call, including the first.
    listContainer.getListViewInner().setFooterPadding(0, margin);
    floatPanel.setContentPadding(0, margin);
  }

  public void removeFloatItem(String followerId) {
    if (floatPanel.adapter != null) {
      floatPanel.adapter.onShootScoreChanged(followerId);
    }
  }

  public void addFloatItem(String followerId) {
    if (floatPanel.adapter != null) {
      floatPanel.adapter.onCommentAdded(followerId);
    }
  }

  public void addFloatPost(String followerId) {
    if (floatPanel.adapter != null) {
      // Builds a SocialPost from the id alone and passes it, together with the panel's list view,
      // to the adapter's removeItem.
      floatPanel.adapter.removeItem(new SocialPost(followerId), floatPanel.listView);
    }
  }

  public void setHasAttentionAndRefresh(boolean attention) {
    // The flag is set before the refresh so that updateVisibility sees the new value.
    hasAttention = attention;
    refreshLists();
    updateVisibility();
  }
}
