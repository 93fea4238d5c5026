/*
 * Declares readiness checking, recording a string with an int status, and release.
 */
package unnamed;

public interface Recorder {
    boolean isReady();

    void record(String sessionInfo, int status);

    void release();
}
