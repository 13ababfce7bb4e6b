/*
 * Chat user type whose name is lowercased before EaseUser receives it.
 */
package com.lornero.easeSample.domain;

import com.hyphenate.easeui.domain.EaseUser;

public class RobotUser extends EaseUser {

    public RobotUser(String userName) {
        super(userName.toLowerCase());
    }
}
