/*
 * Groups named int constants, each named after the value it holds, with all values from 2130903042
 * to 2130903795, below the ranges of the other groups in this package. Each field is static, final
 * and set from a literal, so it is a compile-time constant that the Java compiler copies into
 * every class reading it. There is no run-time state, no initialisation step and no call order.
 */
package app.resources.ids;

/**
 * Final, so it cannot be subclassed; it declares no constructor, so Java supplies a public one,
 * but an instance holds nothing.
 */
public final class ResourceIdGroupA {
    /**
     * Fields are not in numeric order, and order has no effect on their values. Callers hold
     * inlined copies, so a changed value reaches them only after they are recompiled.
     */
    public static final int resource2130903063 = 2130903063;
    public static final int resource2130903042 = 2130903042;
    public static final int resource2130903043 = 2130903043;
    public static final int resource2130903045 = 2130903045;
    public static final int resource2130903047 = 2130903047;
    public static final int resource2130903049 = 2130903049;
    public static final int resource2130903048 = 2130903048;
    public static final int resource2130903050 = 2130903050;
    public static final int resource2130903052 = 2130903052;
    public static final int resource2130903067 = 2130903067;
    public static final int resource2130903069 = 2130903069;
    public static final int resource2130903070 = 2130903070;
    public static final int resource2130903077 = 2130903077;
    public static final int resource2130903076 = 2130903076;
    public static final int resource2130903078 = 2130903078;
    public static final int resource2130903086 = 2130903086;
    public static final int resource2130903180 = 2130903180;
    public static final int resource2130903168 = 2130903168;
    public static final int resource2130903222 = 2130903222;
    public static final int resource2130903242 = 2130903242;
    public static final int resource2130903225 = 2130903225;
    public static final int resource2130903224 = 2130903224;
    public static final int resource2130903226 = 2130903226;
    public static final int resource2130903227 = 2130903227;
    public static final int resource2130903302 = 2130903302;
    public static final int resource2130903286 = 2130903286;
    public static final int resource2130903306 = 2130903306;
    public static final int resource2130903491 = 2130903491;
    public static final int resource2130903427 = 2130903427;
    public static final int resource2130903492 = 2130903492;
    public static final int resource2130903556 = 2130903556;
    public static final int resource2130903607 = 2130903607;
    public static final int resource2130903579 = 2130903579;
    public static final int resource2130903582 = 2130903582;
    public static final int resource2130903606 = 2130903606;
    public static final int resource2130903637 = 2130903637;
    public static final int resource2130903723 = 2130903723;
    public static final int resource2130903795 = 2130903795;
    /**
     * As in every line above, the name ends in the value, so a value met elsewhere maps straight
     * to its field here.
     */
    public static final int resource2130903794 = 2130903794;
}
