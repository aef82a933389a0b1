/*
 * Implements ChatService with no members of its own.
 */
package service.chat

class DefaultService : ChatService
