/*
 * Declares an empty class that has no members or behavior.
 */
package stub

class NoOp {

}
