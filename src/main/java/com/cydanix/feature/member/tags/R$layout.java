/*
 * Layout resource IDs; the binding classes inflate male_tags_fragment and tags_item_content_male
 * through these values.
 */
package com.cydanix.feature.member.tags;

public final class R$layout {
    public static int male_tags_fragment = 2131492981;
    public static int tags_item_content_male = 2131493213;
    public static int tags_item_tag_list = 2131493214;
    public static int tags_item_tag_title = 2131493215;
}
