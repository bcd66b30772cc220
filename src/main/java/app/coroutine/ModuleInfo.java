/*
 * The three reflective methods that lead from a class to its module name:
 * Class.getModule, Module.getDescriptor and ModuleDescriptor.name (each may be null).
 */
package app.coroutine;

import java.lang.reflect.Method;

public final class ModuleInfo {
    public final Method getModuleMethod;
    public final Method getDescriptorMethod;
    public final Method getNameMethod;

    public ModuleInfo(Method getModuleMethod, Method getDescriptorMethod, Method getNameMethod) {
        this.getModuleMethod = getModuleMethod;
        this.getDescriptorMethod = getDescriptorMethod;
        this.getNameMethod = getNameMethod;
    }
}
