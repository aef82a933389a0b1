/*
 * Holds integer resource ids for two drawables as plain, mutable static fields.
 */
package com.cydanix.feature.member.age;

public final class R$drawable {
    public static int member_age_bottom = 2131231104;
    public static int member_age_top = 2131231105;
}
