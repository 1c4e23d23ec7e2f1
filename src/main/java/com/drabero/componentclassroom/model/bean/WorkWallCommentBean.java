/*
 * Describes one add-or-delete action on a work-wall like or comment. Every field, including the
 * numeric ids and codes, is kept as a String.
 */
package com.drabero.componentclassroom.model.bean;

public class WorkWallCommentBean {
    /**
     * del : 0（操作类型，0是添加，1是删除）
     * studentId : 35
     * flagId : 2493 （点赞或评论的主键id）
     * type : （评论修改类型：0是留言，1是点攒）
     */

    private String del;
    private String studentId;
    private String flagId;
    /**
     * Values are kept as given; nothing here checks that del or type holds one of the documented
     * codes.
     */
    private String type;

    public String getDel() {
        return del;
    }

    public void setDel(String del) {
        this.del = del;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getFlagId() {
        return flagId;
    }

    public void setFlagId(String flagId) {
        this.flagId = flagId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
