/*
 * Mutable retry settings: delayMillis starts at 2500 and retryCount at 0.
 */
package unnamed;

public class RetryConfig {
	public int delayMillis = 2500;

	public int retryCount;
}
