/*
 * Singleton comparator that orders strings in reverse natural order; for example, "b" sorts before
 * "a".
 */
package app.main;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class FileNameComparator implements Comparator<String> {
    public static final FileNameComparator INSTANCE = new FileNameComparator();

    // Descending order.
    @Override
    public int compare(String s, String s2) {
        // Throws if s is null. A null s2 fails inside compareTo instead.
        Intrinsics.checkNotNullExpressionValue(s, "s");
        return s2.compareTo(s);
    }
}
