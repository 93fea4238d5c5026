/*
 * Takes a CoinItem list at construction; run performs no work.
 */
package unnamed;

import java.util.ArrayList;

public class ItemRunnable implements Runnable {
    public ItemRunnable(ArrayList<CoinItem> items) {
    }
    @Override
    public void run() {
    }
}
