/*
 * Builds Operators from outside the package; create gives one with a null source.
 */
package core.factory;

import net.Request;

public class OperatorFactory {

    public static Operator create(Request request) {
        return createWith(null, request);
    }

    public static Operator createWith(Source source, Request request) {
        return new Operator(source, request);
    }
}
