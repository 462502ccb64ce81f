package core.factory;

/**
 * Base of the operator factories.
 */
public abstract class BaseFactory {
}
