/*
 * Wraps one String, set at construction and read-only afterwards; it may hold null.
 */
package app.model;

public class StringBox {
    private String value;

    public StringBox(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }
}
