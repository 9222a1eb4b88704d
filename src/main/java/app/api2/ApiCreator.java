/*
 * Declares one generic method that returns an object of the caller's chosen type for a given
 * NavigationRequest.
 */
package app.api2;

import app.navigation.NavigationRequest;

public interface ApiCreator {
    <T> T create(NavigationRequest request);
}
