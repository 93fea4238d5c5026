// Stand-in for the Facebook SDK's request-code offsets (renamed RequestCodeFactory): the SDK's
// activity request codes start at 0xface.
package unnamed;

public class RequestCodeFactory {
    public static int toRequestCode(int offset) {
        return 0xface + offset;
    }
}
