package model;

/**
 * The user changed the bound mobile number.
 */
public class MobileUpdateEvent {
}
