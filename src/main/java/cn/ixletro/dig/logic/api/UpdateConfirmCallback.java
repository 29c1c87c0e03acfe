package cn.ixletro.dig.logic.api;

import android.content.Context;
import android.text.TextUtils;

import cn.ixletro.dig.data.AppPaths;
import cn.ixletro.dig.data.model.Version;
import cn.ixletro.dig.util.DebugLog;
import cn.ixletro.dig.util.FormatUtils;
import cn.ixletro.dig.util.StateCallback;

import java.io.File;

/**
 * Runs when the user confirms the update dialog: it works out a local APK path under
 * AppPaths.DOWNLOAD_DIR and starts the download through AccountRequest.downloadApk. Toggle and
 * cancel do nothing.
 */
class UpdateConfirmCallback implements StateCallback {

    final AccountRequest accountRequest;
    final Version version;
    final Context context;

    UpdateConfirmCallback(AccountRequest accountRequest, Version version, Context context) {
        this.accountRequest = accountRequest;
        this.version = version;
        this.context = context;
    }

    @Override
    public void onConfirm() {
        // Creates the download directory first so the file can be written there.
        File file = new File(AppPaths.DOWNLOAD_DIR);
        if (!file.exists()) {
            file.mkdirs();
        }
        // The file name comes from the server apkPath; if none can be taken, it falls back to a
        // name from versionName, e.g. versionName 2.1 gives app_v2.1.apk.
        String apkFileName = FormatUtils.getFileName(version.apkPath);
        if (TextUtils.isEmpty(apkFileName)) {
            apkFileName = "app_v" + version.versionName + ".apk";
        }
        String apkPathLocal = AppPaths.DOWNLOAD_DIR + "/" + apkFileName;
        DebugLog.traceFormat("apkPathLocal = %s", apkPathLocal);
        accountRequest.downloadApk(context, version.apkPath, apkPathLocal);
    }

    @Override
    public void onToggle(boolean checked) {

    }

    @Override
    public void onCancel() {

    }
}
