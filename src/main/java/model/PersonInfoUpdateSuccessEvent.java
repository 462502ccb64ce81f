package model;

/**
 * The profile (nickname, avatar) was saved.
 */
public class PersonInfoUpdateSuccessEvent {
}
