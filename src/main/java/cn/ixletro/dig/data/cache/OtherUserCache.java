/*
 * ModelCache for OtherUser; both version hooks return null, so it lists no column names or
 * definitions for any schema version.
 */
package cn.ixletro.dig.data.cache;

import cn.ixletro.dig.data.model.OtherUser;

import java.util.List;

public class OtherUserCache extends ModelCache<OtherUser> {

    @Override
    protected Class<OtherUser> getEntityClass() {
        return OtherUser.class;
    }

    @Override
    List<String> getColumnDefs(int version) {
        return null;
    }

    @Override
    public String getColumnName(int version) {
        return null;
    }
}
