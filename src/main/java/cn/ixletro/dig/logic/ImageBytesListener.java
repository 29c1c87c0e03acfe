/*
 * Takes the loaded image bytes for a confirmed save, creates a SaveImageTask with them and calls
 * its c(). The owner's context is cast to Activity, so it must be one.
 */
package cn.ixletro.dig.logic;

import android.app.Activity;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.UiHelper;

class ImageBytesListener implements LoadListener<String, byte[]>
{
    final ImageSaveCallback owner;

    ImageBytesListener(ImageSaveCallback owner)
    {
        this.owner = owner;
    }

    @Override
    public void onFailure(Exception e, String model)
    {
        // As a failed write does: the progress dialog goes and the failure is told.
        if (!((Activity) owner.context).isFinishing())
        {
            UiHelper.dismissLoading(owner.context);
            UiHelper.showToastRes(R.string.cant_save, false);
        }
    }

    @Override
    public void onResult(byte[] resource, String model)
    {
        // A finishing activity gets neither the save nor the dialog dismissal, so nothing is
        // written.
        if (!((Activity) owner.context).isFinishing())
            new SaveImageTask(this, resource).c();

    }
}
