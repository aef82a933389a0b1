/*
 * Single-method contract for anything that can return a string label.
 */
package app.label;

public interface LabelProvider {

  String getLabel();
}
