/*
 * Plain class with no members, implementing no service interface.
 */
package service.stub

class EmptyService
