package app.logger;

/**
 * How a Printer lays out a log line (see DefaultFormatStrategy); the shell keeps no methods.
 */
public interface FormatStrategy {
}
