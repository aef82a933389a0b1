/*
 * Plain holder of public registration fields; ints start at 0 and strings at null until assigned.
 */
package com.torrato.login.captcha.bean;

import com.torrato.core.common.bean.BaseBean;

public class Register extends BaseBean {

    public String token;
    public String id;
    public String member_id;
    public int age;
    public String sex;
    public String avatar;
    public String nickname;
}
