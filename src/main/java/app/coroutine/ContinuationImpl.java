/*
 * Base for restricted-suspension coroutine frames that all run in the empty coroutine context.
 * Each frame holds its completion, and resumeWith drives the whole chain in a loop. Each frame's
 * invokeSuspend result becomes the next frame's input until a frame suspends or a completion that
 * is not a ContinuationImpl gets the final value. toString and buildDebugLabel describe a frame
 * from its DebugMetadata annotation and, where it can be found, the Java module name. They use
 * reflective lookups cached in ReflectionCache.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import app.collect.ArgumentChecks;
import app.collect.Reflector;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class ContinuationImpl implements Continuation, Serializable {
    public final Continuation completion;

    /**
     * A non-null completion must also use EmptyCoroutineContext, which keeps the whole chain in
     * one context. A null completion marks a root frame.
     */
    public ContinuationImpl(Continuation continuation) {
        this.completion = continuation;

        if (continuation != null && continuation.getContext() != EmptyCoroutineContext.INSTANCE) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext".toString());
        }


    }

    public abstract Continuation create(final Object obj, Continuation completion);

    public abstract Object invokeSuspend(final Object result);

    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public final void resumeWith(Object result) {
        // The loop iterates rather than recursing into each completion, so a long chain does not
        // deepen the call stack.
        Continuation continuation = this;
        do {
            ContinuationImpl baseContinuation = (ContinuationImpl) continuation;
            continuation = baseContinuation.completion;
            ArgumentChecks.checkNotNull(continuation);
            try {
                // A thrown error is wrapped in UndeclaredWrapper and passed to the next frame as
                // its result instead of propagating.
                result = baseContinuation.invokeSuspend(result);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return;
                }
            } catch (Throwable th) {
                result = kotlin.ResultKt.createFailure(th);
            }
            // Runs after each frame finishes or fails, but never after it suspends.
            baseContinuation.releaseIntercepted();
        } while (continuation instanceof ContinuationImpl);
        // Reached only when the chain ends in a continuation that is not a ContinuationImpl, which
        // gets the last result.
        continuation.resumeWith(result);
    }

    /**
     * Describes the current suspension point like a stack frame, using the class's debug metadata.
     */
    public final String buildDebugLabel() {
        try {
            StringBuilder builder = new StringBuilder("Continuation at ");
            DebugMetadata annotation = getClass().getAnnotation(DebugMetadata.class);
            StackTraceElement element = null;
            if (annotation != null) {
                int version = annotation.v();
                // Only metadata version 1 or lower is understood. This exception is rethrown
                // unchanged by the catch below.
                if (version > 1) {
                    throw new IllegalStateException(("Debug metadata version mismatch. Expected: 1, got " + version + ". Please update the Kotlin standard library.").toString());
                }
                int labelIndex = -1;
                try {
                    // label holds the suspension index plus one. So label 2 selects
                    // lineNumbers()[1], while a missing field or label 0 leaves the line number at
                    // -1.
                    Field field = getClass().getDeclaredField("label");
                    field.setAccessible(true);
                    Object labelValue = field.get(this);
                    Integer num = null;
                    if (labelValue instanceof Integer) {
                        num = (Integer) labelValue;
                    }
                    labelIndex = (num != null ? num.intValue() : 0) - 1;
                } catch (Exception unused) {

                }
                int lineNumber = -1;
                if (labelIndex >= 0) {
                    lineNumber = annotation.l()[labelIndex];
                }
                ModuleInfo moduleInfo = ReflectionCache.cache;
                ModuleInfo moduleInfo2 = moduleInfo;
                String declaringClass = null;
                // The module lookup is tried once per process. A failure stores NOT_AVAILABLE so
                // later calls skip the reflection.
                if (moduleInfo == null) {
                    try {
                        moduleInfo2 = new ModuleInfo(Class.class.getDeclaredMethod("getModule"), getClass().getClassLoader().loadClass("java.lang.Module").getDeclaredMethod("getDescriptor"), getClass().getClassLoader().loadClass("java.lang.module.ModuleDescriptor").getDeclaredMethod("name"));
                        ReflectionCache.cache = moduleInfo2;
                    } catch (Exception unused2) {
                        moduleInfo2 = ReflectionCache.NOT_AVAILABLE;
                        ReflectionCache.cache = moduleInfo2;
                    }
                }
                // Any step of getModule, getDescriptor or name may yield null. In that case only
                // the annotation's class name is used.
                if (moduleInfo2 != ReflectionCache.NOT_AVAILABLE) {
                    Method method = moduleInfo2.getModuleMethod;
                    Object module = method == null ? null : method.invoke(getClass(), new Object[0]);
                    if (module != null) {
                        Method method2 = moduleInfo2.getDescriptorMethod;
                        Object descriptor = method2 == null ? null : method2.invoke(module, new Object[0]);
                        if (descriptor != null) {
                            Method method3 = moduleInfo2.getNameMethod;
                            Object moduleName = method3 == null ? null : method3.invoke(descriptor, new Object[0]);
                            if (moduleName instanceof String) {
                                declaringClass = (String) moduleName;
                            }
                        }
                    }
                }
                if (declaringClass == null) {
                    declaringClass = annotation.c();
                } else {
                    // With a module name found, the class part becomes module/className, the same
                    // form a stack trace uses.
                    declaringClass = declaringClass + '/' + annotation.c();
                }
                element = new StackTraceElement(declaringClass, annotation.m(), annotation.f(), lineNumber);
            }
            // Without the annotation the label falls back to the plain class name.
            builder.append(element == null ? getClass().getName() : element);
            return builder.toString();
        } catch (Throwable th) {
            // Checked exceptions from reflection are rethrown as they are, without wrapping.
            throw sneakyThrow(th);
        }
    }

    /**
     * Hook run after each completed frame. It does nothing here, and subclasses may override it.
     */
    public void releaseIntercepted() {

    }

    @Override
    public final String toString() {
        String renderLambdaToString;
        Continuation continuation = this.completion;
        if (continuation == null) {
            Reflector.factory.getClass();
            // A root frame renders its first generic interface, so
            // kotlin.jvm.functions.Function1<...> becomes Function1<...> once the 21-character
            // prefix is cut.
            renderLambdaToString = getClass().getGenericInterfaces()[0].toString();
            if (renderLambdaToString.startsWith("kotlin.jvm.functions.")) {
                renderLambdaToString = renderLambdaToString.substring(21);
            }
        } else {
            renderLambdaToString = buildDebugLabel();
        }
        return renderLambdaToString;
    }

    // Rethrows checked exceptions from reflection without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast lets any Throwable through, and the RuntimeException return type lets
        // callers write throw sneakyThrow(th).
        throw (T) thrown;
    }
}
