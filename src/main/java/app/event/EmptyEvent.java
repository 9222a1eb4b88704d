/*
 * Type with no members, so an instance carries meaning only through its class.
 */
package app.event;

public class EmptyEvent {

}
