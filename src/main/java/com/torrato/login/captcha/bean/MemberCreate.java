/*
 * Plain holder of public member creation fields; location_id starts at 1, the other ints at 0 and
 * the strings at null.
 */
package com.torrato.login.captcha.bean;

import com.torrato.core.common.bean.BaseBean;

public class MemberCreate extends BaseBean {

    public String nickname;
    public String api_key;
    public int sex;
    public int height;
    public int location_id = 1;
    public int city_id;
    public String birthday;
    public String push_channel;
    public String push_id;
    public String channel_key;
    public String unique_id;
}
