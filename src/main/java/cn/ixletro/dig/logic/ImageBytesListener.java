package cn.ixletro.dig.logic;

import android.app.Activity;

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

    }

    @Override
    public void onResult(byte[] resource, String model)
    {
        // Nothing is saved once the activity is finishing.
        if (!((Activity) owner.context).isFinishing())
            new SaveImageTask(this, resource).c();

    }
}
