/*
 * Holds a user who won a prize: the user's display fields and the prize's name.
 */
package cn.ixletro.dig.data.model;

/**
 * 获奖用户及所获奖品。
 */
public class Award extends Model {

    public String userId;
    public String nickName;
    public String headPic;
    public String sex;
    public String userType;
    public String awardName;
}
