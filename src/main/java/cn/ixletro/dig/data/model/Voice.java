/*
 * Holds a voice clip's file path and its length, as comments carry it in voiceInfo.
 */
package cn.ixletro.dig.data.model;

/**
 * 语音：文件路径与时长。
 */
public class Voice extends Model {

    public String path;
    /** 时长 */
    public long length;
}
