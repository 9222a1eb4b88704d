package app.network3;

/**
 * Holds only a shared instance and has no state.
 */
public class Singleton {
    public static final Singleton INSTANCE = new Singleton();
}
