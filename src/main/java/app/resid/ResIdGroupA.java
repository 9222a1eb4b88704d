/*
 * Holds four int constants assigned in a static block rather than inline, so they are not
 * compile-time constants and are not inlined into other classes.
 */
package app.resid;

public final class ResIdGroupA {
  public static final int first;

  public static final int second;

  public static final int third;

  public static final int fourth;

  static {
    first = 2131165275;
    second = 2131165277;
    third = 2131165278;
    fourth = 2131165279;
  }
}
