package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for ExoPlayer's internal player thread: it records the messages sent to it. */
public class InternalPlayer {
    public final List<int[]> messages = new ArrayList<>();

    public void sendMessage(int what, int arg, Object obj1, Object obj2) {
        messages.add(new int[] {what, arg});
    }
}
