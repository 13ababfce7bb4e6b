/*
 * Entity with a Long id and three strings for a user's id, nickname and image URL. DaoSession
 * registers it with LocalEaseUserDao.
 */
package com.lornero.db;

public class LocalEaseUser {


    /**
     * A boxed Long, so the id can be null, as the no-arg constructor leaves it.
     */
    private Long id;


    private String ease_user_id;


    private String ease_user_nick;


    private String ease_user_imgurl;


    public LocalEaseUser() {
    }


    /**
     * Sets only the id, leaving the three strings null.
     */
    public LocalEaseUser(Long id) {
        this.id = id;
    }


    public LocalEaseUser(Long id, String ease_user_id, String ease_user_nick, String ease_user_imgurl) {
        this.id = id;
        this.ease_user_id = ease_user_id;
        this.ease_user_nick = ease_user_nick;
        this.ease_user_imgurl = ease_user_imgurl;
    }


    public Long getId() {
        return id;
    }


    public void setId(Long id) {
        this.id = id;
    }


    public String getEase_user_id() {
        return ease_user_id;
    }


    public void setEase_user_id(String ease_user_id) {
        this.ease_user_id = ease_user_id;
    }


    public String getEase_user_nick() {
        return ease_user_nick;
    }


    public void setEase_user_nick(String ease_user_nick) {
        this.ease_user_nick = ease_user_nick;
    }


    public String getEase_user_imgurl() {
        return ease_user_imgurl;
    }


    public void setEase_user_imgurl(String ease_user_imgurl) {
        this.ease_user_imgurl = ease_user_imgurl;
    }

}
