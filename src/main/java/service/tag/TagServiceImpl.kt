/*
 * Implements TagService with no members of its own.
 */
package service.tag

class TagServiceImpl : TagService
