/*
 * Pairs a name with an on/off flag; getName turns a null name into the empty string, so callers
 * never get null.
 */
package app.model;

public class NamedFlag {

    String name;
    boolean enabled;

    public NamedFlag(String name, boolean enabled) {
        this.name = name;
        this.enabled = enabled;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public boolean isEnabled() {
        return enabled;
    }

}
