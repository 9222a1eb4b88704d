/*
 * Marker interface with no methods; implementing it makes a type Serializable.
 */
package net.rentarex;

import java.io.Serializable;

public interface SharePayload extends Serializable {

}
