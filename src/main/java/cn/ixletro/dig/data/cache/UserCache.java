/*
 * ModelCache for User, holding the per-version column lists that UpgradeListener adds to its
 * table, plus a lookup of the logged-in user.
 */
package cn.ixletro.dig.data.cache;

import cn.ixletro.dig.data.model.User;

import java.util.ArrayList;
import java.util.List;

public class UserCache extends ModelCache<User> {

    @Override
    protected Class<User> getEntityClass() {
        return User.class;
    }

    @Override
    public List<String> getColumnDefs(int version) {
        // Versions outside 2 to 7 return this empty list, so getColumns adds nothing for them.
        List<String> list = new ArrayList<String>();
        switch(version) {
            case 2:
                // Each definition is a name plus an SQLite type, which UpgradeListener places
                // verbatim after ADD COLUMN.
                list = c.a.a.b.e.a(new String[]{"thirdPartyName text"});
                break;
            case 3:
                list = c.a.a.b.e.a(new String[]{"sex text"});
                break;
            case 4:
                list = c.a.a.b.e.a(new String[]{"score text", "backGroundImage text", "level text", "name text", "phone text", "address text", "fansCount text", "followerCount text", "postCount text"});
                break;
            case 5:
                list = c.a.a.b.e.a(new String[]{"createThemeCount text", "managerThemeCount text"});
                break;
            case 6:
                list = c.a.a.b.e.a(new String[]{"type text", "themeId text", "legalizeInfo text", "weiboUrl text", "isSingin text"});
                break;
            case 7:
                list = c.a.a.b.e.a(new String[]{"bindPhone text", "inviteCode text"});
                break;
        }
        return list;
    }

    public User getLoginUser() {
        // Returns the first stored user matching the clause, or null when none match or the query
        // fails.
        User user = findFirst("loginStatus = 1");
        return user;
    }

    @Override
    public String getColumnName(int version) {
        // Each case names the first column in the same version's getColumnDefs list, the one
        // UpgradeListener probes; other versions return null, which hasColumn counts as present.
        String column = null;
        switch(version) {
            case 2:
                column = "thirdPartyName";
                break;
            case 3:
                column = "sex";
                break;
            case 4:
                column = "score";
                break;
            case 5:
                column = "createThemeCount";
                break;
            case 6:
                column = "type";
                break;
            case 7:
                column = "bindPhone";
                break;
        }
        return column;
    }
}
