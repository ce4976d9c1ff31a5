/*
 * Holds the highest range of named int constants, 2131689477 to 2131689879, each inlined into
 * callers at compile time.
 */
package app.resources.ids;

public final class ResourceIdGroupD {
    public static final int resource2131689477 = 2131689477;
    public static final int resource2131689866 = 2131689866;
    public static final int resource2131689878 = 2131689878;
    public static final int resource2131689879 = 2131689879;
}
