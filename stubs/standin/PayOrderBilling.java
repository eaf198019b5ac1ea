// Stand-in for the maker's billing / order server, whose order status StandInServer serves to api.http.pay.order.OrderApi
// (host not known, not reachable here): every order answers "unpaid" (status 1) until a test's own call sets another
// status; nothing else ever sets it.
package standin;

public final class PayOrderBilling {
    /** 未支付 */
    public static final int STATUS_UNPAID = 1;
    /** 已支付 (WXPayEntryActivity checks 2) */
    public static final int STATUS_PAID = 2;

    private static volatile int status = STATUS_UNPAID;
    private static volatile String lastPayId;

    private PayOrderBilling() {
    }

    /** For tests only. */
    public static void setStatus(int newStatus) {
        status = newStatus;
    }

    /** For tests only: back to unpaid. */
    public static void reset() {
        status = STATUS_UNPAID;
        lastPayId = null;
    }

    /** The pay id of the last status query (null before any). */
    public static String getLastPayId() {
        return lastPayId;
    }

    /** The order's status; a plain int, as this class is shared with the test outside the app's class loader. */
    public static int queryOrderStatus(String payId) {
        lastPayId = payId;
        return status;
    }
}
