/*
 * Receives image upload results: onSuccess with the list of UploadFileInfo, or onFail with a
 * DataFail. UploadLogic calls onFail directly when the network is down.
 */
package cn.ixletro.dig.logic.api;

import cn.ixletro.dig.data.model.UploadFileInfo;
import cn.ixletro.dig.logic.callback.DataFail;

import java.util.List;

/**
 * 上传图片
 */
public interface UploadListener {

    public void onStart();

    public void onSuccess(List<UploadFileInfo> fileList);

    public void onFail(DataFail dataFail);
}
