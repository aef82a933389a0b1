/*
 * Holds the integer layout resource id named by the age binding's inflate method.
 */
package com.cydanix.feature.member.age;

public final class R$layout {
    public static int meow_fragment_member_age = 2131493011;
}
