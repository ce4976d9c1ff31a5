/*
 * Holds a third range of named int constants, 2131427328 to 2131427443, each a compile-time
 * constant named after its value and inlined into callers when they are compiled.
 */
package app.resources.ids;

public final class ResourceIdGroupC {
    /**
     * Not in numeric order; the smallest value sits on the next line.
     */
    public static final int resource2131427343 = 2131427343;
    public static final int resource2131427328 = 2131427328;
    public static final int resource2131427330 = 2131427330;
    public static final int resource2131427331 = 2131427331;
    public static final int resource2131427333 = 2131427333;
    public static final int resource2131427340 = 2131427340;
    public static final int resource2131427339 = 2131427339;
    public static final int resource2131427341 = 2131427341;
    public static final int resource2131427342 = 2131427342;
    public static final int resource2131427344 = 2131427344;
    public static final int resource2131427345 = 2131427345;
    public static final int resource2131427346 = 2131427346;
    public static final int resource2131427349 = 2131427349;
    public static final int resource2131427347 = 2131427347;
    public static final int resource2131427350 = 2131427350;
    public static final int resource2131427351 = 2131427351;
    public static final int resource2131427353 = 2131427353;
    public static final int resource2131427352 = 2131427352;
    public static final int resource2131427355 = 2131427355;
    /**
     * Largest in the group, well above the cluster of values ending at 2131427355.
     */
    public static final int resource2131427443 = 2131427443;
}
