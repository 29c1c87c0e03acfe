// Stand-in for the Easemob chat SDK: the group manager, group membership held in memory.
package com.easemob.chat;

import android.text.TextUtils;

import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Records who joined which group and keeps the group change listeners.
 */
public class EMGroupManager {

    private static final EMGroupManager instance = new EMGroupManager();

    private final Map<String, Set<String>> members = new HashMap<String, Set<String>>();
    private final List<GroupReomveListener> groupChangeListeners = new ArrayList<GroupReomveListener>();

    public static EMGroupManager getInstance() {
        return instance;
    }

    /**
     * Groups live in memory already, so there is nothing to load.
     */
    public void loadAllGroups() {
    }

    /**
     * Adds the logged-in user to the group. Throws when nobody is logged in or the id is empty.
     */
    public void joinGroup(String groupId) throws EaseMobException {
        String user = EMChatManager.getInstance().getCurrentUser();
        if (user == null) {
            throw new EaseMobException("not logged in");
        }
        if (TextUtils.isEmpty(groupId)) {
            throw new EaseMobException("empty group id");
        }
        synchronized (this) {
            Set<String> users = members.get(groupId);
            if (users == null) {
                users = new HashSet<String>();
                members.put(groupId, users);
            }
            users.add(user);
        }
    }

    public synchronized void addGroupChangeListener(GroupReomveListener listener) {
        if (!groupChangeListeners.contains(listener)) {
            groupChangeListeners.add(listener);
        }
    }

    public synchronized void removeGroupChangeListener(GroupReomveListener listener) {
        groupChangeListeners.remove(listener);
    }

    /**
     * Test hook: the members of a group, empty for an unknown group.
     */
    public synchronized Set<String> getGroupMembers(String groupId) {
        Set<String> users = members.get(groupId);
        return users == null ? new HashSet<String>() : new HashSet<String>(users);
    }

    /**
     * Test hook: the group is dissolved. Its members are dropped and every kept listener hears
     * onGroupDestroy.
     */
    public static void destroyGroup(String groupId, String groupName) {
        List<GroupReomveListener> targets;
        synchronized (instance) {
            instance.members.remove(groupId);
            targets = new ArrayList<GroupReomveListener>(instance.groupChangeListeners);
        }
        for (GroupReomveListener listener : targets) {
            listener.onGroupDestroy(groupId, groupName);
        }
    }

    /**
     * Test hook: the logged-in user is put out of the group. Every kept listener hears
     * onUserRemoved.
     */
    public static void removeCurrentUser(String groupId, String groupName) {
        List<GroupReomveListener> targets;
        synchronized (instance) {
            Set<String> users = instance.members.get(groupId);
            if (users != null) {
                users.remove(EMChatManager.getInstance().getCurrentUser());
            }
            targets = new ArrayList<GroupReomveListener>(instance.groupChangeListeners);
        }
        for (GroupReomveListener listener : targets) {
            listener.onUserRemoved(groupId, groupName);
        }
    }
}
