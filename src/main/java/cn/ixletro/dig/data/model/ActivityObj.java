package cn.ixletro.dig.data.model;

/**
 * An activity in a list. It carries the fields of ActivityDetail and, like it, equals by id.
 */
public class ActivityObj extends ActivityDetail {

    private static final long serialVersionUID = 1L;

    public ActivityObj() {
    }

    public ActivityObj(String id) {
        this.id = id;
    }

    /**
     * 是否已参加的查询结果；isJoin 为 1 表示已参加。
     */
    public static class JoinObj extends Model {

        public int isJoin;
    }
}
