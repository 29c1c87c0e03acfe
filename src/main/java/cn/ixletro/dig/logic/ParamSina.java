/*
 * Serializable Sina Weibo share payload. ShareHelper.shareToSina joins title and content, fits
 * them with link into 140 characters, and attaches imgUrl when it is non-empty.
 */
package cn.ixletro.dig.logic;

import java.io.Serializable;

public class ParamSina implements Serializable {

    public String title;

    public String content;

    public String link;

    public String imgUrl;

    @Override
    public String toString() {
        return "ParamSina{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", link='" + link + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                '}';
    }
}
