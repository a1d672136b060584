package unnamed;

/**
 * One order entry of a payment call; PayTaskRunnable hands its arrays to PayTask unread.
 */
public class PayOrder {
}
