package app.logger;

/**
 * Prints log lines in a format (see PrettyLogger); the shell keeps no methods.
 */
public interface Printer {
}
