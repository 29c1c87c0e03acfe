/*
 * A short user record of id, nickname and avatar, built from a full User by buildByUser and
 * compared by id alone.
 */
package cn.ixletro.dig.data.model;

import c.a.a.a.a.a_2;
import c.a.a.a.a.f;

public class OtherUser extends Model {

    @f
    public static final String FIELD_ID = "id";

    @a_2
    public String id;

    public String headPic;

    public String nickName;

    /**
     * 由完整用户信息构建简略好友信息
     */
    public static OtherUser buildByUser(User user) {
        // Returns null for a null user. Otherwise it copies only id, nickName and headPic into a
        // new object.
        OtherUser friend = null;
        if (user != null) {
            friend = new OtherUser();
            friend.id = user.id;
            friend.nickName = user.nickName;
            friend.headPic = user.headPic;
        }
        return friend;
    }

    @Override
    public boolean equals(Object o) {
        // Equality rests on id alone, so two records with the same id are equal whatever their
        // names. A record with a null id equals nothing, not even itself, and hashCode gives 0 for
        // it.
        return (o instanceof OtherUser) && id != null && id.equals(((OtherUser) o).getId());
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    @Override
    public String toString() {
        return "OtherUser [id=" + id + ", nickName=" + nickName + ", headPic=" + headPic + "]";
    }

}
