/*
 * Carries an upload result: a type string, a success flag and an optional message.
 */
package com.torrato.apm.core.tools.dispatcher.uploader.events

class UploadCallbackEvent constructor(var type: String, var isSuccess: Boolean, var msg: String?)
