/*
 * Declares an empty singleton object that has no members.
 */
package com.misarix.rtc.zego

object ZegoEngineAdapterUtils
