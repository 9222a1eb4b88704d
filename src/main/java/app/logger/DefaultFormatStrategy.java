/*
 * Format strategy with no members; PrettyLogger's default strategy.
 */
package app.logger;

public class DefaultFormatStrategy implements FormatStrategy {
}
