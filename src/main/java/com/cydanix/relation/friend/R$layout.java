/*
 * Holds static integer resource IDs for the friend list fragment and request item layouts.
 */
package com.cydanix.relation.friend;

public final class R$layout {
    public static int member_fragment_friend_list = 2131493002;
    public static int member_item_friend_request = 2131493005;
}
