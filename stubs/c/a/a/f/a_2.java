// Replacement for the afinal-style ClassUtils: names the table that stores a class.
package c.a.a.f;

public class a_2 {

    /**
     * The table of a class is named after its full name, dots turned into underscores.
     */
    public static String a(Class<?> clazz) {
        return clazz.getName().replace('.', '_');
    }
}
