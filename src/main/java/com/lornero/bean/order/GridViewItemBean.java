/*
 * Holds one public string for a grid item, set only through the constructor.
 */
package com.lornero.bean.order;

public class GridViewItemBean {

    public String itemContent;
    public GridViewItemBean(String itemContent){
        this.itemContent = itemContent;
    }
}
