/*
 * Declares ResultCallBack, a nested interface with no members.
 */
package com.BB.production.gcm_notification;

public class CallAPI {
    public interface ResultCallBack {}
}
