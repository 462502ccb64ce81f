package core.factory;

import net.Request;

/**
 * Runs a request, optionally against a given source.
 */
public class Operator {

    final Source source;
    final Request request;

    Operator(Source source, Request request) {
        this.source = source;
        this.request = request;
    }
}
