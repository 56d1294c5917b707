/*
 * Implements EmptyCallback while declaring no fields or methods of its own.
 */
package unnamed;

public final class EmptyCallbackImpl implements EmptyCallback {

}
