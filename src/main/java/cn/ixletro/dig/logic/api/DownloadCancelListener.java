package cn.ixletro.dig.logic.api;

import android.content.DialogInterface;

/**
 * When the download progress dialog is cancelled, cancels the owning AccountRequest's DataLoader
 * download, if that loader was ever created.
 */
class DownloadCancelListener implements DialogInterface.OnCancelListener {

    final ApkDownloadListener owner;

    DownloadCancelListener(ApkDownloadListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (owner.accountRequest.loader != null) {
            owner.accountRequest.loader.cancelDownload();
        }
    }
}
