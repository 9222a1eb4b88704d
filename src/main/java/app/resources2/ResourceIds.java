/*
 * Pairs attribute-ID arrays with int constants naming each position. An entry is read by a named
 * constant in place of a bare index: STYLEABLE_7F04015B[STYLEABLE_7F04015B_2] is that array's
 * third entry.
 */
package app.resources2;

// Styleable attribute arrays, each followed by the indices into it
public final class ResourceIds {
    /**
     * Each index constant must equal its entry's position. Reordering an array without updating
     * these constants makes every lookup read a different entry.
     */
    public static final int[] STYLEABLE_7F04015B = new int[]{2130968923, 2130968924, 2130968925};
    public static final int STYLEABLE_7F04015B_0 = 0;
    public static final int STYLEABLE_7F04015B_1 = 1;
    public static final int STYLEABLE_7F04015B_2 = 2;

    /**
     * Four entries but only three index constants, _0 to _2, so the last slot has no named index.
     */
    public static final int[] STYLEABLE_7F0401AD = new int[]{2130969005, 2130969007, 2130969008, 2130969014};
    public static final int STYLEABLE_7F0401AD_0 = 0;
    public static final int STYLEABLE_7F0401AD_1 = 1;
    public static final int STYLEABLE_7F0401AD_2 = 2;

    public static final int[] STYLEABLE_7F0401AB = new int[]{2130969003, 2130969004};
    public static final int STYLEABLE_7F0401AB_0 = 0;
    public static final int STYLEABLE_7F0401AB_1 = 1;

    /**
     * Seven entries, indexed by _0 through _6.
     */
    public static final int[] STYLEABLE_7F0401AA = new int[]{
            2130969002, 2130969006, 2130969009, 2130969010, 2130969011, 2130969012, 2130969013
    };
    public static final int STYLEABLE_7F0401AA_0 = 0;
    public static final int STYLEABLE_7F0401AA_1 = 1;
    public static final int STYLEABLE_7F0401AA_2 = 2;
    public static final int STYLEABLE_7F0401AA_3 = 3;
    public static final int STYLEABLE_7F0401AA_4 = 4;
    public static final int STYLEABLE_7F0401AA_5 = 5;
    public static final int STYLEABLE_7F0401AA_6 = 6;

    /**
     * Four entries, indexed by _0 through _3.
     */
    public static final int[] STYLEABLE_7F040303 = new int[]{2130969347, 2130969348, 2130969349, 2130969350};
    public static final int STYLEABLE_7F040303_0 = 0;
    public static final int STYLEABLE_7F040303_1 = 1;
    public static final int STYLEABLE_7F040303_2 = 2;
    public static final int STYLEABLE_7F040303_3 = 3;

    public static final int[] STYLEABLE_7F040330 = new int[]{2130969392, 2130969393};
    public static final int STYLEABLE_7F040330_0 = 0;
    public static final int STYLEABLE_7F040330_1 = 1;

    public static final int[] STYLEABLE_7F040366 = new int[]{2130969446, 2130969447};
    public static final int STYLEABLE_7F040366_0 = 0;
    public static final int STYLEABLE_7F040366_1 = 1;

    public static final int[] STYLEABLE_7F0403E6 = new int[]{2130969574, 2130969575, 2130969576, 2130969577};
    public static final int STYLEABLE_7F0403E6_0 = 0;
    public static final int STYLEABLE_7F0403E6_1 = 1;
    public static final int STYLEABLE_7F0403E6_2 = 2;
    public static final int STYLEABLE_7F0403E6_3 = 3;

    /**
     * A single-entry array, so _0 is its only valid index.
     */
    public static final int[] STYLEABLE_7F0404DB = new int[]{2130969819};
    public static final int STYLEABLE_7F0404DB_0 = 0;

    public static final int[] STYLEABLE_7F04056E = new int[]{2130969966, 2130969967, 2130969968, 2130969969};
    public static final int STYLEABLE_7F04056E_0 = 0;
    public static final int STYLEABLE_7F04056E_1 = 1;
    public static final int STYLEABLE_7F04056E_2 = 2;
    public static final int STYLEABLE_7F04056E_3 = 3;
}
