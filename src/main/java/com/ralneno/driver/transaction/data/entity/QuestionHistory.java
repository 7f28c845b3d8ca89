/*
 * Plain value holder for one search-history row; the fields are public and mutable, and the
 * getters just return them.
 */
package com.ralneno.driver.transaction.data.entity;

/**
 * 搜索历史（表 t_q_history 的一行：id, mdesc）
 */
public class QuestionHistory {
    public int id;
    public String desc;

    public QuestionHistory(int id, String desc) {
        this.id = id;
        this.desc = desc;
    }

    public int getId() {
        return id;
    }

    public String getDesc() {
        return desc;
    }
}
