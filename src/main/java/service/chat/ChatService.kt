/*
 * Empty marker interface for the chat service, extending Service2.
 */
package service.chat

import service.base.Service2

interface ChatService : Service2
