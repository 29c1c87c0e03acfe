/*
 * Drives the APK download UI: a horizontal progress dialog is built in the constructor, configured
 * and shown in a(), updated in a(long, long), and dismissed when the file arrives or an error code
 * comes in. A finished file is installed through NetworkUtils. Cancelling the dialog goes to
 * DownloadCancelListener, which reaches back through accountRequest to stop the download.
 */
package cn.ixletro.dig.logic.api;

import android.app.ProgressDialog;
import android.content.Context;

import c.a.a.e.a_2;
import cn.ixletro.dig.R;
import cn.ixletro.dig.util.NetworkUtils;
import cn.ixletro.dig.util.UiHelper;

import java.io.File;

class ApkDownloadListener extends a_2<File> {

    final AccountRequest accountRequest;
    final Context context;
    final ProgressDialog progressDialog;
    /**
     * Holds the full local path passed from downloadApk, not just a file name; the 416 branch
     * installs from it.
     */
    final String apkFileName;

    ApkDownloadListener(AccountRequest accountRequest, Context context,
                        String apkFileName) {
        super();
        this.accountRequest = accountRequest;
        this.context = context;
        this.apkFileName = apkFileName;
        progressDialog = new ProgressDialog(context);
    }

    @Override
    public void a() {
        super.a();

        progressDialog
                .setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle(R.string.update_title);
        progressDialog.setMessage(context
                .getString(R.string.downloading));
        progressDialog.setIndeterminate(false);
        progressDialog.setMax(100);
        progressDialog.setCancelable(true);
        // Lets a user cancel stop the shared DataLoader download.
        progressDialog.setOnCancelListener(new DownloadCancelListener(this));
        progressDialog.show();
    }

    @Override
    public void a(long total, long current) {
        super.a(total, current);
        // Converts bytes to a percentage of the 0–100 range set above; for example, 512 of 2048
        // gives 25.
        progressDialog.setProgress((int) (current * 100 / total));
    }

    @Override
    public void a(File file) {
        super.a(file);
        progressDialog.dismiss();
        NetworkUtils.installApk(context, file);
    }

    @Override
    public void a(Throwable throwable, int code, String msg) {
        super.a(throwable, code, msg);
        progressDialog.dismiss();
        // Code 0 shows a network message, code 416 installs the file already at the local path,
        // and any other code shows a failure alert.
        if (code == 0) {
            UiHelper.showMessageRes(R.string.check_down_network);
        } else {
            if (code == 416) {
                NetworkUtils.installApk(context, new File(apkFileName));
            } else {
                UiHelper.showAlert(context,
                        context.getString(R.string.apk_download_failed));
            }
        }
    }
}
