package com.jaltaren.wuyou.bean;

/**
 * EventBus event: the user info changed and has to be fetched again.
 */
public class EB_UpdateUserInfo {
}
