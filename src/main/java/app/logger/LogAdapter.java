package app.logger;

/**
 * Something Logger hands log lines to (see PrinterAdapter); the shell keeps no methods.
 */
public interface LogAdapter {
}
