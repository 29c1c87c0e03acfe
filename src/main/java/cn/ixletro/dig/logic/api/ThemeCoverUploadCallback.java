/*
 * Handles the result of uploading a theme's cover images. The two flags say which images were
 * uploaded, and so how the returned paths map to cover and bigCover. After mapping, the in-memory
 * bitmaps are cleared and the theme goes back to ThemeService.uploadCoversAndSave with the same
 * flag and listener.
 */
package cn.ixletro.dig.logic.api;

import android.app.Activity;

import cn.ixletro.dig.data.model.SocialThemeAdd;
import cn.ixletro.dig.data.model.UploadFileInfo;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;

import java.util.List;

class ThemeCoverUploadCallback implements UploadListener {
    final ThemeService manager;
    final boolean hasCover;
    final boolean hasBigCover;
    final SocialThemeAdd theme;
    final Activity activity;
    final boolean flag;
    final DataListener listener;

    ThemeCoverUploadCallback(ThemeService manager, boolean hasCover, boolean hasBigCover, SocialThemeAdd theme, Activity activity, boolean flag, DataListener listener) {
        this.manager = manager;
        this.hasCover = hasCover;
        this.hasBigCover = hasBigCover;
        this.theme = theme;
        this.activity = activity;
        this.flag = flag;
        this.listener = listener;
    }

    @Override
    public void onStart() {
        if (listener != null) listener.onStart();
    }

    @Override
    public void onFail(DataFail failMsg) {
        if (listener != null) listener.onFail(failMsg);
    }

    @Override
    public void onSuccess(List<UploadFileInfo> fileInfos) {
        // A null or empty result is reported through notifyFailure, and nothing is saved.
        if (fileInfos != null && !fileInfos.isEmpty()) {
            // Paths come in the order cover, then big cover. With both flags, [p0, p1] sets
            // cover=p0 and bigCover=p1. With only hasBigCover, [p0] sets bigCover=p0. With both
            // flags and a single path no branch matches and neither field is set.
            if (hasCover && hasBigCover && fileInfos.size() >= 2) {
                theme.cover = fileInfos.get(0).path;
                theme.bigCover = fileInfos.get(1).path;
            } else if (hasCover && !hasBigCover) {
                theme.cover = fileInfos.get(0).path;
            } else if (!hasCover && hasBigCover) {
                theme.bigCover = fileInfos.get(0).path;
            }
            // The covers are uploaded now, so the next call saves the theme.
            theme.bitmapCover = theme.bitmapBigCover = null;
            manager.uploadCoversAndSave(activity, theme, flag, listener);
        } else {
            manager.notifyFailure(listener);
        }
    }
}
