/*
 * Serializable WeChat webpage-share payload. ShareHelper.shareToWechat caps title and desc at 140
 * characters and passes imgUrl and shareUrl unchanged.
 */
package cn.ixletro.dig.logic;

import java.io.Serializable;

public class ParamWechat implements Serializable {

    public String title;

    public String imgUrl;

    public String desc;

    public String shareUrl;

    @Override
    public String toString() {
        return "ParamWechat [title=" + title + ", imgUrl=" + imgUrl + ", desc=" + desc + ", shareUrl="
                + shareUrl + "]";
    }
}
