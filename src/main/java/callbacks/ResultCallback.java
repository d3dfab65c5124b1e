/*
 * One-method callback with an untyped result, which implementations cast themselves.
 */
package callbacks;

public abstract class ResultCallback {
    public abstract void onResult(Object result);
}
