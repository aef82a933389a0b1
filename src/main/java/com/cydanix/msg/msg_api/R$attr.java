/*
 * Holds the identifier of the hintColor attribute, the same value stored in
 * R$styleable.AudioRecordButton.
 */
package com.cydanix.msg.msg_api;

public final class R$attr {
    public static int hintColor = 2130969061;
}
