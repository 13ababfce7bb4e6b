// Stand-in for the Hyphenate chat SDK's group manager: the in-memory chat server has no groups.
package com.hyphenate.chat;

public class EMGroupManager {

    public void loadAllGroups() {
        // nothing to load: groups are not kept
    }
}
