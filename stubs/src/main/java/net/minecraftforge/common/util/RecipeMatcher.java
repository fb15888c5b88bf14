// Stand-in for Forge's RecipeMatcher: finds a one-to-one assignment of inputs to ingredient tests.
package net.minecraftforge.common.util;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

public class RecipeMatcher {
    /** Returns ret where input i satisfies tests.get(ret[i]), each test used once; null when the sizes differ or no such assignment exists. */
    public static <T> int[] findMatches(List<T> inputs, List<? extends Predicate<T>> tests) {
        int n = inputs.size();
        if (n != tests.size()) return null;
        int[] testOwner = new int[n];
        Arrays.fill(testOwner, -1);
        for (int i = 0; i < n; i++)
            if (!augment(i, inputs, tests, testOwner, new boolean[n])) return null;
        int[] ret = new int[n];
        for (int t = 0; t < n; t++) ret[testOwner[t]] = t;
        return ret;
    }

    // Bipartite matching by augmenting paths (Kuhn's algorithm).
    private static <T> boolean augment(int input, List<T> inputs, List<? extends Predicate<T>> tests, int[] testOwner, boolean[] seen) {
        for (int t = 0; t < tests.size(); t++) {
            if (seen[t] || !tests.get(t).test(inputs.get(input))) continue;
            seen[t] = true;
            if (testOwner[t] < 0 || augment(testOwner[t], inputs, tests, testOwner, seen)) {
                testOwner[t] = input;
                return true;
            }
        }
        return false;
    }
}
