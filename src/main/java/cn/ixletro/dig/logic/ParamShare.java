/*
 * Serializable bundle for one share: the item's id, a source tag, and the payloads for Sina Weibo
 * and WeChat.
 */
package cn.ixletro.dig.logic;

import java.io.Serializable;

public class ParamShare implements Serializable{

    public String id;
               
    /**
     * ShareHelper.reportShare matches this against "article", "live" and "post".
     */
    public String source;
    
    public ParamWechat paramWechat;
    
    public ParamSina paramSina;

    @Override
    public String toString() {
        return "ParamShare [id=" + id + ", source=" + source + ", paramWechat=" + paramWechat
                + ", paramSina=" + paramSina + "]";
    }    
}
