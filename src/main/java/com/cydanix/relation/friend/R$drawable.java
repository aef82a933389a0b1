/*
 * Holds static integer resource IDs for the accept and refuse friend icons.
 */
package com.cydanix.relation.friend;

public final class R$drawable {
    public static int friend_ic_accept = 2131231003;
    public static int friend_ic_refuse = 2131231004;
}
