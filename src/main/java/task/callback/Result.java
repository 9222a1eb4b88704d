/*
 * Declares an empty abstract type with two type parameters and no members.
 */
package task.callback;

public abstract class Result<T, E> {

}
