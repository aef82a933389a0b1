/*
 * Empty final class in the camera view package with no members.
 */
package androidx.camera.view;

public final class Oooo0_2 {
}
