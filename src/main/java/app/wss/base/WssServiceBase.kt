/*
 * EventBase subclass typed to WssTaskResult, with no members of its own.
 */
package app.wss.base

import event2.EventBase

class WssServiceBase : EventBase<WssTaskResult>() {
}
