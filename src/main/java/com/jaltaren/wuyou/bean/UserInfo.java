/*
 * Holds the user as the backend returns it; memberStatus is a string, so VIP membership is a
 * string comparison against "1", not a number.
 */
package com.jaltaren.wuyou.bean;

/**
 * The signed-in user, or a visitor; memberStatus "1" is a VIP member.
 */
public class UserInfo {
    public boolean visitor;
    public String iconPath;
    public String nikeName;
    public String memberStatus;

    public boolean isVisitor() {
        return visitor;
    }

    public String getIconPath() {
        return iconPath;
    }

    public String getNikeName() {
        return nikeName;
    }

    public String getMemberStatus() {
        return memberStatus;
    }

    @Override
    public String toString() {
        // Prints all four fields, with the strings in single quotes.
        return "UserInfo{visitor=" + visitor + ", nikeName='" + nikeName + "', iconPath='" + iconPath
                + "', memberStatus='" + memberStatus + "'}";
    }
}
