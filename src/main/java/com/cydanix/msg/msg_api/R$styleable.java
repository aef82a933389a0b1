/*
 * Pairs the AudioRecordButton attribute array with the position of hintColor inside it.
 */
package com.cydanix.msg.msg_api;

public final class R$styleable {
    public static int[] AudioRecordButton = {2130969061};
    /**
     * The value is 0 because hintColor is the array's only entry, so it is used as the index into
     * the TypedArray that obtainStyledAttributes returns.
     */
    public static int AudioRecordButton_hintColor = 0;
}
