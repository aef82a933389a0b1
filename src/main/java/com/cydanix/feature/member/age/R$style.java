/*
 * Holds one integer style resource id as a mutable static field.
 */
package com.cydanix.feature.member.age;

public final class R$style {
    public static int dialog_age_text = 2131886876;
}
