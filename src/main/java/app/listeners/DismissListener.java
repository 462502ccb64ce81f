/*
 * Single callback with no arguments, fired on a dismiss event.
 */
package app.listeners;

public interface DismissListener {

    void onDismiss();
}
