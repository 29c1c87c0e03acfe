// Replacement for the afinal-style FinalDb table hook: told the class of each table first used.
package c.a.a;

public interface d_2 {

    void a(Class<?> clazz);
}
