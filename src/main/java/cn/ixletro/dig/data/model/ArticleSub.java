package cn.ixletro.dig.data.model;

/**
 * 文章正文的一段：文字、图片或视频，由 type 区分。
 */
public class ArticleSub extends Model {

    /** text、image 或 video */
    public String type;
    public String content;
    public String image;
    public int imageWidth;
    public int imageHeight;
    public String video;
}
