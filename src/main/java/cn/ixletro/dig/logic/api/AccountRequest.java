/*
 * Checks the server for a newer app version and, once the user agrees, downloads and installs the
 * APK. requestUpdate fetches a Version through a reused ItemLoader, and its AccountRequestListener
 * hands the result to handleVersion, which compares version codes and shows a confirm dialog.
 * UpdateConfirmCallback then calls downloadApk, whose ApkDownloadListener shows progress and
 * installs the file. The DataLoader field is shared with DownloadCancelListener so cancelling the
 * progress dialog can stop the download.
 */
package cn.ixletro.dig.logic.api;

import android.content.Context;
import android.text.TextUtils;

import cn.ixletro.dig.data.model.Version;
import cn.ixletro.dig.logic.callback.DataLoader;
import cn.ixletro.dig.logic.callback.ItemLoader;
import cn.ixletro.dig.util.DebugLog;
import cn.ixletro.dig.util.FormatUtils;
import cn.ixletro.dig.util.NetworkUtils;
import cn.ixletro.dig.util.UiHelper;
import cn.ixletro.dig.R;

public class AccountRequest {

    /**
     * Package-private so DownloadCancelListener can reach it; created on the first download and
     * reused after that.
     */
    DataLoader loader;

    /**
     * 请求软件版本更新
     */
    public void checkUpdate(Context context) {
        // Silent check: no loading dialog, and no toast when the app is already current.
        requestUpdate(context, false);
    }

    /**
     * Returns quietly when the version or its versionCode is missing. Only a strictly greater
     * server code prompts: server 12 against local 11 shows the confirm dialog, while 11 against
     * 11 falls to the else branch.
     */
    void handleVersion(Context context, Version version, boolean showResult) {
        if (null == version || null == version
                || TextUtils.isEmpty(version.versionCode)) {
            return;
        }
        int localVersionCode = NetworkUtils.getVersionCode(context);
        DebugLog.traceMessage("version = " + version + ", local versionCode = "
                + localVersionCode);
        int serverVersionCode = FormatUtils.parseIntOr(version.versionCode);
        if (serverVersionCode > localVersionCode) {
            String message = context.getString(R.string.version_update_found,
                    version.versionName);
            if (!TextUtils.isEmpty(version.description)) {
                message += "\n\n更新内容：\n" + version.description;
            }
            UiHelper.showConfirm(context, message,
                    new UpdateConfirmCallback(this, version, context));
        } else {
            if (showResult) {
                UiHelper.showToastRes(R.string.version_is_latest, true);
            }
        }
    }

    /**
     * The loader and its URL are set up once, but the listener is replaced on every call so the
     * latest context and showResult take effect.
     */
    public void requestUpdate(final Context context, final boolean showResult) {
        if (versionLoader == null) {
            versionLoader = new ItemLoader<>();
            versionLoader.setItemClass(Version.class);
            versionLoader.setUrl("https://web.service.example/web/lb/apkUpdate_update");
        }
        versionLoader.setListener(new AccountRequestListener(this, context, showResult));
        versionLoader.onRefresh();
    }

    private ItemLoader<Version> versionLoader;

    /**
     * Reuses one DataLoader across downloads; the local path is passed on so the listener can
     * install from it.
     */
    void downloadApk(final Context context, String apkPathSrc, final String apkPathLocal) {
        if (loader == null) {
            loader = new DataLoader();
        }
        loader.download(apkPathSrc, apkPathLocal, true, new ApkDownloadListener(this, context, apkPathLocal));
    }

}
