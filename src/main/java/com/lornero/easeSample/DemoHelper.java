package com.lornero.easeSample;

import android.content.Context;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.lornero.base.MyApplication;
import com.lornero.db.LocalEaseUser;
import com.lornero.db.LocalEaseUserDao;

import java.util.HashMap;
import java.util.Map;

/**
 * Ties the chat client to the app: login state, the contact list and the current user's profile.
 */
public class DemoHelper {

    private static final DemoHelper instance = new DemoHelper();

    private final UserProfileManager userProfileManager = new UserProfileManager();
    private String currentUserName;

    public static DemoHelper getInstance() {
        return instance;
    }

    public void init(Context context) {
        // the chat client keeps its state in memory and needs no setup
    }

    public boolean isLoggedIn() {
        return EMClient.getInstance().getCurrentUser() != null;
    }

    public void setCurrentUserName(String username) {
        currentUserName = username;
    }

    public UserProfileManager getUserProfileManager() {
        return userProfileManager;
    }

    /**
     * Contacts of the signed-in user as the chat server knows them, keyed by chat id.
     */
    public Map<String, EaseUser> getContactList() {
        Map<String, EaseUser> contacts = new HashMap<>();
        for (String username : EMClient.getInstance().contactManager().getAllContacts()) {
            contacts.put(username, new EaseUser(username));
        }
        return contacts;
    }

    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        EMClient.getInstance().logout();
        currentUserName = null;
        callback.onSuccess();
    }

    /**
     * Keeps the current user's nick and avatar in the local LocalEaseUser table, next to the contacts' ones.
     */
    public static class UserProfileManager {

        public void updateCurrentUserNickName(String nickName) {
            LocalEaseUser user = currentUser();
            user.setEase_user_nick(nickName);
            getDao().insertOrReplace(user);
        }

        public void setCurrentUserAvatar(String avatarUrl) {
            LocalEaseUser user = currentUser();
            user.setEase_user_imgurl(avatarUrl);
            getDao().insertOrReplace(user);
        }

        // The stored row of the current user, or a new one when there is none yet.
        private LocalEaseUser currentUser() {
            String username = instance.currentUserName;
            for (LocalEaseUser user : getDao().loadAll()) {
                if (TextUtils.equals(username, user.getEase_user_id())) {
                    return user;
                }
            }
            LocalEaseUser user = new LocalEaseUser();
            user.setEase_user_id(username);
            return user;
        }

        private LocalEaseUserDao getDao() {
            return MyApplication.getDaoSession().getLocalEaseUserDao();
        }
    }
}
