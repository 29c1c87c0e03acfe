/*
 * Writes the loaded bytes with FileUtils.saveBytes under the owner's file name, then asks the
 * media scanner about AppPaths.picDir plus that name. It then dismisses the progress dialog and
 * shows a toast for success or failure.
 */
package cn.ixletro.dig.logic;

import android.app.Activity;

import c.a.a.b.g;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.AppPaths;
import cn.ixletro.dig.ui.JoyApp;
import cn.ixletro.dig.util.FileUtils;
import cn.ixletro.dig.util.UiHelper;

class SaveImageTask extends g<Void, Void, Boolean>
{
    final ImageBytesListener parent;
    final byte[] data;

    SaveImageTask(ImageBytesListener parent, byte[] data)
    {
        this.parent = parent;
        this.data = data;
    }

    @Override
    protected void a()
    {

    }

    @Override
    protected Boolean a(Void... params)
    {
        boolean isSuccess = FileUtils.saveBytes(data, parent.owner.fileName);
        // The scan request is sent even when saving failed.
        ImageUtils.scanMediaFile(JoyApp.getInstance(), AppPaths.picDir + "/" + parent.owner.fileName);
        return isSuccess;
    }

    @Override
    protected void a(Boolean isSuccess)
    {
        // The context is cast to Activity; a finishing one gets no dismissal or toast.
        if (!((Activity) parent.owner.context).isFinishing())
        {
            UiHelper.dismissLoading(parent.owner.context);
            UiHelper.showToastRes(isSuccess ? R.string.save_success : R.string.cant_save, isSuccess);
        }
    }
}
