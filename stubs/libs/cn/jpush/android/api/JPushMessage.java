// Stand-in for JPush (cn.jpush.android): not served by any registry.
package cn.jpush.android.api;

/** The result of an alias operation: the request's sequence number, the alias, and 0 for success. */
public class JPushMessage {

    private final int sequence;
    private final String alias;
    private final int errorCode;

    public JPushMessage(int sequence, String alias, int errorCode) {
        this.sequence = sequence;
        this.alias = alias;
        this.errorCode = errorCode;
    }

    public int getSequence() {
        return sequence;
    }

    public String getAlias() {
        return alias;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
