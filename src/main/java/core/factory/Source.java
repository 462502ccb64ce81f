package core.factory;

/**
 * Where an operator takes its data from.
 */
public interface Source {
}
