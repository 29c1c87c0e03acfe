package cn.ixletro.dig.logic;

/**
 * The older share parameters: type names the source ("article", "post", "trend"), content is
 * the text to share, and the image and web-page forms sit beside the ParamShare ones.
 */
public class ShareParam extends ParamShare {

    public String type;

    public String content;

    public ShareImageParam imageParam;

    public ShareWebParam webParam;
}
