/*
 * Wraps a list of UploadFileInfo entries and can rebuild one from JSON using the app's shared Gson
 * instance.
 */
package cn.ixletro.dig.data.model;

import android.text.TextUtils;

import cn.ixletro.dig.ui.JoyApp;

import com.google.gson.Gson;

import java.util.List;

public class UploadFiles extends Model {


    public List<UploadFileInfo> fileInfoList;

    public List<UploadFileInfo> getFileInfoList() {
        return fileInfoList;
    }

    public void setFileInfoList(List<UploadFileInfo> fileInfoList) {
        this.fileInfoList = fileInfoList;
    }

    @Override
    public String toString() {
        return "UploadFiles{" +
                "fileInfoList=" + fileInfoList +
                '}';
    }

    /**
     * Returns null for a null or empty string and for any parse failure, after printing the stack
     * trace, so callers need to null-check the result.
     */
    public static UploadFiles getDataFromJson(String jsonStr) {
        UploadFiles uploadFiles = null;
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                Gson gson = JoyApp.getInstance().getGson();
                uploadFiles = gson.fromJson(jsonStr,UploadFiles.class);
            } catch (Exception ex) {
                ex.printStackTrace();
                uploadFiles = null;
            }
        }
        return uploadFiles;
    }


}
