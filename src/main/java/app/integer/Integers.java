package app.integer;

/**
 * integer资源ID
 */
public final class Integers {
    /**
     * Resource ID compiled as a constant; it must stay in step with the generated resource table.
     */
    public static final int integerId = 2131755009;
}
