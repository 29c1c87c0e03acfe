// Replacement for the afinal-style Arrays helper: asList.
package c.a.a.b;

import java.util.Arrays;
import java.util.List;

public class e {

    @SafeVarargs
    public static <T> List<T> a(T... array) {
        return Arrays.asList(array);
    }
}
