package com.obbezo.mvp.net;

/**
 * A failed request. Its type is the answer's code when that is 2..5 (3 = purchase refused,
 * balance too short; 4 = refusal with a server message), or one of the constants below.
 */
public class NetError extends Exception {
    public static final int ParseError = 0;
    public static final int NoConnectError = 1;
    public static final int BusinessError = 4;
    public static final int OtherError = 5;

    private final int type;

    public NetError(String message, int type) {
        super(message);
        this.type = type;
    }

    public NetError(Throwable cause, int type) {
        super(cause.getMessage(), cause);
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
