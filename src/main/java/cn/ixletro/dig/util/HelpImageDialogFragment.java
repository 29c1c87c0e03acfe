/*
 * Shows a resource image in a dialog with a small close button over its top right corner;
 * UiHelper.showHelpImage creates it with an activity context and an image resource, then adds it
 * through showFragment. onCreate runs first and, through UiHelper.closeIfRecreated, dismisses any
 * instance whose context is null, which is what the no-argument constructor leaves. Otherwise
 * onCreateDialog builds the whole view tree in code from the stored context and resource. The
 * close button dismisses through DismissClickListener2, and a touch outside the content cancels
 * the dialog.
 */
package cn.ixletro.dig.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.ixletro.dig.R;
import cn.ixletro.dig.ui.view.FitWidthImageView;

public final class HelpImageDialogFragment extends DialogFragment {
    final Context context;
    final int imageRes;

    /** For the system, which makes the dialog again after a rotation or a process restore. */
    public HelpImageDialogFragment() {
        this(null, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turning off showsDialog here, before the dialog would be built, means onCreateDialog,
        // which needs the context, is not reached for a recreated instance.
        UiHelper.closeIfRecreated(this, context);
    }

    HelpImageDialogFragment(Context context, int imageRes) {
        this.context = context;
        this.imageRes = imageRes;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(context, R.style.DialogTheme);
        FrameLayout parent = new FrameLayout(context);

        RelativeLayout rl = new RelativeLayout(context);
        // The width is the cached screen width, which stays 0 until UiHelper.initScreenSize has
        // run; the height wraps the image.
        FrameLayout.LayoutParams rlParams = new FrameLayout.LayoutParams(UiHelper.getScreenWidth(), -2);
        rlParams.gravity = Gravity.CENTER_VERTICAL;
        rl.setLayoutParams(rlParams);

        FitWidthImageView imageView = new FitWidthImageView(context);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.default_gap_half);

        int closeSize = UiHelper.dpToPx(context, 22);

        // Image margin leaves room for half of the close button
        int horizontalMargin = padding + closeSize / 2 - UiHelper.dpToPx(context, 2);

        // With density 2 the icon is 44 px and 2 dp is 4 px, so the margin is padding + 18, while
        // the icon's centre sits padding + 22 from the top and right; the icon's centre therefore
        // lies 4 px inside the image's corner.
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(-1, -2);
        imageParams.topMargin = horizontalMargin;
        imageParams.leftMargin = horizontalMargin;
        imageParams.rightMargin = horizontalMargin;
        imageView.setLayoutParams(imageParams);
        imageView.setImageResource(imageRes);

        rl.addView(imageView);

        FrameLayout close = new FrameLayout(context);
        RelativeLayout.LayoutParams frameParams = new RelativeLayout.LayoutParams(-2, -2);
        frameParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        frameParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        close.setLayoutParams(frameParams);
        // The padding makes the button's touch area larger than the 22 dp icon it holds.
        close.setPadding(padding, padding, padding, padding);

        ImageView closeIcon = new ImageView(context);
        closeIcon.setLayoutParams(new FrameLayout.LayoutParams(closeSize, closeSize));
        closeIcon.setBackgroundResource(R.drawable.card_close);
        close.addView(closeIcon);
        close.setOnClickListener(new DismissClickListener2(this));
        // The close button is added after the image, so it is drawn over the image's corner.
        rl.addView(close);
        parent.addView(rl);
        dialog.addContentView(parent, new ViewGroup.LayoutParams(-1, -1));
        // Touches outside the content cancel the dialog, as well as taps on the close button.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

}
