package push;

import android.content.Context;
import android.util.SparseArray;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

import log.LogUtils;

/**
 * Sets or deletes the JPush alias (the user's wid). Each request carries a sequence number; JPush
 * answers it through MyReceiver.onAliasOperatorResult, which hands the result to onAliasResult.
 */
public class AliasHelper {

    public static final int ACTION_DELETE = 2;
    public static final int ACTION_SET = 3;

    /** Bumped by the caller before each request. */
    public static int sequence = 1;

    private static final AliasHelper INSTANCE = new AliasHelper();

    private final SparseArray<AliasParams> pending = new SparseArray<>();

    public static AliasHelper getInstance() {
        return INSTANCE;
    }

    public static class AliasParams {
        public int action;
        public String alias;
        /** Whether the result is reported (logged) when it comes back. */
        public boolean needsCallback;
    }

    public void sendRequest(Context context, int sequence, AliasParams params) {
        if (params == null) {
            return;
        }
        pending.put(sequence, params);
        switch (params.action) {
            case ACTION_SET:
                JPushInterface.setAlias(context, sequence, params.alias);
                break;
            case ACTION_DELETE:
                JPushInterface.deleteAlias(context, sequence);
                break;
            default:
                pending.remove(sequence);
                break;
        }
    }

    public void onAliasResult(Context context, JPushMessage message) {
        AliasParams params = pending.get(message.getSequence());
        pending.remove(message.getSequence());
        if (params == null || !params.needsCallback) {
            return;
        }
        String action = params.action == ACTION_SET ? "set" : "delete";
        if (message.getErrorCode() == 0) {
            LogUtils.log("jpush", action + " alias success: " + message.getAlias());
        } else {
            LogUtils.log("jpush", action + " alias failed, errorCode=" + message.getErrorCode());
        }
    }
}
