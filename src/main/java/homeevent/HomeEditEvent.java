package homeevent;

/**
 * The home columns were edited; the column tabs reload.
 */
public class HomeEditEvent {
}
