/*
 * Declares an empty interface marked deprecated, with no members.
 */
package app.report;

@Deprecated
public interface LegacyMarker {
}
