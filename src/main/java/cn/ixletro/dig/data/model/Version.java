package cn.ixletro.dig.data.model;

/**
 * 服务器上的最新版本。versionCode is sent as text.
 */
public class Version extends Model {

    public String versionCode;
    public String versionName;
    /** 更新内容 */
    public String description;
    /** 安装包地址 */
    public String apkPath;
}
