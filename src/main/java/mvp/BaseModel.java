package mvp;

/**
 * Base of every MVP model; the models only make the requests, so it holds nothing.
 */
public abstract class BaseModel {
}
