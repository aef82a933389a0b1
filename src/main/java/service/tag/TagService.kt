/*
 * Empty marker interface for the tag service, extending Service2.
 */
package service.tag

import service.base.Service2

interface TagService : Service2
