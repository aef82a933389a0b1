/*
 * Carries an id and a code together; both are set through the constructor and stay public for
 * later change.
 */
package com.torrato.login.captcha.bean;

import com.torrato.core.common.bean.BaseBean;

public class LoginParameter extends BaseBean {

    public LoginParameter(String id, String code) {
        super();
        this.id = id;
        this.code = code;
    }

    public String id;

    public String code;

}
