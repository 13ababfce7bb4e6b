package com.lornero.db;

/**
 * A pushed message kept locally; style 0 is an action, 1 logistics, 2 a notification.
 */
public class News {

    private Long id;
    private String title;
    private String content;
    private String date;
    private int style;

    public News() {
    }

    public News(Long id, String title, String content, String date, int style) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.date = date;
        this.style = style;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

}
