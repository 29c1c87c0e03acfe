/*
 * Bottom sheet of moderation actions for one SocialPost. show picks which of the five buttons are
 * visible from the post's userAuth and labels the toggles from the post's state. Each click runs a
 * ThemeService call, either directly or behind a confirm or duration prompt. The callbacks close
 * the dialog when the call starts and update post on success, then report it through
 * handleListener. The buttons and both icon lists share the keys 0–4.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.SocialPost;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.api.ThemeService;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.ui.JoyApp;
import cn.ixletro.dig.ui.view.FrameWithNight;
import cn.ixletro.dig.util.UiHelper;

import java.util.Arrays;
import java.util.List;

/**
 * 贴子操作对话框
 * 屏蔽、锁定、置顶等
 */
public class PostActionDialog extends FrameWithNight implements View.OnClickListener {

  /**
   * Indexed by button key 0–4, in step with selectedIcons. ButtonIconListener reads both lists.
   */
  List<Integer> normalIcons = Arrays.asList(
      R.drawable.ic_action_silence_user,
      R.drawable.ic_action_to_top,
      R.drawable.ic_action_to_essence,
      R.drawable.ic_action_set_jinyan,
      R.drawable.ic_action_delete_post);

  List<Integer> selectedIcons = Arrays.asList(
      R.drawable.ic_action_silence_user_selected,
      R.drawable.ic_action_to_top_selected,
      R.drawable.ic_action_to_essence_selected,
      R.drawable.ic_action_set_jinyan_selected,
      R.drawable.ic_action_delete_post_selected);

  SocialPostCallback handleListener;
  ThemeService postService;
  SocialPost post;
  Context context;
  /**
   * Key to button: 0 is btn_to_local, 1 is top, 2 is essence, 3 is silence and 4 is delete.
   */
  private SparseArray<TextView> buttons = new SparseArray<>();
  private Dialog dialog;

  public PostActionDialog(Context context) {
    super(context);
    initView(context);
  }

  /**
   * Each button gets both touch icon swapping and this dialog as its click handler. idx must match
   * the key it is stored under.
   */
  private TextView createButton(int rootId, int idx) {
    TextView button = (TextView) findViewById(rootId);

    UiHelper.setTouchCallback(button, new ButtonIconListener(this, button, idx));
    button.setOnClickListener(this);
    return button;
  }

  DataListener newActionCallback(ActionCallback action) {
    return new ActionCallbackAdapter(this, action);
  }

  DataListener newToggleTopCallback(boolean isTop) {
    return new ThemeTopCallback(this, isTop);
  }

  final DataListener newToggleEssenceCallback(boolean isEssence) {
    return new EssenceCallback(this, isEssence);
  }

  /**
   * Roles 1, 2 and 3 show all five buttons, and any other role shows only key 4. The text of
   * buttons 1–3 then reflects the current post state.
   */
  private void applyRole(int role) {
    switch (role) {
      case 1:
        showButtons(Arrays.asList(0, 1, 2, 3, 4));
        break;
      case 2:
        showButtons(Arrays.asList(0, 1, 2, 3, 4));
        break;
      case 3:
        showButtons(Arrays.asList(0, 1, 2, 3, 4));
        break;
      default:
        showButtons(Arrays.asList(4));
    }

    buttons.get(1).setText(post.isBeThemeTop() ? R.string.post_action_cancel : R.string.post_action_to_top);
    buttons.get(2).setText(post.isBeEssence() ? R.string.post_action_cancel : R.string.post_action_to_essence);
    buttons.get(3).setText(post.isBeSilenced() ? R.string.post_action_cancel : R.string.post_action_silence_user);

    // Runs after showButtons so that the silence button stays hidden when the signed-in user wrote
    // the post.
    if (UserSession.getInstance().isLoggedIn() &&
        UserSession.getInstance().getUser().id.equals(post.userId)) {
      buttons.get(3).setVisibility(View.GONE);
    }
  }

  private void initView(Context context) {
    this.context = context;

    postService = new ThemeService();
    View view = LayoutInflater.from(context)
        .inflate(R.layout.layout_thread_action, null);
    setContent(view);
    findViewById(R.id.btn_cancel).setOnClickListener(new DismissClickListener(this));

    buttons.append(0, createButton(R.id.btn_to_local, 0));
    buttons.append(1, createButton(R.id.btn_to_top, 1));
    buttons.append(2, createButton(R.id.btn_to_essence, 2));
    buttons.append(3, createButton(R.id.btn_to_silence, 3));
    buttons.append(4, createButton(R.id.btn_delete, 4));
  }

  /**
   * Each stored button becomes either VISIBLE or GONE, depending on whether its key is in idList.
   * A null list changes nothing.
   */
  private void showButtons(List<Integer> idList) {
    if (idList != null) {
      int N = buttons.size();
      for (int i = 0; i < N; i++) {
        int key = buttons.keyAt(i);
        buttons.valueAt(i)
            .setVisibility(idList.contains(key) ? VISIBLE : GONE);
      }
    }
  }

  final void notifyHandled() {
    if (handleListener != null) {
      handleListener.onPostSelected(post);
    }
  }

  private void deletePost() {
    // The null action means success only toasts, and then notifyHandled runs.
    postService.reportPost(post.id, newActionCallback(null));
  }

  /**
   * A post already on top needs confirmation first. Otherwise the request goes out at once with
   * its current state, false.
   */
  private void toggleTop() {
    if (post != null) {
      if (post.isBeThemeTop()) {
        UiHelper.showConfirm(context, context.getString(R.string.to_top_cancel_tips), new CancelTopConfirmListener(this));
      } else {
        postService.setThemeTop(post.id, false, newToggleTopCallback(false));
      }
    }
  }

  /**
   * Sends the TO_TOP_POST action to the app with no extra data.
   */
  final void broadcastTopPost() {
    JoyApp.getInstance().sendBroadcastAction("cn.ixletro.dig.action.TO_TOP_POST", null);
  }

  private void toggleEssence() {
    if (post != null) {
      if (post.isBeEssence()) {
        UiHelper.showConfirm(context, context.getString(R.string.to_essence_cancel_tips), new CancelEssenceConfirmListener(this));
      } else {
        postService.setEssence(post.id, false, newToggleEssenceCallback(false));
      }
    }
  }

  private void toggleSilence() {
    if (post != null) {
      if (post.isBeSilenced()) {
        UiHelper.showConfirm(context, context.getString(R.string.silence_user_cancel_tips), new UnsilenceConfirmListener(this));
      } else {
        // Offers the durations 1, 3, 6, 10 and 20. SilenceDurationListener receives the chosen
        // position in this list.
        UiHelper.showChooseMute(context, Arrays.asList(1, 3, 6, 10, 20), new SilenceDurationListener(this));
      }
    }
  }

  private void lockPost() {
    postService.deletePost(post.id, new PostDeleteCallback(this));
  }

  /**
   * Does nothing unless post is non-null and requireLogin passes. The dialog is attached to the
   * context given to the constructor.
   */
  public void show(Activity context, SocialPost post) {
    if (post != null && UserSession.getInstance().requireLogin()) {
      this.post = post;
      applyRole(this.post.userAuth);
      // A view can have only one parent, so it is detached before it goes into a new bottom
      // dialog.
      if (this.getParent() != null) {
        ((ViewGroup) this.getParent()).removeView(this);
      }
      dialog = UiHelper.showBottomDialog((Activity) this.context, this);
    }
  }

  @Override
  public void onClick(View v) {
    // The switch is on view ids, so the btn_to_local click goes to lockPost and the btn_delete
    // click goes to deletePost.
    switch (v.getId()) {
      case R.id.btn_to_local:
        lockPost();
        break;
      case R.id.btn_to_top://置顶
        toggleTop();
        break;
      case R.id.btn_to_essence://加精
        toggleEssence();
        break;
      case R.id.btn_to_silence://屏蔽
        toggleSilence();
        break;
      case R.id.btn_delete://删除
        deletePost();
        break;
    }
  }

  final void dismissDialog() {
    if (dialog != null) {
      dialog.dismiss();
    }
  }

  public void setOnHandleSuccessListener(SocialPostCallback handleListener) {
    this.handleListener = handleListener;
  }
}
