package app.model;

/**
 * The user logged in.
 */
public class LoginSuccessEvent {
}
