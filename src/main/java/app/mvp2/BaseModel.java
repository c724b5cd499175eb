package app.mvp2;

/**
 * The model of an MVP fragment, made by NavHolder from the fragment's type arguments.
 */
public abstract class BaseModel {
}
