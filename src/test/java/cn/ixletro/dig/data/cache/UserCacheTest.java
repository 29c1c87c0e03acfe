/*
 * Takes one User through UserCache's save, getLoginUser, findFirst, findAll and delete in turn.
 * Each step checks the state the previous save left in the database under the cache, so the order
 * of the steps matters.
 */
package cn.ixletro.dig.data.cache;

import cn.ixletro.dig.AppTestCase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import cn.ixletro.dig.data.model.User;

import org.junit.Test;

/**
 * A user saved, found, updated and deleted through UserCache and the database under it.
 */
public class UserCacheTest extends AppTestCase {

    @Test
    public void savesFindsUpdatesAndDeletesTheLoginUser() {
        UserCache cache = new UserCache();
        User user = new User();
        user.id = "cache-test-1";
        user.nickName = "阿星";
        user.createTimeStamp = "1457139000";
        // A loginStatus of 1 is what getLoginUser and the later findFirst("loginStatus = 1")
        // select on.
        user.loginStatus = 1;
        cache.save(user);

        User found = cache.getLoginUser();
        assertNotNull(found);
        assertEquals("cache-test-1", found.id);
        assertEquals("阿星", found.nickName);
        assertEquals("1457139000", found.createTimeStamp);

        // Saving the same id again updates the row instead of adding one.
        user.nickName = "星星";
        cache.save(user);
        assertEquals(1, countWithId(cache, "cache-test-1"));
        assertEquals("星星", cache.findFirst("loginStatus = 1").nickName);

        // Saving with loginStatus 0 keeps the row but takes it out of the login lookup, so
        // getLoginUser returns null while the row still exists for the delete.
        user.loginStatus = 0;
        cache.save(user);
        assertNull(cache.getLoginUser());

        cache.delete(user);
        assertEquals(0, countWithId(cache, "cache-test-1"));
    }

    /**
     * Counts matches by scanning every stored user, so a second row with the same id would show as
     * a count above 1.
     */
    private static int countWithId(UserCache cache, String id) {
        int count = 0;
        for (User stored : cache.findAll()) {
            if (id.equals(stored.id)) {
                count++;
            }
        }
        return count;
    }
}
