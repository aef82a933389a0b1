/*
 * Empty type, used only as the type of MsgSyncer's listener argument.
 */
package chat.callback

interface SyncSuccessCallback
