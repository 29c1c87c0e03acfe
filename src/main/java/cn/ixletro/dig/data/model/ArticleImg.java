/*
 * Holds one picture of a photo-set article together with its caption text.
 */
package cn.ixletro.dig.data.model;

/**
 * 图集文章中的一张图片及其说明。
 */
public class ArticleImg extends Model {

    public String path;
    public String description;
}
