/*
 * Base for serializable function objects that store their arity; toString renders the object
 * through LambdaRenderer and checks that the text is non-null before returning it.
 */
package unnamed;

import java.io.Serializable;

public abstract class LambdaBase implements ArityFunction, Serializable {
    public final int arity;

    public LambdaBase(int arity) {
        this.arity = arity;
    }

    @Override
    public int getArity() {
        return arity;
    }

    @Override
    public String toString() {
        ReflectionHolder.factory.getClass();
        String string = LambdaRenderer.render(this);
        DiffCallback.checkExpressionNotNull(string, "renderLambdaToString(this)");
        return string;
    }
}
