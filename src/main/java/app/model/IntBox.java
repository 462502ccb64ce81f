/*
 * Wraps one int; only code in this package can change the field.
 */
package app.model;

public class IntBox {

    int value;

    public IntBox(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
