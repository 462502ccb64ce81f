/*
 * Static helpers that pass a request, optionally with a source, to OperatorFactory and return its
 * Operator.
 */
package core.factory;

import net.Request;

public final class OperationFactory extends BaseFactory
{
	public static Operator createDefault(Request request)
	{
		return OperatorFactory.create(request);
	}

	public static Operator createWith(Source mediaStream,Request request)
	{
		return OperatorFactory.createWith(mediaStream,request);
	}
}
