/*
 * Three fixed integer identifiers, held as compile-time constants.
 */
package app.resources;

public final class ResourceIds {
    /**
     * Code using these constants compiles in their values, so changing one means recompiling that
     * code.
     */
    public static final int resourceIdOne = 2131230921;
    public static final int resourceIdTwo = 2131231202;
    public static final int resourceIdThree = 2131231333;
}
