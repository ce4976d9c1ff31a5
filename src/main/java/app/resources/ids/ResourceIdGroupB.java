/*
 * Holds the second range of named int constants, from 2131230806 to 2131231143, above the group
 * whose values start at 2130903042 and below the one starting at 2131427328, so no value here
 * equals one in a sibling group. Every field is a compile-time constant named after its own value.
 * Readers get a copy inlined at compile time rather than a shared field read, which leaves nothing
 * to set up and no order of use.
 */
package app.resources.ids;

/**
 * Holds no state; its only purpose is to give these numbers names that other code can cite.
 */
public final class ResourceIdGroupB {
    /**
     * Each value fits in an int, as the largest, 2131231143, is below Integer.MAX_VALUE,
     * 2147483647. Fields are not in numeric order.
     */
    public static final int resource2131230821 = 2131230821;
    public static final int resource2131230806 = 2131230806;
    public static final int resource2131230807 = 2131230807;
    public static final int resource2131230808 = 2131230808;
    public static final int resource2131230811 = 2131230811;
    public static final int resource2131230814 = 2131230814;
    public static final int resource2131230812 = 2131230812;
    public static final int resource2131230818 = 2131230818;
    public static final int resource2131230820 = 2131230820;
    public static final int resource2131230826 = 2131230826;
    public static final int resource2131230848 = 2131230848;
    public static final int resource2131230870 = 2131230870;
    public static final int resource2131230874 = 2131230874;
    public static final int resource2131230871 = 2131230871;
    public static final int resource2131230875 = 2131230875;
    public static final int resource2131230878 = 2131230878;
    public static final int resource2131230918 = 2131230918;
    public static final int resource2131230889 = 2131230889;
    public static final int resource2131230975 = 2131230975;
    /**
     * The run of fields from here through the end of this class holds values from 2131231025 up.
     */
    public static final int resource2131231065 = 2131231065;
    public static final int resource2131231059 = 2131231059;
    public static final int resource2131231025 = 2131231025;
    public static final int resource2131231060 = 2131231060;
    public static final int resource2131231061 = 2131231061;
    public static final int resource2131231067 = 2131231067;
    public static final int resource2131231066 = 2131231066;
    public static final int resource2131231068 = 2131231068;
    public static final int resource2131231070 = 2131231070;
    public static final int resource2131231069 = 2131231069;
    public static final int resource2131231071 = 2131231071;
    public static final int resource2131231072 = 2131231072;
    public static final int resource2131231143 = 2131231143;
    public static final int resource2131231104 = 2131231104;
    public static final int resource2131231082 = 2131231082;
    public static final int resource2131231094 = 2131231094;
    public static final int resource2131231095 = 2131231095;
    public static final int resource2131231105 = 2131231105;
    public static final int resource2131231127 = 2131231127;
    public static final int resource2131231139 = 2131231139;
    public static final int resource2131231128 = 2131231128;
    public static final int resource2131231140 = 2131231140;
    /**
     * Largest value in this group; any new field is still named after its value.
     */
    public static final int resource2131231141 = 2131231141;
}
