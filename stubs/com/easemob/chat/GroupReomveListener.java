// Stand-in for the Easemob chat SDK: a listener for the loss of a group (the SDK's spelling).
package com.easemob.chat;

/**
 * Kept by EMGroupManager and told when a group goes away or the user is removed from it.
 */
public abstract class GroupReomveListener {

    public abstract void onGroupDestroy(String groupId, String groupName);

    public abstract void onUserRemoved(String groupId, String groupName);
}
