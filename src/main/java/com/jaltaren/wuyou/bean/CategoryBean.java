package com.jaltaren.wuyou.bean;

/**
 * One category tab: its backend id and the name shown on the tab.
 */
public class CategoryBean {
    public int id;
    public String name;
    public int type;

    public CategoryBean(int id, String name) {
        this(id, name, 0);
    }

    public CategoryBean(int id, String name, int type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
