package unnamed;

/** Stand-in for the unidentified list item type that ItemRunnable receives; nothing of it is used. */
public class CoinItem {
}
