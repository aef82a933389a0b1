/*
 * Static integer view IDs for the pay module's layouts. The binding classes look up their child
 * views through R.id names that match these, such as btn_close, productRecyclerView and tv_tips.
 */
package com.cydanix.pay.api;

public final class R$id {
    public static int btn_close = 2131296410;
    public static int btn_commit = 2131296411;
    public static int btn_customer_service = 2131296413;
    public static int btn_wait = 2131296419;
    public static int image_close = 2131296710;
    public static int image_icon = 2131296713;
    public static int item_golden_count = 2131296736;
    public static int item_golden_icon = 2131296737;
    public static int item_golden_price = 2131296738;
    public static int productRecyclerView = 2131297281;
    public static int rose_item_root_layout = 2131297362;
    public static int text_current_rose = 2131297558;
    public static int tv_tips = 2131297739;
}
