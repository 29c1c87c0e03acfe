/*
 * Handles the save-image confirmation. onConfirm shows a progress message and loads the image
 * bytes through ImageUtils.loadImageBytes; ImageBytesListener then carries this object's context
 * and fileName on to SaveImageTask. Cancel and toggle do nothing.
 */
package cn.ixletro.dig.logic;

import android.content.Context;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.StateCallback;
import cn.ixletro.dig.util.UiHelper;

final class ImageSaveCallback implements StateCallback
{
    final Context context;
    final String url;
    final String fileName;

    ImageSaveCallback(Context context, String url, String fileName)
    {
        this.context = context;
        this.url = url;
        this.fileName = fileName;
    }

    @Override
    public void onConfirm()
    {
        UiHelper.showDialogMessage(context, context.getString(R.string.save_progress));

        ImageUtils.loadImageBytes(context, url, new ImageBytesListener(this));
    }

    @Override
    public void onCancel()
    {

    }

    @Override
    public void onToggle(boolean isChecked)
    {

    }
}
