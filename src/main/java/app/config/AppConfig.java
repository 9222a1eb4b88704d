/*
 * Holds one mutable static string shared by any code that reads or writes it.
 */
package app.config;

public class AppConfig {
    public static String configValue;
}
