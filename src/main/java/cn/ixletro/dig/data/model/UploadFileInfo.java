/*
 * Describes one file for upload, with its path and pixel size, or, when isError is set, the
 * failure that stopped it, carried as a DataFail. The no-argument constructor gives a normal
 * entry; the DataFail constructor and the two static builders give error entries, and the builders
 * take their messages from app string resources.
 */
package cn.ixletro.dig.data.model;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.ui.JoyApp;

/**
 * 上传一个文件的信息，包含路径和文件的高宽
 */
public class UploadFileInfo extends Model {

    public String path;
    public int height;
    public int width;

    /**
     * Error entries leave path, height and width at their defaults, null and 0.
     */
    public boolean isError = false;
    public DataFail dataFail;

    public UploadFileInfo() {}

    public UploadFileInfo(DataFail dataFail) {
        isError = true;
        this.dataFail = dataFail;
    }

    public static UploadFileInfo buildForLoadPicError() {
        UploadFileInfo uploadFileInfo = new UploadFileInfo();
        uploadFileInfo.isError = true;
        uploadFileInfo.dataFail = new DataFail(new Result(JoyApp.getInstance().getString(R.string.gettingPicErr)));
        return uploadFileInfo;
    }

    public static UploadFileInfo buildForTooBigGif(int maxFileSize) {
        UploadFileInfo uploadFileInfo = new UploadFileInfo();
        uploadFileInfo.isError = true;
        // The limit is passed as a format argument to the selectedPicTooBig string, so the message
        // shows maxFileSize as given, with no unit conversion.
        uploadFileInfo.dataFail = new DataFail(new Result(JoyApp.getInstance().getString(R.string.selectedPicTooBig, Integer.valueOf(maxFileSize))));
        return uploadFileInfo;
    }


    public int getHeight() {
        return height;
    }

    public String getPath() {
        return path;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public String toString() {
        return "UploadFileInfo{" +
                "height=" + height +
                ", path='" + path + '\'' +
                ", width=" + width +
                ", isError=" + isError +
                ", dataFail=" + dataFail +
                '}';
    }
}
