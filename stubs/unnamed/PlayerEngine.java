package unnamed;

/** Stand-in for media2's MediaPlayer2 engine interface. */
public interface PlayerEngine {
}
