/*
 * A two-value tag that tells navigation how to resolve a route entry.
 */
package types;

/**
 * Kind of a route target: an activity to start, or a provider (IProvider) to hand out.
 */
public enum RouteType {
    ACTIVITY,
    PROVIDER
}
