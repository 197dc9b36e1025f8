/*
 * A deferred action without arguments: invoke() runs it and returns its result (UnitValue for
 * actions that only have an effect). The splash screen keeps its retry step as one.
 */
package function;

public interface ZeroArgFunction {
    Object invoke();
}
