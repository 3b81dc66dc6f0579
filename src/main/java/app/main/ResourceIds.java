/*
 * Two static int arrays: three values in frameIds, five in maskIds.
 */
package app.main;

public final class ResourceIds {
    public static final int[] frameIds = {2130903093, 2130903701, 2130903846};
    public static final int[] maskIds = {2130903141, 2130903142, 2130903164, 2130903902, 2130903905};
}
