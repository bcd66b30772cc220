/*
 * Renders a lambda as the name of the first generic interface its concrete class directly
 * implements, minus the 21-character Kotlin function-type package prefix.
 */
package app.collect;

import java.io.Serializable;

public abstract class Lambda implements Serializable {
    public Lambda(int i) {
    }

    @Override
    public final String toString() {
        Reflector reflector = Reflector.factory;
        // Throws NullPointerException here if factory is null.
        reflector.getClass();
        String obj = getClass().getGenericInterfaces()[0].toString();
        // Strip the "kotlin.jvm.functions." prefix
        if (obj.startsWith("kotlin.jvm.functions.")) {
            obj = obj.substring(21);
        }
        ArgumentChecks.check(obj, "renderLambdaToString(this)");
        return obj;
    }
}
